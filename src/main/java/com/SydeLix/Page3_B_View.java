/*
 * Shows one holiday record, looked up by the "id" extra, as a multi-line text block, and lets the
 * user edit or delete it. onCreate calls webDB.SetAddress before DataBind, because DataBind
 * queries webDB at once. ControlsBind also runs first, so et1 exists when DataBind writes to it.
 * DataBind stores the id in a field that both button listeners reuse later. Edit passes that id to
 * Page3_B_Edit; delete asks for confirmation and, once accepted, removes the record and reopens
 * the Page3_B list.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Page3_B_View extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	final Context c=this;
	String id;//当前记录
	Button btn1,btn2;
	TextView et1;
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_b_view);
        
        webDB.SetAddress(c);
        
        setTitle("节日详细");
        pm.BindBgImg(this);
        
        ControlsBind();
        DataBind();
    }
    
    //控件绑定
    private void ControlsBind()
    {
    	et1=(TextView) findViewById(R.id.Page3_B_View_textView1);
    	
    	btn1=(Button) findViewById(R.id.Page3_B_View_button1);
    	btn2=(Button) findViewById(R.id.Page3_B_View_button2);
    	
    	btn1.setOnClickListener(new btn1Listyener());
    	btn2.setOnClickListener(new btn2Listyener());
    }
    
    //表格数据绑定
    private void DataBind()
    {
    	Bundle extras=getIntent().getExtras();
    	// getExtras() returns null when the activity is started without extras, so this screen
    	// needs a caller that supplies "id".
    	id=extras.getString("id");
    	DataTable dt=webDB.HolidayTypeGetById(id);
    	// Only row 0 of the result is read. Start and end times pass through pm.DateStyle, while
    	// the name and remark are shown as stored.
    	et1.setText("节假日名称：" + dt.GetValue(0, "HRName") + "\n"
		    	   +"开始时间："+pm.DateStyle(dt.GetValue(0, "strTime"))+"\n"
			       +"结束时间："+pm.DateStyle(dt.GetValue(0, "endTime"))+"\n"
			       +"备注："+dt.GetValue(0, "remark"));
    }
    
    //删除确认
    class MsgOKListener implements OnClickListener
    {
		public void onClick(View v) 
		{
			// The delete runs on the UI thread. A fresh list screen is then started and this one
			// finished, so Back does not return to the removed record.
			webDB.HolidayTypeDelete(id);
			Intent i=new Intent(Page3_B_View.this,Page3_B.class);
			startActivity(i);
			finish();
		}
    }
    
    //btn1
    class btn1Listyener implements OnClickListener
    {
		public void onClick(View v) 
		{
			Intent i=new Intent(Page3_B_View.this,Page3_B_Edit.class);
			Bundle mBundle=new Bundle();
			mBundle.putCharSequence("id", id);//id
			i.putExtras(mBundle);
	    	startActivity(i);
			// Finishing here means the edit screen replaces this one rather than stacking over it.
			finish();
		}
    }
    
    //btn2
    class btn2Listyener implements OnClickListener
    {
		public void onClick(View v) 
		{
			pm.ShowConfirm(c, "确定删除吗?", new MsgOKListener());
		}
    }
}
