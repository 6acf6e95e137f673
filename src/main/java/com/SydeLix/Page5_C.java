/*
 * Shows a paged leave report with optional department, person and date-range filters taken from
 * the extras. It follows the same cycle as the daily detail list: footer buttons change index, and
 * DataBind reloads the page from LeaveReportGet, rebuilds the adapter, shows "index/pSum" and
 * resets index from the reply. A row tap opens Page5_C_View with the row's ID and finishes this
 * screen. The search button opens Page5_C_Search and keeps this screen open.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page5_C extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c = this;
	ArrayList<Map<String,Object>> list;
	
	ListView ls1;

	Button btn2;
	
	String departId;
	String personId;
	String startDate;
	String endDate;
	/**
	 * Page number requested; after each load it is replaced with the index the server reported.
	 */
	int index=1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_c);

        webDB.SetAddress(c);
        setTitle("请假报表");
		pm.BindBgImg(this);
        
        //控件绑定
        ControlsBind();   
        
        //事件
        DataBind();     
        
    }
    
    private void ControlsBind() 
    {
    	ls1=(ListView)findViewById(R.id.Page5_C_listView1);		
    	LinearLayout loadingView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.page_foot, null);
    	// Must come before the lookups below, which find the paging controls through ls1.
    	ls1.addFooterView(loadingView);
    	
    	Button b1=(Button)ls1.findViewById(R.id.Page_Foot_button1);
    	b1.setOnClickListener(new PageClick());
    	Button b2=(Button)ls1.findViewById(R.id.Page_Foot_button2);
    	b2.setOnClickListener(new PageClick());
    	Button b3=(Button)ls1.findViewById(R.id.Page_Foot_button3);
    	b3.setOnClickListener(new PageClick());
    	Button b4=(Button)ls1.findViewById(R.id.Page_Foot_button4);
    	b4.setOnClickListener(new PageClick());
    	
    	btn2=(Button)findViewById(R.id.Page5_C_button2);
    	
    	btn2.setOnClickListener(new btn2Listener());
	}
    
    class btn2Listener implements OnClickListener
	{
		public void onClick(View v) 
		{
			Intent i=new Intent(Page5_C.this,Page5_C_Search.class);
			startActivity(i);
		}
	}

	private void DataBind()
	{	
		// If the activity was started without extras, the exception is swallowed and all four
		// filters keep their current values, null on first load.
		try
		{
			Bundle bundle=getIntent().getExtras();
			departId=bundle.getString("departId");
			personId=bundle.getString("personId");
			startDate=bundle.getString("startDate");
			endDate=bundle.getString("endDate");
		}catch(Exception ex){}
		
		DataSet ds=webDB.LeaveReportGet("ID", "asc", index+"", MyConfig.pageSize, departId, personId, startDate, endDate);
		list=pm.DtToList(ds.Con);
		
		// Each row shows account, name and leave type; the row's ID stays in the map for the click
		// handler.
		SimpleAdapter adapter=new SimpleAdapter(this,list,R.layout.item_style_5,
				new  String[]{"personAccount","personName","leaveTypeName"},
				new int[]{R.id.ItemStyle5_tv1,R.id.ItemStyle5_tv2,R.id.ItemStyle5_tv3});
		ls1.setAdapter(adapter);
		
		TextView t1=(TextView)ls1.findViewById(R.id.Page_Foot_textView1);
		t1.setText(ds.Para.GetValue(0, "index")+"/"+ds.Para.GetValue(0, "pSum"));
		// For example, asking for page 2000000000 and getting back "7" makes the next decrement
		// request page 6.
		index=Integer.parseInt(ds.Para.GetValue(0, "index"));
		
		ls1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3)
			{
				Intent i=new Intent();
				i.setClass(Page5_C.this, Page5_C_View.class);
				Bundle mBundle=new Bundle();
				// arg2 indexes list directly for data rows.
				String id=list.get(arg2).get("ID").toString();
				mBundle.putCharSequence("id",id);
				i.putExtras(mBundle);
				startActivity(i);		
				finish();
			}
		});
	}
	
    class PageClick implements OnClickListener
    {
		public void onClick(View v) 
		{
			// Footer buttons are told apart by id: the first sets index to 1, the second
			// decrements, the third increments and the fourth sets 2000000000. DataBind then
			// reloads and re-registers the item listener.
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
					index=2000000000;
					break;
				default:
					break;
			}
			DataBind();
		}
    }
}
