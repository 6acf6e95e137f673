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

/**
 * Adds an order asked for by the current user, StatusInfo.id. The deliverer is chosen by
 * department, then person.
 */
public class Page2_A_Add extends Activity {

	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	AlertDialog myDialog;
	final Context c = this;
	Spinner sp1, sp2;
	EditText et1, et2;
	Button btn1;
	ArrayList<Map<String, Object>> list1, list2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page2_a_add);
		webDB.SetAddress(c);
		setTitle("添加订货单");
		pm.BindBgImg(this);
		ControlsBind();
		DataBind();
	}

	private void ControlsBind() {
		sp1 = (Spinner) findViewById(R.id.Page2_A_Add_spinner1);
		sp2 = (Spinner) findViewById(R.id.Page2_A_Add_spinner2);
		et1 = (EditText) findViewById(R.id.Page2_A_Add_editText1);
		et2 = (EditText) findViewById(R.id.Page2_A_Add_editText2);
		btn1 = (Button) findViewById(R.id.Page2_A_Add_button1);
		btn1.setOnClickListener(new btn1Listener());
	}

	private void DataBind() {
		// 绑定部门
		list1 = pm.DtToList(webDB.DepartGet("id", "asc", "1", "2000000000", "",
				"", "").Con);
		pm.SPBind(c, sp1, list1, "name", "请选择");
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long rowId) {
				// 部门ID
				String s = (sp1.getSelectedItemPosition() == 0) ? "-1" : list1
						.get(sp1.getSelectedItemPosition() - 1).get("id")
						.toString();
				// 绑定员工
				list2 = pm.DtToList(webDB.PersonGetByDepart("id", "asc", "1",
						"2000000000", s).Con);
				pm.SPBind(c, sp2, list2, "name", "请选择");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	// 保存
	class Task extends AsyncTask<String, Integer, String> {
		String title = et1.getText().toString().trim();
		String con = et2.getText().toString().trim();
		String fromPersonId = (sp2.getSelectedItemPosition() > 0) ? list2
				.get(sp2.getSelectedItemPosition() - 1).get("id").toString()
				: "-1";

		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}

		@Override
		protected void onPostExecute(String result) {
			if (result.equals("ok")) {
				pm.ShowWarn(c, "添加成功");
				et1.setText("");
				et2.setText("");
				sp1.setSelection(0);
				sp2.setSelection(0);
			} else {
				pm.ShowWarn(c, result);
			}
			pm.ProgressClose(myDialog);
		}

		@Override
		protected String doInBackground(String... params) {
			String sign = webDB.OrdersAdd(title, con, StatusInfo.id, fromPersonId);
			return sign;
		}
	}

	class btn1Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Task task = new Task();
			task.execute();
		}
	}
}
