/*
 * Form that creates one record through webDB.LeaveTypeAdd from a name and a remark, then reports
 * the reply. onCreate calls webDB.SetAddress before any request and then wires the button. Each
 * click builds a new Task. The Task reads both fields on the UI thread, sends them in the
 * background, and back on the UI thread clears the form only when the reply is exactly "ok".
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

public class Page3_A_Add extends Activity {
	
	//数据库连接
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	/**
	 * Set in a Task's onPreExecute and closed in the same Task's onPostExecute; a newer Task
	 * overwrites it.
	 */
	AlertDialog myDialog;
	//获得上下文信息
	final Context c=Page3_A_Add.this;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_a_add);
        
        //连接数据库
        this.webDB.SetAddress(c);
        //设置头标题
    	setTitle("添加假类设定");
        //背景图片
    	pm.BindBgImg(this);
        //绑定控件
    	ControlsBind();
        
    }
    
    /**
     * 控件初始化
     */
    EditText et1,et2;
    Button btn1;
    private void ControlsBind(){
    	et1 = (EditText)findViewById(R.id.Page3_A_Add_editText1);
    	et2 = (EditText)findViewById(R.id.Page3_A_Add_editText2);
    	btn1 = (Button)findViewById(R.id.Page3_A_Add_button1);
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
     * 类型
     */
    class Task extends AsyncTask<String, Integer, String> {  
    	/**
    	 * Field initialisers run when the Task is constructed in onClick, on the UI thread, so the
    	 * trimmed text is captured before doInBackground starts and later typing does not change
    	 * this request.
    	 */
    	String name = et1.getText().toString().trim();
    	String remark = et2.getText().toString().trim();
        public Task(){

        }  
        protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);	
        }

        protected void onPostExecute(String result) {
        	// Only the exact string "ok" counts as success; any other reply is shown as is and
        	// both fields keep their text so the user can try again.
        	if(result.equals("ok")){
        		pm.ShowWarn(c, "添加成功");
        		et1.setText("");
        		et2.setText("");
        	}else{
        		pm.ShowWarn(c,result);
        	}
        	// Reached on both branches, so the progress dialog closes after the message is shown
        	// whatever the reply was.
        	pm.ProgressClose(myDialog);
        }
        
        @Override
        protected String doInBackground(String... params) {  
        	String sign = webDB.LeaveTypeAdd(name,remark);
        	return sign;
        }  
    }   
   
}
