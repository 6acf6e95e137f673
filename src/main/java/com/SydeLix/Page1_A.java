/*
 * Lists departments one page at a time. DataBind reads optional search filters from the launching
 * intent and starts Task, which fetches a page through WebDB.DepartGet using index and
 * MyConfig.pageSize. onPostExecute fills the list, writes "index/pSum" into the footer and adopts
 * the page number the reply carries. Footer buttons change index and call DataBind again. Tapping
 * a row opens Page1_A_View with that row's id, and the add button opens Page1_A_Add; both close
 * this screen, while the search button leaves it open.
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

public class Page1_A extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c=this;
	ArrayList<Map<String, Object>> list;
	ListView ls1;
	Button btn1;//添加
	Button btn2;//搜索

	String name="";//搜索字段
	String parentId="";//搜索字段
	String remark="";//搜索字段
	/**
	 * Requested page number, counted from 1, and overwritten after every load by the index in the
	 * reply.
	 */
	int index=1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page1_a);
		webDB.SetAddress(c);
		setTitle("部门管理");
		pm.BindBgImg(this);
		ControlsBind();
		DataBind();
	}
	private void ControlsBind()
	{
		ls1=(ListView)findViewById(R.id.Page1A_listView1);
		LinearLayout loadingView =(LinearLayout)LayoutInflater.from(this).inflate(R.layout.page_foot, null);
		ls1.addFooterView(loadingView);
		// The footer is attached to ls1 first so that these buttons can be found through
		// ls1.findViewById.
		Button b1=(Button)ls1.findViewById(R.id.Page_Foot_button1);
		b1.setOnClickListener(new PageClick());
		Button b2=(Button)ls1.findViewById(R.id.Page_Foot_button2);
		b2.setOnClickListener(new PageClick());
		Button b3=(Button)ls1.findViewById(R.id.Page_Foot_button3);
		b3.setOnClickListener(new PageClick());
		Button b4=(Button)ls1.findViewById(R.id.Page_Foot_button4);
		b4.setOnClickListener(new PageClick());

		btn1=(Button)findViewById(R.id.Page1A_button1);
		btn2=(Button)findViewById(R.id.Page1A_button2);
		btn1.setOnClickListener(new btn1Listener());
		btn2.setOnClickListener(new btn2Listener());

	}

	private void DataBind()
	{
		try
		{
			// If the screen is opened without extras, getExtras returns null, and the caught
			// exception leaves the three filters at their empty defaults.
			Bundle bundle = getIntent().getExtras();
			name=bundle.getString("name");
			parentId=bundle.getString("parentId");
			remark=bundle.getString("remark");
		}
		catch(Exception e)
		{

		}
		Task task=new Task();
		task.execute();
	}

	class Task extends AsyncTask<String,Integer,DataSet>
	{
		@Override
		protected DataSet doInBackground(String... params)
		{
		DataSet ds=webDB.DepartGet("id","asc",index+"",MyConfig.pageSize,name,parentId,remark);
		return ds;
		}

		@Override
		protected void onPostExecute(DataSet ds)
		{
		list=pm.DtToList(ds.Con);
		SimpleAdapter adapter = new SimpleAdapter(c,list,R.layout.item_style_1,new String[]{"name"},new int[]{R.id.ItemStyle1_tv1});
		ls1.setAdapter(adapter);
		TextView t1=(TextView)ls1.findViewById(R.id.Page_Foot_textView1);
		t1.setText(ds.Para.GetValue(0,"index")+"/"+ds.Para.GetValue(0,"pSum"));
		// Copying the reply's index back keeps later previous/next steps relative to the page
		// actually shown. For example, after the last-page button asks for page 2000000000, index
		// becomes the page number that came back.
		index=Integer.parseInt(ds.Para.GetValue(0,"index"));

		ls1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,	long arg3)
			{
				Intent intent=new Intent();
				intent.setClass(Page1_A.this,Page1_A_View.class);
				Bundle mBundle = new Bundle();
				// arg2 is used directly as the list index, since data rows start at position 0
				// with no header view.
				String id=list.get(arg2).get("id").toString();
				mBundle.putCharSequence("id",id);
				intent.putExtras(mBundle);
				Page1_A.this.startActivity(intent);
				finish();
			}
		});
		}
	}

	class PageClick implements View.OnClickListener
	{
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.Page_Foot_button1:
				index=1;
				break;
			case R.id.Page_Foot_button2:
				index--;
				break;
			case R.id.Page_Foot_button3:
				index++;
				break;
			case R.id.Page_Foot_button4:
				// Asks for an oversized page number to reach the end; the value kept is taken from
				// the reply in onPostExecute.
				index=2000000000;
				break;
			default:
				break;
			}
			DataBind();
		}
	}

	class btn1Listener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Intent i = new Intent(Page1_A.this,Page1_A_Add.class);
			startActivity(i);
			finish();
		}
	}

	class btn2Listener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Intent i = new Intent(Page1_A.this,Page1_A_Search.class);
			startActivity(i);
		}
	}

}
