/*
 * Pages through the system log, highest id first, with footer paging buttons and a button that
 * opens Page6_C_Search. The operator name, log text and date range filters arrive as extras on a
 * new Page6_C and are re-read on every DataBind. index holds the requested page and is reset from
 * the page number the query reports. Tapping a row opens Page6_C_View with that row's id.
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

public class Page6_C extends Activity {
    WebDB webDB=new WebDB();
    PublicMethod pm=new PublicMethod();
    final Context c=this;	

    ListView ls1;
    ArrayList<Map<String, Object>> list;
    String OperName,LogContent,startDate,endDate;
    /**
     * The requested page. It can briefly be 0 or 2000000000 after Previous or Last, until DataBind
     * replaces it with the reported page.
     */
    int index=1;
    
    Button btn2;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page6_c);
        webDB.SetAddress(c);
        this.setTitle("系统日志");
		pm.BindBgImg(this);
        ControlsBind();
        DataBind();
    }
    
    private void ControlsBind(){
    	ls1=(ListView) findViewById(R.id.Page6_C_listView1);
    	//添加尾页
		LinearLayout loadingView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.page_foot, null); 
		ls1.addFooterView(loadingView);
		Button b1=(Button) ls1.findViewById(R.id.Page_Foot_button1);
		b1.setOnClickListener(new PageClick());
		Button b2=(Button) ls1.findViewById(R.id.Page_Foot_button2);
		b2.setOnClickListener(new PageClick());
		Button b3=(Button) ls1.findViewById(R.id.Page_Foot_button3);
		b3.setOnClickListener(new PageClick());
		Button b4=(Button) ls1.findViewById(R.id.Page_Foot_button4);
		b4.setOnClickListener(new PageClick());
    	
    	btn2=(Button) findViewById(R.id.Page6_C_button2);
    	btn2.setOnClickListener(new btn2Listener());
    }

    class btn2Listener implements View.OnClickListener {
		public void onClick(View v) {
			Intent i=new Intent(Page6_C.this,Page6_C_Search.class);
			startActivity(i);
		}
    }

    class PageClick implements View.OnClickListener {
		public void onClick(View v) {
			// First sets page 1, Previous and Next step by one, and Last asks for page 2000000000.
			// All four reload through DataBind.
			switch(v.getId()){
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
			}
			DataBind();
		}
    }
    
    private void DataBind(){
        try{
        	// Missing extras throw here and are ignored, leaving all four filters null.
        	Bundle bundle=getIntent().getExtras();
       		OperName=bundle.getString("OperName");
       		LogContent=bundle.getString("LogContent");
       		startDate=bundle.getString("startDate");
       		endDate=bundle.getString("endDate");
        }catch(Exception e){}
        
        // Sorted by id in descending order, unlike the attendance list, which sorts ascending.
        DataSet ds=webDB.SysLogGet("id", "desc", index+"", MyConfig.pageSize,OperName,	LogContent,	startDate,	endDate);
        list=pm.DtToList(ds.Con);
        
        SimpleAdapter listAdapter = new SimpleAdapter(
  			 this, //上下文环境
  			 list, //数据项
  			 R.layout.item_style_6, //列表项布局
  			 new String[]{"LogContent", "LogTimeShow"}, 
  			 new int[]{R.id.ItemStyle6_tv1, R.id.ItemStyle6_tv2}
  			 );
        ls1.setAdapter(listAdapter);
        
        //页数及尾页
		TextView t1=(TextView)ls1.findViewById(R.id.Page_Foot_textView1);
		// The footer label reads "current/total", for example "1/12", taken from row 0 of ds.Para.
		t1.setText(ds.Para.GetValue(0, "index")+"/"+ds.Para.GetValue(0, "pSum"));
		// Keeping index in step with the reported page makes the next Previous or Next move from
		// the page on screen.
		index=Integer.parseInt(ds.Para.GetValue(0, "index"));
        
        //定义项目单击事件
        ls1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				Intent i=new Intent();
				i.setClass(Page6_C.this,Page6_C_View.class);
				Bundle mBundle=new Bundle();
				String id=list.get(arg2).get("id").toString();
				mBundle.putCharSequence("id", id);
				i.putExtras(mBundle);
				startActivity(i);
				// This log list is closed when a row opens its detail screen.
				finish();
			}
        });
    }
}
