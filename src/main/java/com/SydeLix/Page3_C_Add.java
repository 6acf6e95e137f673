/*
 * A form for creating a time-slice record from seven text fields and two check boxes. Tapping btn1
 * builds a Task, whose field initializers read and trim every input on the UI thread when it is
 * constructed. doInBackground then sends those strings to webDB.SliceAdd off the UI thread.
 * onPreExecute opens a progress dialog held in myDialog, and onPostExecute reports the outcome and
 * closes it. The screen stays open after saving, so the form can be submitted again.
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
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

public class Page3_C_Add extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	final Context c=this;
	EditText et1,et2,et3,et4,et5,et6,et7;
	CheckBox cb1,cb2;
	AlertDialog myDialog;
	Button btn1;
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_c_add);
        
        // Configures webDB with this context before any Task can call SliceAdd.
        webDB.SetAddress(c);
        setTitle("添加时间段");
        pm.BindBgImg(this);
        
        ControlsBind();
    }
    
    //控件绑定
    private void ControlsBind()
    {
    	et1=(EditText) findViewById(R.id.Page3_C_Add_editText1);
    	et2=(EditText) findViewById(R.id.Page3_C_Add_editText2);
    	et3=(EditText) findViewById(R.id.Page3_C_Add_editText3);
    	et4=(EditText) findViewById(R.id.Page3_C_Add_editText4);
    	et5=(EditText) findViewById(R.id.Page3_C_Add_editText5);
    	et6=(EditText) findViewById(R.id.Page3_C_Add_editText6);
    	et7=(EditText) findViewById(R.id.Page3_C_Add_editText7);
    	
    	cb1=(CheckBox) findViewById(R.id.Page3_C_Add_checkBox1);
    	cb2=(CheckBox) findViewById(R.id.Page3_C_Add_checkBox2);
    	   	
    	btn1=(Button) findViewById(R.id.Page3_C_Add_button1);
    	btn1.setOnClickListener(new btn1Listener());
    }
    
    /**
     * An inner, non-static class: it reads the activity's views and myDialog directly, so it works
     * only while this activity exists.
     */
    class Task extends AsyncTask<String, Integer, String> 
    {
        //将数据传递过来的CheckBox转化成字符串
    	String Tname=et1.getText().toString().trim();
    	String BeginTime=et2.getText().toString().trim();
    	String EndTime=et3.getText().toString().trim();
    	String BeginInTime=et4.getText().toString().trim();
    	String EndInTime=et5.getText().toString().trim();
    	String BeginOutTime=et6.getText().toString().trim();
    	String EndOutTime=et7.getText().toString().trim();
    	/**
    	 * Booleans become "true" or "false" through string concatenation; Page3_C_Edit checks a
    	 * box only when the stored value is exactly "true".
    	 */
    	String CheckIn=cb1.isChecked()+"";
    	String CheckOut=cb2.isChecked()+"";
    	
        protected void onPreExecute() 
        {
            myDialog=pm.ProgressCreate(c);
        }

        protected void onPostExecute(String result) 
        {
        	// Any reply other than "ok" is shown to the user word for word as the warning text.
        	if(result.equals("ok"))
        		pm.ShowWarn(c, "添加时间段成功");
        	else
        		pm.ShowWarn(c, result);
        	
        	// Runs on both branches, so the progress dialog is closed whether the add succeeded or
        	// not.
        	pm.ProgressClose(myDialog);
        }

        protected String doInBackground(String... params) 
        {
		     String sign=webDB.SliceAdd
		      (
		     		Tname,
		    		BeginTime,
		    		EndTime,
		    		BeginInTime,
		    		EndInTime,
		    		BeginOutTime,
		    		EndOutTime,
		    		CheckIn,
		    		CheckOut
		      );

		     return sign;
        }
    }
    
    //btn1
    class btn1Listener implements OnClickListener
    {
		public void onClick(View v) 
		{
			Task task=new Task();
			// Each click creates a new Task, because an AsyncTask instance can run only once; this
			// also re-reads the fields at the moment of the click.
			task.execute();
		}
    }
}
