/*
 * An edit form for one time-slice record, named by the "id" extra. DataBind loads the record
 * through webDB.SliceGetById and fills seven text fields and two check boxes from row 0;
 * ControlsBind must run first so those views exist. Tapping btn1 creates a Task that captures the
 * trimmed inputs on the UI thread and sends them, with the stored id, to webDB.SliceEdit in the
 * background. A reply of "ok" opens Page3_C_View for the same id and closes this screen. Any other
 * reply is shown as a warning, and the form stays editable.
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
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

public class Page3_C_Edit extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	final Context c=this;
	EditText et1,et2,et3,et4,et5,et6,et7;
	CheckBox cb1,cb2;
	AlertDialog myDialog;
	Button btn1;
	/**
	 * Set once in DataBind and reused by Task for both the update call and the follow-up detail
	 * screen.
	 */
	String id;//当前记录
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_c_edit);
        
        // Must come before DataBind, which queries webDB immediately.
        webDB.SetAddress(c);
        setTitle("编辑时间段");
        pm.BindBgImg(this);
        
        ControlsBind();
        DataBind();
    }
    
    //控件绑定
    private void ControlsBind()
    {
    	et1=(EditText) findViewById(R.id.Page3_C_Edit_editText1);
    	et2=(EditText) findViewById(R.id.Page3_C_Edit_editText2);
    	et3=(EditText) findViewById(R.id.Page3_C_Edit_editText3);
    	et4=(EditText) findViewById(R.id.Page3_C_Edit_editText4);
    	et5=(EditText) findViewById(R.id.Page3_C_Edit_editText5);
    	et6=(EditText) findViewById(R.id.Page3_C_Edit_editText6);
    	et7=(EditText) findViewById(R.id.Page3_C_Edit_editText7);
    	
    	cb1=(CheckBox) findViewById(R.id.Page3_C_Edit_checkBox1);
    	cb2=(CheckBox) findViewById(R.id.Page3_C_Edit_checkBox2);
    	
    	btn1=(Button) findViewById(R.id.Page3_C_Edit_button1);
    	btn1.setOnClickListener(new btn1Listener());
    }
    
    //表格数据绑定
    private void DataBind()
    {
    	Bundle extras=getIntent().getExtras();
    	// Needs a caller that passes "id"; with no extras getExtras() returns null and this line
    	// throws.
    	id=extras.getString("id");
    	DataTable dt=webDB.SliceGetById(id);
    	// Only row 0 is read, so the id is expected to match one record.
    	et1.setText(dt.GetValue(0, "Tname"));
    	et2.setText(dt.GetValue(0, "BeginTime"));
    	et3.setText(dt.GetValue(0, "EndTime"));
    	et4.setText(dt.GetValue(0, "BeginInTime"));
    	et5.setText(dt.GetValue(0, "EndInTime"));
    	et6.setText(dt.GetValue(0, "BeginOutTime"));
    	et7.setText(dt.GetValue(0, "EndOutTime"));
      	// The boxes are saved as "true"/"false" (isChecked()+""), so only "true" checks them.
      	cb1.setChecked(dt.GetValue(0, "CheckIn").equals("true"));
    	cb2.setChecked(dt.GetValue(0, "CheckOut").equals("true"));
    }
    
    /**
     * The field initializers run when the Task is constructed in onClick. The values saved are
     * therefore those on screen at the tap, not at the time the background work starts.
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
    	 * Sent as lowercase "true"/"false", the text that loading compares against.
    	 */
    	String CheckIn=cb1.isChecked()+"";
    	String CheckOut=cb2.isChecked()+"";
    	
        protected void onPreExecute() 
        {
            // Stored on the activity so that onPostExecute can close the same dialog.
            myDialog=pm.ProgressCreate(c);
        }

        protected void onPostExecute(String result) 
        {
        	if(result.equals("ok"))
        	{
		    	// On success the detail screen is reopened with the same id, so it shows the saved
		    	// values.
		    	Intent i=new Intent(Page3_C_Edit.this,Page3_C_View.class);
		    	Bundle mBundle=new Bundle();
				mBundle.putCharSequence("id", id);//id
				i.putExtras(mBundle);
		    	startActivity(i);
        		finish();
        	}
        	else
        		pm.ShowWarn(c, result);
        	
        	// Runs on both branches, after finish() on success, so the dialog is closed either
        	// way.
        	pm.ProgressClose(myDialog);
        }

        protected String doInBackground(String... params) 
        {
		     // Called off the UI thread; its returned string goes unchanged to onPostExecute.
		     String sign=webDB.SliceEdit
		     (
		    		id,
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
    
    //确定编辑
    class btn1Listener implements OnClickListener
    {
		public void onClick(View v) 
		{
			Task task=new Task();
			// A fresh Task is created on each click, since one AsyncTask instance can run only
			// once.
			task.execute();
		}
    }
}
