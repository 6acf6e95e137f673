/*
 * Validates a search form for the system log and hands its four criteria to Page6_C. The operator
 * name and log content are passed through as typed; only the start and end dates are checked, by
 * WebDB.CheckInSearchCheck. If the check returns "ok", the values travel in the Intent extras and
 * this page finishes. Any other reply is shown as a warning, and the form stays open for
 * correction.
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
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page6_C_Search extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	AlertDialog myDialog;
	ArrayList<Map<String, Object>> list;
	
	EditText et1,et2,et3,et4;
	Spinner sp1;
	Button btn1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page6_c_search);
        setTitle("搜索系统日志");
        webDB.SetAddress(c);
        // setContentView must already have run, because BindBgImg finds R.id.form1 in this page's
        // inflated layout.
        pm.BindBgImg(this);
        ControlsBind();
    }
	
	private void ControlsBind()
	{
		et1 = (EditText)findViewById(R.id.Page6_C_Search_editText1);
		et2 = (EditText)findViewById(R.id.Page6_C_Search_editText2);
		et3 = (EditText)findViewById(R.id.Page6_C_Search_editText3);
		et4 = (EditText)findViewById(R.id.Page6_C_Search_editText4);
		
		btn1 = (Button)findViewById(R.id.Page6_C_Search_button1);
		btn1.setOnClickListener(new btn1Listener());
	}
	
	class btn1Listener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			String OperName = et1.getText().toString().trim();
			String LogContent = et2.getText().toString().trim();
			String startDate = et3.getText().toString().trim();
			String endDate = et4.getText().toString().trim();
			// Only the two dates are validated, so empty name or content fields still pass. Every
			// reply other than the exact string "ok" is treated as the warning text to show.
			String res = webDB.CheckInSearchCheck(startDate, endDate);
			if (res.equals("ok"))
			{
				Intent i = new Intent();
				i.setClass(Page6_C_Search.this, Page6_C.class);
				Bundle mBundle = new Bundle(); 
				mBundle.putCharSequence("OperName", OperName); 
				mBundle.putCharSequence("LogContent", LogContent); 
				mBundle.putCharSequence("startDate", startDate); 
				mBundle.putCharSequence("endDate", endDate); 
				i.putExtras(mBundle); 
				startActivity(i);
				// Finishing here means Back from the results goes past this form instead of
				// returning to it.
				Page6_C_Search.this.finish();
			}
			else
				pm.ShowWarn(c, res);
		}
	}
}
