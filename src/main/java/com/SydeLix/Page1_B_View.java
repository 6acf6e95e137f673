/*
 * Shows one employee's details. Task reads the "id" extra and binds the views in onPreExecute,
 * fetches the record in the background, then shows the image and a multi-line summary. The edit
 * button passes id to Page1_B_Edit and finishes. The delete button asks for confirmation; Task2
 * then calls PersonDelete and returns to Page1_B whatever the result.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Page1_B_View extends Activity{

	//控件
	TextView et1;
	Button btn1, btn2;
	ImageView imageView1;
	
	WebDB webDB = new WebDB();
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	final Context c = this;
	PublicMethod pm = new PublicMethod();
	
	AlertDialog myDialog;
	
	/**
	 * Read from the "id" extra in Task.onPreExecute and reused by edit and delete.
	 */
	String id;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.page1_b_view);
        
        webDB.SetAddress(c);  //设置地址
        setTitle("员工详细");
        pm.BindBgImg(this);
        
    	//加载内容	
    	Task task = new Task();	
    	task.execute();
       
        
    }
    
    private void ControlsBind()
    {
    	//按钮
    	btn1 = (Button) findViewById(R.id.Page1_B_View_button1);
    	btn2 = (Button) findViewById(R.id.Page1_B_View_button2);
    	btn1.setOnClickListener(new btn1Listyener());
    	btn2.setOnClickListener(new btn2Listyener());
    	
    	//文本框
    	et1= (TextView) findViewById(R.id.Page1_B_View_textView1);
    	
    	//图片
    	imageView1 = (ImageView) findViewById(R.id.Page1_B_View_imageView1);
    }
    
    
    class Task extends AsyncTask<String, Integer, DataTable>
    {

		@Override
		protected DataTable doInBackground(String... params) {

		    DataTable ds= webDB.PersonGetById(id);   
		    return ds;
		    
		}

        @Override
        protected void onPostExecute(DataTable dt) {
        	 //绑图片      	 
	         byte[] bt= Base64.decode(  dt.GetValue(0, "img").toString());	         
	         // An empty image falls back to the butterfly drawable resource.
	         imageView1.setImageBitmap(  bt.length==0 ?  pm.ResToBitmap(c, R.drawable.butterfly)  :  pm.byteToBitmap(bt));       

            //绑定数据
            String textShow=   "账号：" +dt.GetValue(0, "account") + "\n"+
            				   "姓名：" +dt.GetValue(0, "name")+ "\n" +
            				   "部门：" +dt.GetValue(0, "departName")+ "\n" +
            				   "性别：" +(dt.GetValue(0, "sex").equals("true") ? "男" :"女") + "\n" +
            				   "生日：" +pm.DateStyle(   dt.GetValue(0, "birthday") )+ "\n" +
            				   "电话：" +dt.GetValue(0, "tel")+ "\n" +
            				   "地址：" +dt.GetValue(0, "address")+ "\n" +
            				   "Email：" +dt.GetValue(0, "email")+ "\n" +
            				   "角色：" +(dt.GetValue(0, "role").equals("1") ? "管理员" : "普通员工") ;

        	et1.setText(  textShow  );
         	pm.ProgressClose(myDialog);         	
        }
        
        @Override
        protected void onPreExecute() {

        	myDialog = pm.ProgressCreate(c);
        	// Binding happens before the fetch, on the UI thread, so onPostExecute finds the
        	// views.
        	ControlsBind();
        	
      	    	 
         	//获取参数
        	Bundle bundle=getIntent().getExtras();
        	id=bundle.getString("id");
        }	
    	
    }

    /**
     * Passed to ShowConfirm, so the delete only starts after the user confirms.
     */
    class MsgOKListener implements View.OnClickListener
    { 
        public void onClick(View v)
        { 
        	Task2 task2 = new Task2();
        	task2.execute();
        } 
    }	
    
    class Task2 extends AsyncTask<String, Integer, String>
    {
        @Override
        protected String doInBackground(String... params) {
        	// The returned string is not checked in onPostExecute.
        	return webDB.PersonDelete(id);
        }
        
        @Override
        protected void onPostExecute(String result) {
           	//跳转             
        	Intent i = new Intent(Page1_B_View.this, Page1_B.class);	
           	startActivity(i);          	
            finish();	//结束本页面
        }
    }
	    
    
    class btn1Listyener  implements View.OnClickListener
    {
        public void onClick(View v) {   
        	
            //跳转
        	Intent i = new Intent(Page1_B_View.this, Page1_B_Edit.class);
           	Bundle mBundle = new Bundle();
           	mBundle.putCharSequence("id",id);  
           	i.putExtras(mBundle);            	
           	startActivity(i);          	
            // Finishing means Page1_B_Edit returns here only by starting this page again.
            finish();

            }
    	
    }
    
    
    /////删除
    class btn2Listyener  implements View.OnClickListener
    {
        public void onClick(View v) {
        	
        	pm.ShowConfirm(c, "确定删除吗?", new MsgOKListener()  );       	
         
            }
    	
    }
	    

}
