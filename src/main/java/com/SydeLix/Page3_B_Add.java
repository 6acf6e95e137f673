/*
 * Form that creates one record through webDB.HolidayTypeAdd from a name, a remark, a start time
 * and an end time. Each click builds a Task, which reads all four fields on the UI thread, sends
 * them in the background, and then on the UI thread shows the outcome. On "ok" it shows a success
 * message and clears all four fields; any other reply is shown and the input is kept.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

public class Page3_B_Add extends Activity {
	
	//数据库连接
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	/**
	 * Set in a Task's onPreExecute and closed in that Task's onPostExecute; a newer Task
	 * overwrites it.
	 */
	AlertDialog myDialog;
	//获得上下文信息
	final Context c=Page3_B_Add.this;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_b_add);
        
        //连接数据库
        this.webDB.SetAddress(c);
        //设置头标题
    	setTitle("添加节日");
        //背景图片
    	pm.BindBgImg(this);
        //绑定控件
    	ControlsBind();
        
    }
    
    /**
     * 控件初始化
     */
    EditText et1,et2,et3,et4;
    Button btn1;
    private void ControlsBind(){
    	et1 = (EditText)findViewById(R.id.Page3_B_Add_editText1);
    	et2 = (EditText)findViewById(R.id.Page3_B_Add_editText2);
    	et3 = (EditText)findViewById(R.id.Page3_B_Add_editText3);
    	et4 = (EditText)findViewById(R.id.Page3_B_Add_editText4);
    	btn1 = (Button)findViewById(R.id.Page3_B_Add_button1);
    	btn1.setOnClickListener( new btn1Listener() );
    }
    
    
    class btn1Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Task task =new Task();
			task.execute();
		}
    }
    
    /**
     * 节日
     */
    class Task extends AsyncTask<String, Integer, String> {  
    	/**
    	 * These initialisers run when the Task is built in onClick, on the UI thread, so the four
    	 * values are fixed before doInBackground starts.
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
        	// Only the exact reply "ok" clears the form; any other string is shown unchanged so
        	// the user can correct the input.
        	if(result.equals("ok")){
        		pm.ShowWarn(c, "添加节日成功");
        		et1.setText("");
        		et2.setText("");
        		et3.setText("");
        		et4.setText("");
        	}else{
        		pm.ShowWarn(c,result);
        	}
        	// Runs on both branches, so the progress dialog always closes after the message.
        	pm.ProgressClose(myDialog);
        }
        
        @Override
        protected String doInBackground(String... params) {  
        	// The argument order is name, start, end, remark, which differs from the screen order
        	// of et1 to et4 (name, remark, start, end); keep each value matched to its parameter
        	// when changing either side.
        	String sign = webDB.HolidayTypeAdd(HRName,strTime,endTime,remark);
        	return sign;
        }  
    }   
   
}
