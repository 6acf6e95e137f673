/*
 * Lets the user pick a department and enter account and name filters, then opens Page1_B with
 * those values as the "departId", "account" and "name" extras. ControlsBind starts Task, which
 * loads the departments into sp1 behind a "请选择" placeholder. The search button reads list, so it
 * relies on Task having finished.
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
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page1_B_Search extends Activity{
	
	PublicMethod pm = new PublicMethod();
	final Context c = this;		
	WebDB webDB = new WebDB();
	
	//控件
    EditText et1, et2;
    Button btn1;
    Spinner sp1;
    /**
     * Null until Task.onPostExecute assigns it.
     */
    ArrayList<Map<String, Object>> list;
    AlertDialog myDialog;
    
    @Override   
    public void onCreate(Bundle savedInstanceState) {   
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.page1_b_search);
    
	webDB.SetAddress(c);	
	setTitle("搜索员工");
	pm.BindBgImg(this);
	
	//绑定控件
	ControlsBind();
    
    }
     
    private void ControlsBind()
    {
    	//下拉框
    	sp1= (Spinner) findViewById(R.id.Page1B_Search_spinner1);
    	
    	//文本框
    	et1= (EditText) findViewById(R.id.Page1B_Search_editText1);
    	et2= (EditText) findViewById(R.id.Page1B_Search_editText2);
      	    	
    	//按钮
    	btn1= (Button) findViewById(R.id.Page1B_Search_button1);
    	
    	//绑定数据源
        Task task = new Task();
        task.execute();
    	
    	//事件监听
        btn1.setOnClickListener(new btn1Listyener());

    	
    }
    
    
    class Task extends AsyncTask<String, Integer, DataTable>
    {
        @Override
        protected void onPreExecute() {
        	myDialog = pm.ProgressCreate(c);
        }

        @Override
        protected DataTable doInBackground(String... params) {
        	// Only the Con table of the result is passed on.
        	return webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "").Con;
        }

        @Override
        protected void onPostExecute(DataTable dt) {
        	list = pm.DtToList(dt);
        	// The placeholder takes position 0 and shifts each department down by one.
        	pm.SPBind(c, sp1, list, "name", "请选择");
        	pm.ProgressClose(myDialog);
        }
    }
    
    class btn1Listyener  implements View.OnClickListener
    {
        public void onClick(View v) {   
        	
        	// Position 0 becomes "-1"; otherwise position p reads list.get(p-1), so position 3
        	// reads list.get(2).
        	String s1=   sp1.getSelectedItemPosition() ==0 ? "-1":list.get(sp1.getSelectedItemPosition()-1).get("id").toString();
        	String s2=et1.getText().toString().trim();
        	String s3=et2.getText().toString().trim();
        	
            //跳转
        	Intent i = new Intent();
           	i.setClass(Page1_B_Search.this, Page1_B.class);	
            
        	Bundle mBundle = new Bundle();
        	mBundle.putCharSequence("departId",s1);
        	mBundle.putCharSequence("account",s2); 
        	mBundle.putCharSequence("name",s3); 
           	i.putExtras(mBundle); 
           	
           	startActivity(i);          	
            // Finishing removes the search page from the back stack.
            finish();
        	
            }
    	
    }
    

    
}
