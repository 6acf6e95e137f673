/*
 * Lists leave records one page at a time for the user in StatusInfo.id, optionally filtered by the
 * "startDate" and "endDate" extras. A footer holds four paging buttons and a page label. Each
 * button changes index and calls DataBind again, which starts Task to fetch that page and rebuild
 * the adapter. The page number in the reply then replaces index, so later steps start from the
 * page actually shown. Tapping a row opens its detail screen, and the two top buttons open the add
 * and search screens.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page4_C extends Activity {

	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();

	ListView ls1;
	ArrayList<Map<String, Object>> list;
	Button btn1;
	Button btn2;

	String startDate;
	String endDate;

	final Context c = this;
	/**
	 * One-based page number sent to LeaveGet. The footer buttons set it, and the reply then
	 * overwrites it.
	 */
	int index = 1;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4_c);

		webDB.SetAddress(c);

		setTitle("在线请假");
		pm.BindBgImg(this);
		ControlsBind();
		DataBind();
	}

	private void ControlsBind() {
		ls1 = (ListView) findViewById(R.id.Page4_C_listView1);

		LinearLayout loadingView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.page_foot, null);
		// The footer is added before any adapter is set. Its buttons and its label are then found
		// through ls1.
		ls1.addFooterView(loadingView);

		Button b1 = (Button) ls1.findViewById(R.id.Page_Foot_button1);
		b1.setOnClickListener(new PageClick());
		Button b2 = (Button) ls1.findViewById(R.id.Page_Foot_button2);
		b2.setOnClickListener(new PageClick());
		Button b3 = (Button) ls1.findViewById(R.id.Page_Foot_button3);
		b3.setOnClickListener(new PageClick());
		Button b4 = (Button) ls1.findViewById(R.id.Page_Foot_button4);
		b4.setOnClickListener(new PageClick());

		btn1 = (Button) findViewById(R.id.Page4_C_button1);
		btn2 = (Button) findViewById(R.id.Page4_C_button2);
		btn1.setOnClickListener(new btn1Listener());
		btn2.setOnClickListener(new btn2Listener());
	}

	private void DataBind() {
		try {
			Bundle bundle = getIntent().getExtras();
			startDate = bundle.getString("startDate");
			// When there are no extras, getExtras() returns null. The empty catch absorbs that and
			// leaves both dates null, and Task sends them as the filters.
			endDate = bundle.getString("endDate");
		} catch (Exception e) {

		}

		// Every page turn repeats this whole method: it rereads the extras, and Task rebuilds the
		// adapter. The date filters therefore persist across pages.
		Task task = new Task();
		task.execute();
	}

	class Task extends AsyncTask<String, Integer, DataSet> {
		@Override
		protected DataSet doInBackground(String... params) {
		// Passes the current user's id, the page number as text and the configured page size.
		DataSet ds = webDB.LeaveGet("id", "asc", index + "",
				MyConfig.pageSize, StatusInfo.id, startDate, endDate);
		return ds;
		}

		@Override
		protected void onPostExecute(DataSet ds) {
		list = pm.DtToList(ds.Con);

		SimpleAdapter adapter = new SimpleAdapter(c, list,
				R.layout.item_style_4, new String[] { "personName",
						"leaveTypeName" }, new int[] { R.id.ItemStyle4_tv1,
						R.id.ItemStyle4_tv2 });
		ls1.setAdapter(adapter);

		TextView t1 = (TextView) ls1.findViewById(R.id.Page_Foot_textView1);
		t1.setText(ds.Para.GetValue(0, "index") + "/" + ds.Para.GetValue(0, "pSum"));
		// Example: on page 3, the next button sends 4. The last button sends 2000000000, and
		// whatever page the reply reports becomes index, so the previous button then counts down
		// from that page.
		index = Integer.parseInt(ds.Para.GetValue(0, "index"));

		ls1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent i = new Intent();
				i.setClass(Page4_C.this, Page4_C_View.class);
				Bundle mBundle = new Bundle();
				// arg2 is the row position, and it is used directly as the list index.
				String id = list.get(arg2).get("id").toString();
				mBundle.putCharSequence("id", id);
				i.putExtras(mBundle);
				startActivity(i);
				finish();
			}
		});
		}
	}

	class PageClick implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Page_Foot_button1:
				// Buttons 1 to 4 go to the first, previous, next and last page. index is not
				// range-checked here.
				index = 1;
				break;
			case R.id.Page_Foot_button2:
				index--;
				break;
			case R.id.Page_Foot_button3:
				index++;
				break;
			case R.id.Page_Foot_button4:
				index = 2000000000;
				break;
			}

			DataBind();
		}
	}

	class btn1Listener implements View.OnClickListener {
		public void onClick(View v) {
			Intent i = new Intent(Page4_C.this, Page4_C_Add.class);
			// Only the add button finishes this screen; the search button leaves it in the back
			// stack.
			startActivity(i);
			finish();
		}
	}

	class btn2Listener implements View.OnClickListener {
		public void onClick(View v) {
			Intent i = new Intent(Page4_C.this, Page4_C_Search.class);
			startActivity(i);
		}
	}
}
