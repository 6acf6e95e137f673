/*
 * Search form for employees. It loads all departments in the background into a spinner. When the
 * button is pressed, it forwards the selected department id and a trimmed name fragment to Page3_E
 * as extras, then finishes. A department id of "-1" means none was chosen.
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

public class Page3_E_Search extends Activity {
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	WebDB webDB = new WebDB();
	Spinner sp1;
	EditText et2;
	Button btn1;
	ArrayList<Map<String, Object>> list;
	AlertDialog myDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3_e_search);
		// 连接webservice
		webDB.SetAddress(c);
		setTitle("搜索员工");
		pm.BindBgImg(this);
		ControlsBind();
	}

	private void ControlsBind() {
		sp1 = (Spinner) findViewById(R.id.Page3_E_Search_spinner1);
		et2 = (EditText) findViewById(R.id.Page3_E_Search_editText2);
		btn1 = (Button) findViewById(R.id.Page3_E_Search_button1);
		// 获取部门
		Task task = new Task();
		// Runs asynchronously; list is only filled in onPostExecute, and the click handler needs
		// it for any non-placeholder selection.
		task.execute();
		//搜索
		btn1.setOnClickListener(new btn1Listyener());
	}

	class Task extends AsyncTask<String, Integer, DataTable> {
		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}

		@Override
		protected DataTable doInBackground(String... params) {
			// All departments sorted by id: page 1 with an effectively unlimited page size and
			// three empty filter strings.
			return webDB.DepartGet("id", "asc", "1", "2000000000", "",
					"", "").Con;
		}

		@Override
		protected void onPostExecute(DataTable dt) {
			list = pm.DtToList(dt);
			// Department names follow the 请选择 placeholder, so spinner position p maps to list
			// index p - 1.
			pm.SPBind(c, sp1, list, "name", "请选择");
			pm.ProgressClose(myDialog);
		}
	}

	class btn1Listyener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			//部门ID
			String s=(sp1.getSelectedItemPosition()==0)?"-1":list.get(sp1.getSelectedItemPosition()-1).get("id").toString();
			//员工姓名（模糊查找）
			String personName=et2.getText().toString().trim();
			//跳转到当前员工页面
			Intent intent = new Intent();
			// Page3_E receives departId and name. For example, position 2 sends the id of list
			// index 1, and an empty name field sends an empty string.
			intent.setClass(Page3_E_Search.this, Page3_E.class);
			Bundle mBundle = new Bundle();
			mBundle.putCharSequence("departId", s); 
			mBundle.putCharSequence("name", personName); 
			intent.putExtras(mBundle);
			startActivity(intent);
			// Finishing means Back from the results does not show this form again.
			finish();
		}
	}
}
