/*
 * Shows one time-slice record, named by the "id" extra, as a labelled text block, and offers edit
 * and delete. DataBind stores the id in a field that the edit listener passes on and the delete
 * step uses. Deleting takes two steps. First, btn2 opens a confirmation through pm.ShowConfirm and
 * keeps the returned dialog in myDialog. Then MsgOKListener cancels that dialog before it calls
 * webDB.SliceDelete.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Page3_C_View extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	final Context c=this;
	String id;//当前记录
	/**
	 * Set only when btn2 is pressed; MsgOKListener relies on that having happened first.
	 */
	AlertDialog myDialog;
	Button btn1,btn2;
	TextView et1;
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_c_view);
        
        webDB.SetAddress(c);
        
        setTitle("时间段详细");
        pm.BindBgImg(this);
        
        ControlsBind();
        DataBind();
    }
    
    //控件绑定
    private void ControlsBind()
    {
    	et1=(TextView) findViewById(R.id.Page3_C_View_textView1);
    	
    	btn1=(Button) findViewById(R.id.Page3_C_View_button1);
    	btn2=(Button) findViewById(R.id.Page3_C_View_button2);
    	
    	btn1.setOnClickListener(new btn1Listyener());
    	btn2.setOnClickListener(new btn2Listyener());
    }
    
    //表格数据绑定
    private void DataBind()
    {
    	Bundle extras=getIntent().getExtras();
    	id=extras.getString("id");
    	DataTable dt=webDB.SliceGetById(id);
    	et1.setText
    	(
    		"时间段名："+dt.GetValue(0, "Tname")   +"\n"
    		+"上班时间："+dt.GetValue(0, "BeginTime")     +"\n"
    		+"下班时间："+dt.GetValue(0, "EndTime")    +"\n"
    		+"是否跨天："+((dt.GetValue(0, "TypeID").equals("1"))?"跨天":"不跨天")+"\n"
    		+"开始签到时间："+dt.GetValue(0, "BeginInTime")   +"\n"
    		+"结束签到时间："+dt.GetValue(0, "EndInTime")   +"\n"
    		+"开始签退时间："+dt.GetValue(0, "BeginOutTime")   +"\n"
    		+"结束签退时间："+dt.GetValue(0, "EndOutTime")
    	);
    }
    
    //删除确认
    class MsgOKListener implements OnClickListener
    {
		public void onClick(View v) 
		{
			// The confirmation is cancelled before the delete, so a failure warning appears
			// without it behind.
			myDialog.cancel();
			// The delete runs on the UI thread, and only the reply "ok" counts as success.
			String res=webDB.SliceDelete(id);
			if(res.equals("ok"))
			{
				// A fresh list is started and this screen finished, so Back cannot return to the
				// deleted record.
				Intent i=new Intent(Page3_C_View.this,Page3_C.class);
		    	startActivity(i);
				finish();
			}
			else
				pm.ShowWarn(c, res);
		}
    }
    
    //btn1
    class btn1Listyener implements OnClickListener
    {
		public void onClick(View v) 
		{
			Intent i=new Intent(Page3_C_View.this,Page3_C_Edit.class);
			Bundle mBundle=new Bundle();
			mBundle.putCharSequence("id", id);//id
			i.putExtras(mBundle);
	    	startActivity(i);
			// Finishing lets the edit screen replace this one; after a successful save the edit
			// screen opens a new detail screen.
			finish();
		}
    }
    
    //btn2
    class btn2Listyener implements OnClickListener
    {
		public void onClick(View v) 
		{
			myDialog=pm.ShowConfirm(c, "确定删除吗?", new MsgOKListener());
		}
    }
}
