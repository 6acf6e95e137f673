/*
 * Shows one check-in record for editing and saves the changes through webDB. onCreate wires the
 * widgets and starts Task2, which fetches the record for the "id" extra along with every
 * department. Task2 fills the department and check-type spinners and the time field, then
 * preselects values from the record. Choosing a department starts Task3, which reloads the person
 * spinner for it and preselects the record's person if that person is in the list. The button
 * starts Task, which sends the edited values and, on "ok", reopens the detail screen. Each task
 * stores its progress dialog in the shared myDialog field and closes whatever that field holds
 * when it ends.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page4_A_Edit extends Activity {

	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();

	Button btn1;
	EditText et1;
	Spinner sp1;
	Spinner sp2;
	Spinner sp3;

	ArrayList<Map<String, Object>> list1;
	ArrayList<Map<String, Object>> list2;

	AlertDialog myDialog;

	final Context c = this;

	/**
	 * Record loaded by Task2. Its row 0 supplies the preselected department, person, check type
	 * and time, and Task3 reads its personId again after each department change.
	 */
	DataTable dt;
	String id;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4_a_edit);

		webDB.SetAddress(c);

		setTitle("编辑时间段");
		pm.BindBgImg(this);
		ControlsBind();
		DataBind();
	}

	private void ControlsBind() {
		et1 = (EditText) findViewById(R.id.Page4_A_Edit_editText1);
		sp1 = (Spinner) findViewById(R.id.Page4_A_Edit_spinner1);
		sp2 = (Spinner) findViewById(R.id.Page4_A_Edit_spinner2);
		sp3 = (Spinner) findViewById(R.id.Page4_A_Edit_spinner3);
		btn1 = (Button) findViewById(R.id.Page4_A_Edit_button1);
		btn1.setOnClickListener(new btn1Listener());
	}

	private void DataBind() {
		// Throws if the starting intent carries no extras, because getExtras() returns null in
		// that case.
		id = getIntent().getExtras().getString("id");
		Task2 task2 = new Task2();
		task2.execute();
	}

	class Task2 extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}

		@Override
		protected String doInBackground(String... params) {
		// Runs on the background thread. dt and list1 are filled here and read only in
		// onPostExecute, which runs after this returns.
		dt = webDB.CheckInGetById(id).Con;

		list1 = pm.DtToList(webDB.DepartGet("id", "asc", "1", "2000000000", "",
				"", "").Con);
		return "";
		}

		@Override
		protected void onPostExecute(String result) {
		pm.SPBind(c, sp1, list1, "name", "请选择");
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String departId;
				if (sp1.getSelectedItemPosition() == 0) {
					departId = "-1";
				} else {
					departId = list1.get(sp1.getSelectedItemPosition() - 1)
							.get("id").toString();
				}
				// This runs on every department change, and Task3 rebuilds sp2 for the new
				// department. Position 0 loads the list for department "-1".
				Task3 task3 = new Task3();
				task3.execute(departId);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Spinner positions are one past list1 indexes because position 0 holds the placeholder,
		// so list1 index 2 maps to position 3. If no id matches, sp1 keeps its current position.
		for (int i = 0; i < list1.size(); i++) {
			if (list1.get(i).get("id").equals(dt.GetValue(0, "departId"))) {
				sp1.setSelection(i + 1);
				break;
			}
		}
		
		String[] sp3Items = new String[] { "请选择", "上班签到", "下班签退"};
		pm.SPBind(c, sp3, sp3Items);
		
		// Maps the stored type to a spinner position: "0" gives position 1 and "1" gives position
		// 2. A non-numeric value throws NumberFormatException.
		sp3.setSelection(Integer.parseInt(dt.GetValue(0, "CheckType_ID")) + 1);
		et1.setText(dt.GetValue(0, "CheckTimeShow"));
		pm.ProgressClose(myDialog);
		}
	}

	class Task3 extends AsyncTask<String, Integer, DataTable> {
		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}

		@Override
		protected DataTable doInBackground(String... params) {
			return webDB.PersonGetByDepart("id", "asc", "1",
					"2000000000", params[0]).Con;
		}

		@Override
		protected void onPostExecute(DataTable dt2) {
			list2 = pm.DtToList(dt2);
			pm.SPBind(c, sp2, list2, "name", "请选择");

			for (int i = 0; i < list2.size(); i++) {
				if (list2.get(i).get("id").equals(dt.GetValue(0, "personId"))) {
					sp2.setSelection(i + 1);
					break;
				}
			}
			pm.ProgressClose(myDialog);
		}
	}

	class btn1Listener implements View.OnClickListener {
		public void onClick(View v) {
			Task task = new Task();
			task.execute();
		}
	}

	class Task extends AsyncTask<String, Integer, String> {
		/**
		 * Field initializers run when btn1Listener constructs the task on the UI thread, so the
		 * widgets are read there and the values sent are the ones present at the click.
		 */
		String departId = (sp1.getSelectedItemPosition() == 0) ? "-1" : list1
				.get(sp1.getSelectedItemPosition() - 1).get("id").toString();
		String personId = (sp2.getSelectedItemPosition() == 0) ? "-1" : list2
				.get(sp2.getSelectedItemPosition() - 1).get("id").toString();
		String CheckTime = et1.getText().toString().trim();
		/**
		 * Reverses the mapping used when loading: position 1 sends "0", position 2 sends "1", and
		 * the placeholder sends "-1".
		 */
		String CheckType_ID = sp3.getSelectedItemPosition()-1+"";

		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}

		protected String doInBackground(String... params) {
			String sign = webDB.CheckInEdit(id, departId, personId, CheckTime, CheckType_ID);
			return sign;
		}

		protected void onPostExecute(String result) {
			// Only the exact reply "ok" counts as success. Any other reply is shown as a warning
			// and the screen stays open.
			if (result.equals("ok")) {
				Intent i = new Intent(Page4_A_Edit.this,
						Page4_A_View.class);
				Bundle mBundle = new Bundle();
				mBundle.putCharSequence("id", id);
				i.putExtras(mBundle);
				startActivity(i);
				finish();
			} else {
				pm.ShowWarn(c, result);
			}
			pm.ProgressClose(myDialog);
		}
	}
}
