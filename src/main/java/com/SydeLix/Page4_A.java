/*
 * Paged list of sign-in correction records. The launching intent may carry department, person name
 * and date filters, and each load fetches one page for the current index in the background. A
 * footer with four buttons moves to the first, previous, next or last page by changing index and
 * reloading. After each load, index is replaced with the page number the reply reports. Tapping a
 * row opens Page4_A_View with that row's CheckInOut_Joint value. The add button replaces this
 * screen with Page4_A_Add, while the search button opens Page4_A_Search on top of it.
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

public class Page4_A extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	ListView ls1;
	/**
	 * Current 1-based page number; overwritten after every load with the reply's index value.
	 */
	int index = 1;
	Button btn1, btn2;
	ArrayList<Map<String, Object>> list;
	String startDate, endDate,departId,personName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page4_a);
		// 连接webserver
		webDB.SetAddress(c);
		setTitle("补签处理");
		pm.BindBgImg(this);
		// 绑定控件
		ControlsBind();
		// 绑定数据
		DataBind();
	}
	
	private void ControlsBind() {
		// 绑定数据Listview
		ls1 = (ListView) findViewById(R.id.Page4_A_listView1);
		// 绑定分页按钮点击事件
		LinearLayout loadingView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.page_foot, null);
		ls1.addFooterView(loadingView);
		// The footer was inflated detached and added as a footer view, so its buttons are found
		// through the ListView.
		Button b1 = (Button) ls1.findViewById(R.id.Page_Foot_button1);
		b1.setOnClickListener(new PageClick());
		Button b2 = (Button) ls1.findViewById(R.id.Page_Foot_button2);
		b2.setOnClickListener(new PageClick());
		Button b3 = (Button) ls1.findViewById(R.id.Page_Foot_button3);
		b3.setOnClickListener(new PageClick());
		Button b4 = (Button) ls1.findViewById(R.id.Page_Foot_button4);
		b4.setOnClickListener(new PageClick());
		//绑定按钮
		btn1 = (Button) findViewById(R.id.Page4_A_button1);
		btn2 = (Button) findViewById(R.id.Page4_A_button2);
		btn1.setOnClickListener(new btn1Listener());
		btn2.setOnClickListener(new btn2Listener());
	}

	private void DataBind() {
		try{
			// When the activity starts without extras, getExtras returns null, the exception is
			// swallowed, and the filters stay null. Paging re-runs this and rereads the same
			// intent each time.
			Intent me = getIntent();
			Bundle myBundle = me.getExtras();
			departId=myBundle.getString("departId");
			personName=myBundle.getString("personName");
			startDate=myBundle.getString("startDate");
			endDate=myBundle.getString("endDate");
		}catch(Exception e){}
		Task task = new Task();
		task.execute();
	}

	class Task extends AsyncTask<String, Integer, DataSet> {
		@Override
		protected DataSet doInBackground(String... params) {
		//原数据
		DataSet ds=webDB.CheckInGet("CheckInOut_Joint", "asc", index+"",MyConfig.pageSize, departId,personName,startDate,endDate);
		return ds;
		}

		@Override
		protected void onPostExecute(DataSet ds) {
		// listview
		list = pm.DtToList(ds.Con);
		// Each row shows personName and CheckTimeShow; the whole adapter is replaced on every page
		// load.
		SimpleAdapter adapter = new SimpleAdapter(c, list,
				R.layout.item_style_4, new String[] { "personName", "CheckTimeShow" },
				new int[] { R.id.ItemStyle4_tv1, R.id.ItemStyle4_tv2 });
		ls1.setAdapter(adapter);
		// 分页
		TextView t1 = (TextView) ls1.findViewById(R.id.Page_Foot_textView1);
		// The footer text reads as index/pSum, for example 3/5.
		t1.setText(ds.Para.GetValue(0, "index") + "/"
				+ ds.Para.GetValue(0, "pSum"));
		// Pressing next on page 3 requests 4; pressing last requests 2000000000, and index then
		// becomes whatever page number the reply reports.
		index = Integer.parseInt(ds.Para.GetValue(0, "index"));
		// Set again after each load, so a tap reads the current page's list.
		ls1.setOnItemClickListener(new  AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				//跳转到详细页面，传值（CheckInOut_Joint）
				Intent i = new Intent();
				i.setClass(Page4_A.this, Page4_A_View.class);
				Bundle mBundle = new Bundle();
				String id=list.get(position).get("CheckInOut_Joint").toString();
				mBundle.putCharSequence("id", id); 
				i.putExtras(mBundle); 
				startActivity(i);
				finish();
			}  
		});
		}
	}

	class PageClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Page_Foot_button1:
				index = 1;
				break;
			case R.id.Page_Foot_button2:
				// No bound is applied here; the next reply's index value replaces whatever was
				// sent.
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
	
	//添加按钮
	class btn1Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Page4_A.this, Page4_A_Add.class);
			startActivity(i);
			finish();
		}
	}
	
	//搜索按钮
	class btn2Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Page4_A.this, Page4_A_Search.class);
			// Unlike the add button, this does not finish, so Back from the search form returns to
			// the current page.
			startActivity(i);
		}
	}
}
