/*
 * Shows one shift's header (name, unit, cycle count) above a paged list of its day entries.
 * Tapping an entry opens Page3_D_Detail, and the delete button removes the shift after a
 * confirmation dialog. The page number lives in index, which PageClick and DataBind share:
 * PageClick changes it and calls DataBind, and DataBind requests that page and then overwrites
 * index with the page number the server reports. WebDB is called on the UI thread.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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

public class Page3_D_View extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;

	ArrayList<Map<String, Object>> list;

	ListView ls1;
	TextView et1;
	Button btn1;
	AlertDialog myDialog;
	String id;
	int index = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3_d_view);
		webDB.SetAddress(c);
		setTitle("班次详细");
		pm.BindBgImg(this);

		ControlsBind();
		DataBind();
	}

	private void ControlsBind() {
		ls1 = (ListView) findViewById(R.id.Page3_D_View_listView1);
		// The footer holds the four pager buttons and the page label. After addFooterView it is a
		// child of ls1, so ls1.findViewById can find them.
		LinearLayout loadingView = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.page_foot, null);
		ls1.addFooterView(loadingView);
		Button b1 = (Button) ls1.findViewById(R.id.Page_Foot_button1);
		b1.setOnClickListener(new PageClick());
		Button b2 = (Button) ls1.findViewById(R.id.Page_Foot_button2);
		b2.setOnClickListener(new PageClick());
		Button b3 = (Button) ls1.findViewById(R.id.Page_Foot_button3);
		b3.setOnClickListener(new PageClick());
		Button b4 = (Button) ls1.findViewById(R.id.Page_Foot_button4);
		b4.setOnClickListener(new PageClick());

		et1 = (TextView) findViewById(R.id.Page3_D_View_textView1);

		btn1 = (Button) findViewById(R.id.Page3_D_View_button1);
		btn1.setOnClickListener(new btn1Listyener());
	}

	private void DataBind() {
		// DataBind re-reads the id on every page change and also refreshes the header.
		id = getIntent().getExtras().getString("id");

		DataTable dt = webDB.RunningGetById(id);
		et1.setText("班次段名：" + dt.GetValue(0, "runname") + "\n" + "单位：" + dt.GetValue(0, "typeName")
				+ "\n" + "周期数：" + dt.GetValue(0, "cyclenum"));

		// 显示列表
		DataSet ds = webDB.RunningDetailsGetById("ID", "asc", index + "",
				MyConfig.pageSize, id);
		list = pm.DtToList(ds.Con);
		SimpleAdapter adapter = new SimpleAdapter(c, list, R.layout.item_style_1,
				new String[] { "DayIndexShow" }, new int[] { R.id.ItemStyle1_tv1 });
		ls1.setAdapter(adapter);
		// 显示分页索引
		TextView t1 = (TextView) ls1.findViewById(R.id.Page_Foot_textView1);
		// Shows the page as "index/pSum", for example "2/5".
		t1.setText(ds.Para.GetValue(0, "index") + "/"
				+ ds.Para.GetValue(0, "pSum"));
		// Replaces whatever PageClick set with the server's page number. If "last" sends
		// 2000000000 and the reply says 5, a later "previous" asks for 4.
		index = Integer.parseInt(ds.Para.GetValue(0, "index"));

		// 列表的点击事件
		  ls1.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
		  public void onItemClick(AdapterView<?> parent, View view, int position, 
				  long rowId) { 
			  Intent i = new Intent(); 
			  i.setClass(c, Page3_D_Detail.class);
			  Bundle mBundle = new Bundle();
			  // This local id shadows the shift id field. It is the clicked entry's "ID" column,
			  // which Page3_D_Detail receives as its "id".
			  String id = list.get(position).get("ID").toString();
			  mBundle.putCharSequence("id", id);
			  i.putExtras(mBundle); 
			  
			  startActivity(i); 
			  finish(); 
		  } 
	}); 

	}

	class btn1Listyener implements View.OnClickListener {
		public void onClick(View v) {
			// The dialog is kept in myDialog so MsgOKListener can cancel it.
			myDialog = pm
					.ShowConfirm(c, "确定删除吗?", new MsgOKListener());
		}
	}

	class MsgOKListener implements View.OnClickListener {
		public void onClick(View v) {
			// The dialog is dismissed before the delete call runs.
			myDialog.cancel();

			// 调用删除方法
			String res = webDB.RunningDelete(id);

			// 更新数据操作
			if (res.equals("ok")) {
				// 删除成功关闭当前界面
				Intent i = new Intent(c, Page3_D.class);
				// On "ok" the user returns to the Page3_D list and this screen closes. Any other
				// reply is shown as a warning and the screen stays open.
				startActivity(i);
				finish();
			} else {
				pm.ShowWarn(c, res);
			}
		}
	}

	class PageClick implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Page_Foot_button1:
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

}
