/*
 * Lists raw check-in records one page at a time, filtered by optional extras, with a footer of
 * four paging buttons and a page counter. DataBind is the single reload path: the paging buttons
 * change index and call it again, and it takes the current page back from the server's reply.
 * Tapping a row opens its detail screen, and btn2 opens the search screen.
 */
package com.SydeLix;

import android.app.Activity;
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

public class Page5_A extends Activity {

	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	ArrayList<Map<String, Object>> list;
	ListView ls1;
	Button btn2;
	String departId;
	String personId;
	String personName;
	String startDate;
	String endDate;
	/**
	 * A 1-based page number, overwritten after each load with the page the server reports.
	 */
	int index = 1;//记录当前页
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_a);
        
        webDB.SetAddress(c);
        
        setTitle("原始记录");
        pm.BindBgImg(this);
        
        ControlsBind();
        DataBind();
    }

	private void ControlsBind(){
		ls1 = (ListView) findViewById(R.id.Page5_A_listView1);
		
		// The footer is added here, before DataBind sets the adapter, because older ListView
		// versions reject a footer added after setAdapter. Its buttons are found through ls1
		// because the footer lives inside the list.
		LinearLayout loadingView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.page_foot, null);  
		ls1.addFooterView(loadingView);  
		
		Button b1 = (Button) ls1.findViewById(R.id.Page_Foot_button1);
		b1.setOnClickListener(new PageClick());
		Button b2 = (Button) ls1.findViewById(R.id.Page_Foot_button2);
		b2.setOnClickListener(new PageClick());
		Button b3 = (Button) ls1.findViewById(R.id.Page_Foot_button3);
		b3.setOnClickListener(new PageClick());
		Button b4 = (Button) ls1.findViewById(R.id.Page_Foot_button4);
		b4.setOnClickListener(new PageClick());
		

        btn2 = (Button) findViewById(R.id.Page5_A_button2);
        btn2.setOnClickListener(new btn2Listener());
	}
	
	private void DataBind(){
		try
		{
		    Bundle bundle = getIntent().getExtras();
		    departId = bundle.getString("departId");
		    personId = bundle.getString("personId");
		    personName = bundle.getString("personName");
		    startDate = bundle.getString("startDate");
		    endDate = bundle.getString("endDate");
		}
		catch(Exception ex)
		{}
		
		DataSet ds = webDB.CheckInGetAll("CheckInOut_Joint", "asc", index + "", MyConfig.pageSize, departId, personId, personName, startDate, endDate);
		list = pm.DtToList(ds.Con);
		SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.item_style_4, new String[] {"personName","CheckTimeShow"}, new int[] {R.id.ItemStyle4_tv1,R.id.ItemStyle4_tv2});  
		ls1.setAdapter(adapter);  
		
		TextView t1 = (TextView) ls1.findViewById(R.id.Page_Foot_textView1);
		t1.setText(ds.Para.GetValue(0, "index") + "/" + ds.Para.GetValue(0, "pSum"));
		
		// Replacing index with the reported page keeps later Prev/Next steps relative to the page
		// actually shown, for example after the Last button asks for page 2000000000.
		index = Integer.parseInt(ds.Para.GetValue(0, "index"));
		
		ls1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent i = new Intent();
				i.setClass(Page5_A.this,Page5_A_View.class);
				 
				Bundle mBundle = new Bundle();  
				// The row id is read from the "CheckInOut_Joint" column, the same name passed as
				// the sort field above.
				String id = list.get(arg2).get("CheckInOut_Joint").toString();
				mBundle.putCharSequence("id",id);
				i.putExtras(mBundle);
				startActivity(i);
				finish();
			}
		});
	}
	
	//分页按钮事件
	class PageClick implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			switch(arg0.getId()){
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
					// 2000000000 is below Integer.MAX_VALUE (2147483647), so it parses. It serves
					// as the Last button's page request, and DataBind then replaces it with the
					// reported page.
					index = Integer.parseInt("2000000000");
					break;
			}
			
			DataBind();
		}
	}
	
	//高级搜索
	class btn2Listener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			Intent i = new Intent(Page5_A.this,Page5_A_Search.class);
			startActivity(i);
		}
	}
}
