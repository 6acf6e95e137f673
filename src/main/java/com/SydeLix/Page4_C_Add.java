/*
 * Creates a leave record for the current user. DataBind fetches departments and leave types
 * directly on the UI thread and fills two spinners. Choosing a department reloads the person
 * spinner for that department, also on the UI thread. The button starts Task, which sends the user
 * id from StatusInfo, the chosen person, the leave type, two dates and the reason through
 * LeaveAdd. On "ok" it confirms, clears the form and resets the spinners; otherwise it shows the
 * reply.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page4_C_Add extends Activity {

	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();

	Button btn1;
	EditText et1;
	EditText et2;
	EditText et3;
	Spinner sp1;
	Spinner sp2;
	Spinner sp3;

	ArrayList<Map<String, Object>> list1;
	ArrayList<Map<String, Object>> list2;
	ArrayList<Map<String, Object>> list3;

	AlertDialog myDialog;

	final Context c = this;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4_c_add);

		webDB.SetAddress(c);

		setTitle("新增请假记录");
		pm.BindBgImg(this);
		ControlsBind();
		DataBind();
	}

	private void ControlsBind() {
		et1 = (EditText) findViewById(R.id.Page4_C_Add_editText1);
		et2 = (EditText) findViewById(R.id.Page4_C_Add_editText2);
		et3 = (EditText) findViewById(R.id.Page4_C_Add_editText3);
		sp1 = (Spinner) findViewById(R.id.Page4_C_Add_spinner1);
		sp2 = (Spinner) findViewById(R.id.Page4_C_Add_spinner2);
		sp3 = (Spinner) findViewById(R.id.Page4_C_Add_spinner3);
		btn1 = (Button) findViewById(R.id.Page4_C_Add_button1);
		btn1.setOnClickListener(new btn1Listener());
	}

	private void DataBind() {
		list1 = pm.DtToList(webDB.DepartGet("id", "asc", "1", "2000000000", "",
				"", "").Con);
		pm.SPBind(c, sp1, list1, "name", "请选择");
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String departId;
				// The placeholder at position 0 loads people for department "-1"; position n uses
				// list1 index n - 1.
				if (sp1.getSelectedItemPosition() == 0) {
					departId = "-1";
				} else {
					departId = list1.get(sp1.getSelectedItemPosition() - 1)
							.get("id").toString();
				}
				// Replaces list2 on every department change, so Task reads sp2 positions against
				// the list built for the department currently shown.
				list2 = pm.DtToList(webDB.PersonGetByDepart("id", "asc", "1",
						"2000000000", departId).Con);
				pm.SPBind(c, sp2, list2, "name", "请选择");
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		list3 = pm.DtToList(webDB.LeaveTypeGet("id", "asc", "1", "2000000000",
				"", "").Con);
		pm.SPBind(c, sp3, list3, "name", "请选择");
	}

	class btn1Listener implements View.OnClickListener {
		public void onClick(View v) {
			Task task = new Task();
			task.execute();
		}
	}

	class Task extends AsyncTask<String, Integer, String> {
		/**
		 * Initializers run when btn1Listener constructs the task on the UI thread, so every value
		 * is captured at the click and the background step only sends them. If no person is
		 * chosen, "-1" is sent.
		 */
		String verifyPersonId = (sp2.getSelectedItemPosition() > 0) ? list2
				.get(sp2.getSelectedItemPosition() - 1).get("id").toString()
				: "-1";
		/**
		 * The record is always for the signed-in user. The chosen person goes in as
		 * verifyPersonId, and the department only filters the person list.
		 */
		String personId = StatusInfo.id;
		String startDate = et1.getText().toString().trim();
		String endDate = et2.getText().toString().trim();
		String leaveTypeId = (sp3.getSelectedItemPosition() == 0) ? "-1"
				: list3.get(sp3.getSelectedItemPosition() - 1).get("id")
						.toString();

		String reason = et3.getText().toString().trim();

		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}

		protected String doInBackground(String... params) {
			String sign = webDB.LeaveAdd(personId, verifyPersonId,
					leaveTypeId, startDate, endDate, reason);
			return sign;
		}

		protected void onPostExecute(String result) {
			if (result.equals("ok")) {
				pm.ShowWarn(c, "添加请假记录成功");
				et1.setText("");
				et2.setText("");
				et3.setText("");
				// Resetting the spinners returns every choice to its placeholder for the next
				// entry.
				sp1.setSelection(0);
				sp2.setSelection(0);
				sp3.setSelection(0);
			} else {
				pm.ShowWarn(c, result);
			}
			pm.ProgressClose(myDialog);
		}
	}
}
