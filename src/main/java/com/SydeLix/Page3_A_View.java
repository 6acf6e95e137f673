/*
 * Detail screen for the one record named by the "id" extra, with buttons to edit or delete it.
 * DataBind starts Task2, which loads the record with LeaveTypeGetById and writes name, remark and
 * a pm.DateStyle-formatted createDate into one TextView. Edit passes the id on to Page3_A_Edit.
 * Delete first asks through pm.ShowConfirm and only on OK runs Task, which calls LeaveTypeDelete
 * and returns to Page3_A on "ok".
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Page3_A_View extends Activity {
	
	//数据库连接
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	/**
	 * Holds the confirm dialog returned by pm.ShowConfirm, which MsgOKListener cancels before the
	 * delete starts.
	 */
	AlertDialog myDialog;
	//获得上下文信息
	final Context c=Page3_A_View.this;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_a_view);
        
        //连接数据库
        this.webDB.SetAddress(c);
        //设置头标题
    	setTitle("假类详细");
        //背景图片
    	pm.BindBgImg(this);
        //绑定控件
    	ControlsBind();
        //绑定数据
    	DataBind();
    }
    
    /**
     * 控件初始化
     */
    TextView et1;
    Button btn1,btn2;
    private void ControlsBind(){
    	et1 = (TextView)findViewById(R.id.Page3_A_View_textView1);
    	btn1 = (Button)findViewById(R.id.Page3_A_View_button1);
    	btn2 = (Button)findViewById(R.id.Page3_A_View_button2);
    	btn1.setOnClickListener( new btn1Listyener() );
    	btn2.setOnClickListener( new btn2Listyener() );
    }
    
    /**
     * 绑定数据
     */
    String id;
    private void DataBind(){
    	Bundle bundle = getIntent().getExtras();
    	id = bundle.getString("id");
    	Task2 task2 = new Task2();
    	task2.execute();
    }
    
    /**
     * No progress dialog is shown while this lookup runs.
     */
    class Task2 extends AsyncTask<String, Integer, DataTable> {
    	@Override
    	protected DataTable doInBackground(String... params) {
    		DataTable dt = webDB.LeaveTypeGetById(id);
    		return dt;
    	}
    	
    	@Override
    	protected void onPostExecute(DataTable dt) {
    	// Example: name "A" and remark "B" give three lines, "名称：A", "备注：B" and "创建日期：" followed
    	// by pm.DateStyle of createDate.
    	et1.setText("名称："+dt.GetValue(0, "name")+"\n备注："+dt.GetValue(0, "remark")+"\n创建日期："+pm.DateStyle(dt.GetValue(0, "createDate")));
    	}
    }
    
    /**
     * 编辑
     */
    class btn1Listyener implements OnClickListener {
    	@Override
		public void onClick(View v) {
    		Intent i = new Intent(Page3_A_View.this,Page3_A_Edit.class);
    		Bundle mBundle = new Bundle(); 
    	    mBundle.putCharSequence("id",id);
    		i.putExtras(mBundle);
    		startActivity(i);
    		// This screen is dropped here; after a successful save Page3_A_Edit starts a fresh
    		// view for the same id.
    		finish();
		}
    }
    
    class btn2Listyener implements OnClickListener {
    	@Override
		public void onClick(View v) {
    		// The returned dialog is kept so the OK listener can close it.
    		myDialog = pm.ShowConfirm(c,"确定删除吗?", new MsgOKListener());
		}
    }
    
    
    /**
	 * 删除
	 */
	class MsgOKListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// The prompt is closed first, so it is gone while the delete request runs in the
			// background.
			myDialog.cancel();    
			Task task = new Task();
			task.execute();
		}
	}
	
	class Task extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String res=webDB.LeaveTypeDelete(id);
			return res;
		}
		
		@Override
		protected void onPostExecute(String res) {
			if(res.equals("ok")){
				// Page3_A is started without extras, unlike the launch from the search form, which
				// passes name and remark.
				Intent i = new Intent(Page3_A_View.this,Page3_A.class);
				startActivity(i);
				finish();
			}else{
				// On any reply other than "ok", the screen stays open and shows the reply text.
				pm.ShowWarn(c,res);
			}
		}
	}
    
   
}
