/*
 * Detail screen for one employee's schedule. From the id in the launching intent, a single
 * background task fetches the person record and all of that person's schedule entries. It then
 * shows a person summary in a text view and the entries in a list. Each row's delete button asks
 * for confirmation, deletes the entry in a second task and reloads by restarting this same
 * activity with the same id. The add button hands the id to Page3_E_Add, which returns here after
 * a successful save.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page3_E_View extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	AlertDialog myDialog;
	final Context c = this;
	TextView et1;
	ListView ls1;
	Button btn1;
	/**
	 * One holder field is shared by all rows; getView reassigns it on every call, so it only
	 * refers to the row being bound at that moment.
	 */
	ViewHolder holder;
	String id;
	/**
	 * Schedule rows, written in doInBackground and read in onPostExecute to build the adapter.
	 */
	ArrayList<Map<String, Object>> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3_e_view);
		// 连接webServer
		webDB.SetAddress(c);
		setTitle("排班详细");
		pm.BindBgImg(this);
		// 绑定控件
		ControlsBind();
		// 绑定数据
		Task task = new Task();
		task.execute();
	}

	private void ControlsBind() {
		et1 = (TextView) findViewById(R.id.Page3_E_View_textView1);
		ls1 = (ListView) findViewById(R.id.Page3_E_View_listView1);
		btn1 = (Button) findViewById(R.id.Page3_E_View_button1);
		btn1.setOnClickListener(new btn1Listener());
	}

	class MyAdapter2 extends BaseAdapter {
		Context mContext;
		LayoutInflater mInflater;
		ArrayList<Map<String, Object>> mData;

		public MyAdapter2(Context context, ArrayList<Map<String, Object>> data) {
			mContext = context;
			mData = data;
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows carry their ViewHolder in the tag, so the findViewById lookups run
			// only when a row is first inflated.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_style_3, null);
				holder = new ViewHolder();
				holder.textView1 = (TextView) convertView
						.findViewById(R.id.ItemStyle3_tv1);
				holder.textView2 = (TextView) convertView
						.findViewById(R.id.ItemStyle3_tv2);
				holder.textView3 = (TextView) convertView
						.findViewById(R.id.ItemStyle3_tv3);
				holder.btn1 = (Button) convertView
						.findViewById(R.id.ItemStyle3_button1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The texts are set on every call because a recycled view may still show another row's
			// values.
			holder.textView1.setText(mData.get(position)
					.get("dateStart").toString());
			holder.textView2.setText(mData.get(position)
					.get("dateEnd").toString());
			holder.textView3.setText(mData.get(position).get("runName")
					.toString());
			// A fresh listener is attached each time a row is bound and captures this call's
			// position, so a recycled button acts on the row it currently shows.
			holder.btn1.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					View layout = LayoutInflater.from(c).inflate(R.layout.msgconfirm, null);
					final AlertDialog myDialog = new AlertDialog.Builder(c).create(); 
					myDialog.show();
					// The custom msgconfirm layout is applied after show so it replaces the window
					// content the dialog installs when first shown; the text and buttons are then
					// looked up in it.
					myDialog.getWindow().setContentView(layout);
					TextView et = (TextView) myDialog.findViewById(R.id.MsgConfirm_textView1);
					et.setText("确定删除吗？");
					
					Button close = (Button) myDialog.findViewById(R.id.MsgConfirm_button1);
					Button close2 = (Button) myDialog.findViewById(R.id.MsgConfirm_button2);
					
					close.setOnClickListener(new android.view.View.OnClickListener() {
				            public void onClick(View v) {
				            	myDialog.cancel();
				            	Task2 task2 = new Task2();
				            	// Deletes by the row's id field, not by its list position.
				            	task2.execute(mData.get(position).get("id").toString());
				            } 
					});
					
					close2.setOnClickListener(new android.view.View.OnClickListener() {
			            public void onClick(View v) {
			            	myDialog.cancel();
			            } 
					});
					
				}
			});
			return convertView;
		}
	}

	// 绑定数据Task
	class Task extends AsyncTask<String, Integer, DataTable> {
		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
			// 获取跳转传入的ID
			Intent me = getIntent();
			Bundle myBundle = me.getExtras();
			// The id is read here on the UI thread, before doInBackground uses it.
			id = myBundle.getString("id");
		}

		@Override
		protected void onPostExecute(DataTable dt) {
			// Only row 0 of the person table is used; sex shows 男 when the value equals the string
			// true and 女 for anything else.
			String textShow = "账号：" + dt.GetValue(0, "account") + "\n"
					+ "部门名称：" + dt.GetValue(0, "departName") + "\n" + "员工姓名："
					+ dt.GetValue(0, "name") + "\n"
					+ "员工性别："
					+ ((dt.GetValue(0, "sex").equals("true")) ? "男" : "女");
			et1.setText(textShow);
			ls1.setAdapter(new MyAdapter2(c, list));
			pm.ProgressClose(myDialog);
		}

		@Override
		protected DataTable doInBackground(String... params) {
			// 逻辑处理
			DataTable dt = webDB.PersonGetById(id);
			// Both web calls run here; list is set as a side effect so onPostExecute can bind it
			// alongside the returned person table.
			DataTable dt2 = webDB.PersonViewGetByPerson("ID", "asc", "1",
					"2000000000", id).Con;
			list = pm.DtToList(dt2);
			return dt;
		}
	};

	// 删除Task
	class Task2 extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			return webDB.PersonViewDelete(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// The delete result is not inspected; the screen always reloads by starting a new
			// instance with the same id and finishing this one.
			Intent i=new Intent(Page3_E_View.this,Page3_E_View.class);
			Bundle mBundle = new Bundle();
			mBundle.putCharSequence("id", id);
			i.putExtras(mBundle);
			startActivity(i);
			finish();
		}
	}

	class ViewHolder {
		TextView textView1;
		TextView textView2;
		TextView textView3;
		Button btn1;
	}

	// 添加按钮
	class btn1Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Page3_E_View.this, Page3_E_Add.class);
			Bundle mBundle = new Bundle();
			mBundle.putCharSequence("id", id);
			i.putExtras(mBundle);
			startActivity(i);
			// Finishing means that after a save, Page3_E_Add can open a new view without this
			// stale copy underneath.
			finish();
		}
	}
}
