/*
 * Sends a start and end date to T_DailyGenerate on a background thread and shows a progress dialog
 * meanwhile. An "ok" reply shows a success message, clears both fields, opens Page5_B and closes
 * this screen; any other reply is shown as a warning and the form stays.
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

public class Page5_B_Add extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c = this;
	
	EditText et1;
	EditText et2;
	Button btn1;
	
	/**
	 * Shared between onPreExecute, which creates it, and onPostExecute, which closes it.
	 */
	AlertDialog myDialog;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_b_add);

        webDB.SetAddress(c);
        setTitle("生成每日明细");
		pm.BindBgImg(this);
        
        //控件绑定
        ControlsBind();     
        
    }

	private void ControlsBind()
	{
		et1=(EditText)findViewById(R.id.Page5_B_Add_editText1);
		et2=(EditText)findViewById(R.id.Page5_B_Add_editText2);
		btn1=(Button)findViewById(R.id.Page5_B_Add_button1);
		
		btn1.setOnClickListener(new btn1Listener());
	}
	
    class btn1Listener implements OnClickListener
	{
		public void onClick(View v) 
		{
			Task task=new Task();
			// A new Task is built per click, because an AsyncTask instance can be executed only
			// once.
			task.execute();
		}
	}
    
    class Task extends AsyncTask<String, Integer, String>
    {
    	/**
    	 * Field initialisers run when the Task is constructed in onClick on the UI thread, so
    	 * doInBackground reads these captured strings instead of touching the EditTexts off the UI
    	 * thread.
    	 */
    	String startDate=et1.getText().toString().trim();
		String endDate=et2.getText().toString().trim();
    	
    	@Override
        protected void onPreExecute() 
        {		
			myDialog=pm.ProgressCreate(c);
        }
    	
    	@Override
        protected void onPostExecute(String result) 
        {		
    		pm.ProgressClose(myDialog);
    		if(result.equals("ok"))
			{
    			pm.ShowWarn(c, "生成每日明细成功");
    			et1.setText("");
    			et2.setText("");
    			Intent i=new Intent(Page5_B_Add.this,Page5_B.class);
    			startActivity(i);
    			finish();
			}
			else
			{
				pm.ShowWarn(c, result);
			}
        }
    	
    	@Override
		protected String doInBackground(String... params) 
		{		
			String sign=webDB.T_DailyGenerate(startDate, endDate);			
			return sign;
		}
    }
}
