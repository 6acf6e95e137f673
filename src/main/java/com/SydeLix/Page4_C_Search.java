/*
 * Checks a start and end date through the server and, if they are accepted, opens the leave list
 * screen Page4_C with both dates as extras.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Map;

public class Page4_C_Search extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	EditText et1;
	EditText et2;
	Button btn1;
	ArrayList<Map<String, Object>> list1;
	ArrayList<Map<String, Object>> list2;
	AlertDialog myDialog;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page4_c_search);
        
        // Must run before the webDB check in onClick.
        webDB.SetAddress(c);
        
        setTitle("搜索请假记录");
        pm.BindBgImg(this);
        
        ControlsBind();
    }

	private void ControlsBind(){
	     et1 = (EditText) findViewById(R.id.Page4_C_Search_editText1);
	     et2 = (EditText) findViewById(R.id.Page4_C_Search_editText2);
	     btn1 = (Button) findViewById(R.id.Page4_C_Search_button1);
	     btn1.setOnClickListener(new btn1Listener());
	}
	
	class btn1Listener implements View.OnClickListener{
		
		@Override
		public void onClick(View arg0) {
			String startDate = et1.getText().toString().trim();
		    String endDate = et2.getText().toString().trim();
		    
		    // The check runs synchronously on the UI thread. It returns "ok" or a message, and
		    // that message is shown as the warning.
		    String res = webDB.CheckInSearchCheck(startDate, endDate);
			    
			if(res.equals("ok")){
				// The dates are passed already trimmed, and this screen closes so Back does not
				// return to it.
				Intent i = new Intent();
				i.setClass(Page4_C_Search.this,Page4_C.class);
				 
				Bundle mBundle = new Bundle();  
				mBundle.putCharSequence("startDate", startDate);
				mBundle.putCharSequence("endDate", endDate);
				i.putExtras(mBundle);
				startActivity(i);
				finish();
			}else{
				pm.ShowWarn(c,res);
			}
		} 
	}
	
}
