/*
 * Edit form for the one record named by the "id" extra: it loads the current name and remark, lets
 * the user change them, and saves through webDB.LeaveTypeEdit. onCreate sets the webDB address and
 * binds the controls before DataBind, so the EditTexts exist when Task2 fills them. A save that
 * returns "ok" opens a fresh Page3_A_View for the same id and finishes this form; any other reply
 * is shown and the form stays open.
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
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

public class Page3_A_Edit extends Activity {
	
	//数据库连接
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	/**
	 * Shared by Task2 and Task: each onPreExecute stores its progress dialog here, and each
	 * onPostExecute closes whatever this field holds at that moment.
	 */
	AlertDialog myDialog;
	//获得上下文信息
	final Context c=Page3_A_Edit.this;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_a_edit);
        
        //连接数据库
        this.webDB.SetAddress(c);
        //设置头标题
    	setTitle("编辑假类");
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
    EditText et1,et2;
    Button btn1;
    private void ControlsBind(){
    	et1 = (EditText)findViewById(R.id.Page3_A_Edit_editText1);
    	et2 = (EditText)findViewById(R.id.Page3_A_Edit_editText2);
    	btn1 = (Button)findViewById(R.id.Page3_A_Edit_button1);
    	btn1.setOnClickListener( new btn1Listener() );
    }
    
    /**
     * 绑定数据
     */
    String id;
    /**
     * Runs during onCreate. Task2 does the lookup behind a progress dialog, which closes once the
     * fields hold row 0. A bundle without an "id" key leaves id null.
     */
    private void DataBind(){
    	// getExtras() must return a bundle here, so this screen expects to be started with extras,
    	// as Page3_A_View's edit button does.
    	Bundle bundle = getIntent().getExtras();
    	id = bundle.getString("id");
    	Task2 task2 = new Task2();
    	task2.execute();
    }
    
    /**
     * Loads the record off the UI thread; GetValue then reads the returned DataTable by row index
     * and column name.
     */
    class Task2 extends AsyncTask<String, Integer, DataTable> {
        protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
        }

        @Override
        protected DataTable doInBackground(String... params) {
        	DataTable dt = webDB.LeaveTypeGetById(id);
        	return dt;
        }

        /**
         * Runs on the UI thread, which is why the EditTexts are filled here rather than in
         * doInBackground.
         */
        protected void onPostExecute(DataTable dt) {
        	et1.setText(dt.GetValue(0, "name"));
        	et2.setText(dt.GetValue(0, "remark"));
        	pm.ProgressClose(myDialog);
        }
    }
    
    
    class btn1Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Task task =new Task();
			task.execute();
		}
    }
    
    /**
     * 类型
     */
    class Task extends AsyncTask<String, Integer, String> {  
    	/**
    	 * Captured when the Task is built in onClick, so the saved values are the ones on screen
    	 * at the moment of the click.
    	 */
    	String name = et1.getText().toString().trim();
    	String remark = et2.getText().toString().trim();
        public Task(){

        }  
        protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);	
        }

        protected void onPostExecute(String result) {
        	// On "ok" the view screen is started anew with the same id, so it reloads the saved
        	// values, and finish removes this form from the back stack.
        	if(result.equals("ok")){
        		Intent i =new Intent(Page3_A_Edit.this,Page3_A_View.class);
        	    Bundle mBundle = new Bundle(); 
        		mBundle.putCharSequence("id",id);
        		i.putExtras(mBundle);
        		startActivity(i);
        		finish();
        	}else{
        		pm.ShowWarn(c,result);
        	}
        	// Also runs after startActivity and finish, so the dialog is closed on both outcomes.
        	pm.ProgressClose(myDialog);
        }
        
        @Override
        protected String doInBackground(String... params) {  
        	String sign = webDB.LeaveTypeEdit(id,name,remark);
        	return sign;
        }  
    }   
   
}
