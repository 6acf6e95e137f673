/*
 * Shows attendance summary rows a page at a time, with footer paging buttons, a page label and a
 * button that opens Page5_D_Search. That search screen starts a new Page5_D with departId and
 * personId extras, which DataBind re-reads on every load. The paging buttons change index;
 * DataBind requests that page and then replaces index with the page number the result reports.
 * Tapping a row opens Page5_D_View with that row's id.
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

public class Page5_D extends Activity {
    WebDB webDB=new WebDB();
    PublicMethod pm=new PublicMethod();
    final Context c=this;	

    ListView ls1;
    ArrayList<Map<String, Object>> list;
    String departId,personId;
    /**
     * Page requested by the next DataBind. It is overwritten after each query by the page number
     * the result reports.
     */
    int index=1;
    
    Button btn2;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_d);
        webDB.SetAddress(c);
        this.setTitle("考勤汇总");
		pm.BindBgImg(this);
        ControlsBind();
        DataBind();
    }
    
    private void ControlsBind(){
    	ls1=(ListView) findViewById(R.id.Page5_D_listView1);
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
    	
    	btn2=(Button) findViewById(R.id.Page5_D_button2);
    	btn2.setOnClickListener(new btn2Listener());
    }

    class btn2Listener implements View.OnClickListener {
		public void onClick(View v) {
			Intent i=new Intent(Page5_D.this,Page5_D_Search.class);
			startActivity(i);
		}
    }

    class PageClick implements View.OnClickListener {
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.Page_Foot_button1:
				index=1;
				break;
			case R.id.Page_Foot_button2:
				// On page 1, Previous takes index to 0. That value is sent as is, and the reported
				// page then replaces it.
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
        	// When the intent has no extras, the exception is swallowed and both filters stay
        	// null. Every page change re-reads the same extras, so the filters persist across
        	// pages.
        	Bundle bundle=getIntent().getExtras();
       		departId=bundle.getString("departId");
       		personId=bundle.getString("personId");
        }catch(Exception e){}
        
        DataSet ds=webDB.GatherReportGet("id", "asc", index+"", MyConfig.pageSize, departId, personId);
        list=pm.DtToList(ds.Con);
        
        SimpleAdapter listAdapter = new SimpleAdapter(
  			 this, //上下文环境
  			 list, //数据项
  			 R.layout.item_style_4, //列表项布局
  			 new String[]{"departName", "personName"}, 
  			 new int[]{R.id.ItemStyle4_tv1, R.id.ItemStyle4_tv2}
  			 );
        ls1.setAdapter(listAdapter);
        
        //页数及尾页
		TextView t1=(TextView)ls1.findViewById(R.id.Page_Foot_textView1);
		// Row 0 of ds.Para carries the current page and the page count, shown as, for example,
		// "2/5".
		t1.setText(ds.Para.GetValue(0, "index")+"/"+ds.Para.GetValue(0, "pSum"));
		// Syncing from the result keeps later Previous and Next steps relative to the page
		// actually shown. For example, a Last click that asks for 2000000000 becomes 5 if 5 is
		// reported.
		index=Integer.parseInt(ds.Para.GetValue(0, "index"));
        
        //定义项目单击事件
        ls1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
				Intent i=new Intent();
				i.setClass(Page5_D.this,Page5_D_View.class);
				Bundle mBundle=new Bundle();
				String id=list.get(arg2).get("id").toString();
				mBundle.putCharSequence("id", id);
				i.putExtras(mBundle);
				startActivity(i);
				finish();
			}
        });
    }
}
