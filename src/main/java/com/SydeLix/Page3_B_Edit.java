/*
 * Edit form for the one record named by the "id" extra. DataBind loads the record with
 * HolidayTypeGetById and fills the name, the remark and the two times, with the times passed
 * through pm.DateStyle. Task saves through HolidayTypeEdit; on "ok" it opens Page3_B_View for the
 * same id and finishes, and any other reply is shown.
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

public class Page3_B_Edit extends Activity {
	
	//数据库连接
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	/**
	 * Set in Task's onPreExecute and closed in its onPostExecute; no dialog is used while loading.
	 */
	AlertDialog myDialog;
	//获得上下文信息
	final Context c=Page3_B_Edit.this;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_b_edit);
        
        //连接数据库
        this.webDB.SetAddress(c);
        //设置头标题
    	setTitle("编辑节日");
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
    EditText et1,et2,et3,et4;
    Button btn1;
    private void ControlsBind(){
    	et1 = (EditText)findViewById(R.id.Page3_B_Edit_editText1);
    	et2 = (EditText)findViewById(R.id.Page3_B_Edit_editText2);
    	et3 = (EditText)findViewById(R.id.Page3_B_Edit_editText3);
    	et4 = (EditText)findViewById(R.id.Page3_B_Edit_editText4);
    	btn1 = (Button)findViewById(R.id.Page3_B_Edit_button1);
    	btn1.setOnClickListener( new btn1Listener() );
    }
    
    /**
     * 绑定数据
     */
    String id;
    private void DataBind(){
    	// getExtras() must return a bundle here, so this screen expects to be started with extras.
    	Bundle bundle = getIntent().getExtras();
    	id = bundle.getString("id");
    	// This lookup runs synchronously on the UI thread inside onCreate, so the fields are
    	// filled before onCreate returns.
    	DataTable dt = webDB.HolidayTypeGetById(id);
    	et1.setText(dt.GetValue(0, "HRName"));
    	et2.setText(dt.GetValue(0, "remark"));
    	
    	// Each time is shown in DateStyle form, and Task later sends the field text back, so the
    	// save carries that formatted text unless the user retypes it.
    	et3.setText(pm.DateStyle(dt.GetValue(0, "strTime")));
    	et4.setText(pm.DateStyle(dt.GetValue(0, "endTime")));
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
    	 * Captured when the Task is built in onClick, so the save uses the text on screen at the
    	 * moment of the click.
    	 */
    	String HRName = et1.getText().toString().trim();
    	String remark = et2.getText().toString().trim();
    	String strTime = et3.getText().toString().trim();
    	String endTime = et4.getText().toString().trim();
        public Task(){

        }  
        protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);	
        }

        protected void onPostExecute(String result) {
        	// On "ok" a fresh Page3_B_View for the same id is started so it reloads the record,
        	// and finish removes this form from the back stack.
        	if(result.equals("ok")){
        		Intent i =new Intent(Page3_B_Edit.this,Page3_B_View.class);
        	    Bundle mBundle = new Bundle(); 
        		mBundle.putCharSequence("id",id);
        		i.putExtras(mBundle);
        		startActivity(i);
        		finish();
        	}else{
        		pm.ShowWarn(c,result);
        	}
        	// Runs on both branches, closing the progress dialog whatever the reply.
        	pm.ProgressClose(myDialog);
        }
        
        @Override
        protected String doInBackground(String... params) {  
        	// The order here is id, name, remark, start, end, unlike HolidayTypeAdd, which takes
        	// the remark last.
        	String sign = webDB.HolidayTypeEdit(id,HRName,remark,strTime,endTime);
        	return sign;
        }  
    }   
   
}
