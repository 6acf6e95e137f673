/*
 * Collects search filters for check-in records and opens Page4_A with them. DataBind fetches the
 * department list directly rather than through an AsyncTask, so the screen waits for that reply
 * before it is shown. When the button is pressed, it reads the chosen department, a person name
 * and two dates. webDB checks the dates, and only an "ok" reply starts Page4_A with the four
 * filters as extras and closes this screen.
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

public class Page4_A_Search extends Activity {

	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();

	Button btn1;
	EditText et1;
	EditText et2;
	EditText et3;
	Spinner sp1;

	ArrayList<Map<String, Object>> list;

	AlertDialog myDialog;

	final Context c = this;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4_a_search);

		webDB.SetAddress(c);

		setTitle("搜索补签记录");
		pm.BindBgImg(this);
		ControlsBind();
		DataBind();
	}

	private void ControlsBind() {
		sp1 = (Spinner) findViewById(R.id.Page4_A_Search_spinner1);
		et1 = (EditText) findViewById(R.id.Page4_A_Search_editText1);
		et2 = (EditText) findViewById(R.id.Page4_A_Search_editText2);
		et3 = (EditText) findViewById(R.id.Page4_A_Search_editText3);
		btn1 = (Button) findViewById(R.id.Page4_A_Search_button1);
		btn1.setOnClickListener(new btn1Listener());
	}

	private void DataBind() {
		list = pm.DtToList(webDB.DepartGet("id", "asc", "2", "2000000000", "",
				"", "").Con);
		pm.SPBind(c, sp1, list, "name", "请选择");
	}

	class btn1Listener implements View.OnClickListener {
		public void onClick(View v) {
			String departId;
			// Position 0 is the placeholder and sends "-1"; position n maps to list index n - 1.
			if (sp1.getSelectedItemPosition() == 0) {
				departId = "-1";
			} else {
				departId = list.get(sp1.getSelectedItemPosition() - 1)
						.get("id").toString();
			}
			String personName = et1.getText().toString().trim();
			String startDate = et2.getText().toString().trim();
			String endDate = et3.getText().toString().trim();

			// Called on the UI thread. Any reply other than "ok" is shown as a warning, and the
			// entered filters stay in place.
			String res = webDB
					.CheckInSearchCheck(startDate, endDate);
			if (res.equals("ok")) {
				Intent i = new Intent();
				i.setClass(Page4_A_Search.this,
						Page4_A.class);
				Bundle mBundle = new Bundle();
				mBundle.putCharSequence("departId", departId);
				mBundle.putCharSequence("personName", personName);
				mBundle.putCharSequence("startDate", startDate);
				mBundle.putCharSequence("endDate", endDate);
				i.putExtras(mBundle);
				startActivity(i);
				finish();
			} else {
				pm.ShowWarn(c, res);
			}
		}
	}

}
