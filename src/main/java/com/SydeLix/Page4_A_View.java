/*
 * Shows one check-in record and lets the user edit or delete it. Task loads the record for the
 * "id" extra and writes its fields into a single text block. The first button opens Page4_A_Edit
 * with the same id and closes this screen. The second button asks for confirmation, and
 * MsgOKListener then starts Task2, which deletes the record.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Page4_A_View extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();

	TextView et1;
	Button btn1;
	Button btn2;

	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	final Context c = this;
	String id;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4_a_view);

		webDB.SetAddress(c);

		setTitle("补签记录详细");
		pm.BindBgImg(this);
		ControlsBind();
		DataBind();
	}

	private void ControlsBind() {
		et1 = (TextView) findViewById(R.id.Page4_A_View_textView1);
		btn1 = (Button) findViewById(R.id.Page4_A_View_button1);
		btn2 = (Button) findViewById(R.id.Page4_A_View_button2);
		btn1.setOnClickListener(new btn1Listyener());
		btn2.setOnClickListener(new btn2Listyener());
	}

	private void DataBind() {
		// Throws if the intent has no extras. Both tasks and the edit button use this id.
		id = getIntent().getExtras().getString("id");
		Task task = new Task();
		task.execute();
	}

	class Task extends AsyncTask<String, Integer, DataTable> {
		@Override
		protected DataTable doInBackground(String... params) {
			DataTable dt = webDB.CheckInGetById(id).Con;
			return dt;
		}

		@Override
		protected void onPostExecute(DataTable dt) {
		// Reads only row 0 of the reply. A CheckType_ID of "0" shows the sign-in label, and any
		// other value shows the sign-out label.
		et1.setText("人员编号：" + dt.GetValue(0, "Person_Joint") + "\n" + "部门："
				+ dt.GetValue(0, "departName") + "\n" + "姓名："
				+ dt.GetValue(0, "personName") + "\n" + "签到类型："
				+ (dt.GetValue(0, "CheckType_ID").equals("0")?"上班签到":"下班签退") + "\n" 
				+ "签到时间："
				+ dt.GetValue(0, "CheckTimeShow") + "\n" + "登记人："
				+ dt.GetValue(0, "WriteName"));
		}
	}

	/**
	 * Runs only after the user confirms the dialog shown by btn2. Task2 returns to the list when
	 * CheckInDelete returns "ok" and shows any other reply as a warning.
	 */
	class MsgOKListener implements View.OnClickListener {
		public void onClick(View v) {
			Task2 task2 = new Task2();
			task2.execute();
		}
	}

	class Task2 extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			return webDB.CheckInDelete(id);
		}

		@Override
		protected void onPostExecute(String res) {
			if (!res.equals("ok")) {
				pm.ShowWarn(c, res);
				return;
			}

			Intent i = new Intent(Page4_A_View.this,
					Page4_A.class);
			// Starts the list screen with no filter extras and closes this one, so Back cannot
			// return to the deleted record.
			startActivity(i);
			finish();
		}
	}

	class btn1Listyener implements View.OnClickListener {
		public void onClick(View v) {
			Intent i = new Intent(Page4_A_View.this,
					Page4_A_Edit.class);
			Bundle mBundle = new Bundle();
			mBundle.putCharSequence("id", id);
			i.putExtras(mBundle);
			startActivity(i);
			// The edit screen reopens this view with the id after a successful save and finishes
			// itself, so the two screens replace each other instead of piling up in the back
			// stack.
			finish();
		}
	}

	class btn2Listyener implements View.OnClickListener {
		public void onClick(View v) {
			pm.ShowConfirm(c, "确定删除吗?", new MsgOKListener());
		}
	}
}
