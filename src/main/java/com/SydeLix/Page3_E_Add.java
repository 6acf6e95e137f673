/*
 * Screen for adding a schedule entry for one person. It reads the person id passed in the
 * launching intent and loads the shift list in the background into a spinner. On button press it
 * sends the chosen shift and the two date fields to the web service. The save task reads the
 * fields when it is built, so the shift list must have loaded before a shift can be picked. On an
 * "ok" reply it opens Page3_E_View for the same id and closes itself; any other reply is shown as
 * a warning.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page3_E_Add extends Activity {
	PublicMethod pm = new PublicMethod();
	AlertDialog myDialog;
	final Context c = this;
	WebDB webDB = new WebDB();
	Spinner sp1;
	EditText et1, et2;
	Button btn1;
	String id;
	/**
	 * Rows from RunningGet, in spinner order after the leading placeholder; the save task maps
	 * spinner position p to list index p - 1.
	 */
	ArrayList<Map<String, Object>> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3_e_add);
		// 连接webService
		webDB.SetAddress(c);
		setTitle("排班");
		pm.BindBgImg(this);
		// 绑定控件
		ControlsBind();
		// 绑定数据
		DataBind();
	}

	private void ControlsBind() {
		sp1 = (Spinner) findViewById(R.id.Page3_E_Add_spinner1);
		et1 = (EditText) findViewById(R.id.Page3_E_Add_editText1);
		et2 = (EditText) findViewById(R.id.Page3_E_Add_editText2);
		btn1 = (Button) findViewById(R.id.Page3_E_Add_button1);

		btn1.setOnClickListener(new btn1Listyener());
	}

	private void DataBind() {
		// 获取跳转传入的ID
		Intent me = getIntent();
		Bundle myBundle = me.getExtras();
		// The launcher must supply extras holding "id"; with no extras getExtras returns null and
		// this line throws.
		id = myBundle.getString("id");

		// 班次列表
		Task2 task2 = new Task2();
		task2.execute();
	}

	class Task2 extends AsyncTask<String, Integer, DataTable> {
		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}

		@Override
		protected DataTable doInBackground(String... params) {
			// Requests page 1 with a page size of 2000000000 (in effect every row), sorted by ID
			// ascending; only the Con table is kept.
			return webDB.RunningGet("ID", "asc", "1", "2000000000", "").Con;
		}

		@Override
		protected void onPostExecute(DataTable dt) {
			list = pm.DtToList(dt);
			// The 请选择 entry comes first, so the runname values sit one position lower than their
			// list index, which the position - 1 lookup in Task relies on.
			pm.SPBind(c, sp1, list, "runname", "请选择");
			pm.ProgressClose(myDialog);
		}
	}

	// 保存
	class Task extends AsyncTask<String, Integer, String> {
		/**
		 * These initializers run when the task is constructed in onClick on the UI thread, so the
		 * widgets are read there and not in doInBackground.
		 */
		String dateStar = et1.getText().toString().trim();
		String dateEnd = et2.getText().toString().trim();
		/**
		 * Position 0 is the placeholder and becomes "-1"; for example, position 3 reads the ID of
		 * list index 2.
		 */
		String RunningID= (sp1.getSelectedItemPosition() == 0) ? "-1" : list
				.get(sp1.getSelectedItemPosition() - 1).get("ID").toString();

		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}

		@Override
		protected void onPostExecute(String result) {
			// Success is the literal string ok; any other text is shown to the user as the error
			// message.
			if (result.equals("ok")) {
				Intent i = new Intent();
				i.setClass(Page3_E_Add.this, Page3_E_View.class);
				Bundle mBundle = new Bundle();
				mBundle.putCharSequence("id", id);
				i.putExtras(mBundle);
				startActivity(i);
				// Finishing removes this form from the back stack, so Back from the view does not
				// return to it.
				finish();
			} else {
				pm.ShowWarn(c, result);
			}
			// The progress dialog is closed on both branches.
			pm.ProgressClose(myDialog);
		}

		@Override
		protected String doInBackground(String... params) {
			// 逻辑处理
			String res = webDB.PersonViewAdd(id, RunningID, dateStar, dateEnd);
			return res;
		}
	};

	// 保存
	class btn1Listyener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Task task = new Task();
			task.execute();
		}
	}
}
