/*
 * Lists shift records, optionally filtered by a "runname" extra, and leads to the detail, add and
 * search screens. ListViewBind takes the DataTable from the Con field of the webDB.RunningGet
 * result and converts it with pm.DtToList into the list field. A SimpleAdapter is bound to that
 * same list, so a clicked position indexes its own row. The search screen returns by starting a
 * new instance with "runname".
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Map;

public class Page3_D extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<Map<String,Object>> list;
	final Context c=this;
	/**
	 * Empty by default, and used as the filter when no extras arrive.
	 */
	String runname="";
	Button btn1,btn2;
	ListView ls1;
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_d);
        
        webDB.SetAddress(c);
        setTitle("班次维护");
        pm.BindBgImg(this);
        
        ControlsBind();
        ListViewBind();
    }
    
    //控件绑定
    private void ControlsBind()
    {
    	ls1=(ListView) findViewById(R.id.Page3_D_listView1);
    	btn1=(Button) findViewById(R.id.Page3_D_button1);
    	btn2=(Button) findViewById(R.id.Page3_D_button2);
    	
    	btn1.setOnClickListener(new btn1Listener());
    	btn2.setOnClickListener(new btn2Listener());
    }
    
    private void ListViewBind()
    {
    	//更新数据搜索条件
    	try
    	{
	        // Without extras getExtras() returns null and the next line throws; the empty catch
	        // keeps runname as "".
	        Bundle extras=getIntent().getExtras();
	        runname=extras.getString("runname");
    	}
    	catch(Exception e)
    	{
    	}
    	
    	DataTable dt=webDB.RunningGet("ID", "asc", "1", "2000000000", runname).Con;
    	list=pm.DtToList(dt);
        SimpleAdapter adapter=new SimpleAdapter
	    (
	    	this,
	    	list,
	        R.layout.item_style_1,
	        new String[] {"runname"},
	        new int[]{R.id.ItemStyle1_tv1}
	     );
	     ls1.setAdapter(adapter);
	     ls1.setOnItemClickListener(new OnItemClickListener()
	     {

			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3)
			{
				//点击查看详细
		    	Intent i=new Intent();
		    	i.setClass(Page3_D.this,Page3_D_View.class);
		    	
		    	Bundle mBundle=new Bundle();
		    	// The row key here is upper-case "ID", while the detail screen receives the value
		    	// under lower-case "id".
		    	String id=list.get(arg2).get("ID").toString();
				mBundle.putCharSequence("id", id);//id
				i.putExtras(mBundle);
		    	startActivity(i);
		    	finish();
			}
	     });
    }
    
  
    
    //btn1
    class btn1Listener implements OnClickListener
    {
		public void onClick(View v) 
		{
			Intent i=new Intent(Page3_D.this,Page3_D_Add.class);
			startActivity(i);
			// This list is finished, so it is not on the back stack behind the add screen.
			finish();
		}
    }
    
    //btn2
    class btn2Listener implements OnClickListener
    {
		public void onClick(View v) 
		{
			Intent i=new Intent(Page3_D.this,Page3_D_Search.class);
			// Not finished, so the search screen opens over this list.
			startActivity(i);
		}
    }
}
