/*
 * Lists time-slice records in a ListView, optionally filtered by a "Tname" extra, and leads to the
 * detail, add and search screens. ListViewBind fetches rows through webDB and converts the table
 * with pm.DtToList into the list field. The adapter is built on that same list, so a clicked
 * position maps back to its row's "id". The search screen returns here by launching a new instance
 * that carries "Tname".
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

public class Page3_C extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<Map<String,Object>> list;
	final Context c=this;
	/**
	 * Default filter, kept when the activity starts without extras.
	 */
	String Tname="";
	ListView ls1;
	Button btn1,btn2;
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_c);
        
        webDB.SetAddress(c);
        setTitle("时段维护");
        pm.BindBgImg(this);
        
        ControlsBind();
        ListViewBind();
    }
    
    //控件绑定
    private void ControlsBind()
    {
    	ls1=(ListView) findViewById(R.id.Page3_C_listView1);
    	btn1=(Button) findViewById(R.id.Page3_C_button1);
    	btn2=(Button) findViewById(R.id.Page3_C_button2);
    	
    	btn1.setOnClickListener(new btn1Listener());
    	btn2.setOnClickListener(new btn2Listener());
    }
    
    private void ListViewBind()
    {
    	//更新数据搜索条件
    	try
    	{
	        // Without extras getExtras() returns null and the next line throws; the empty catch
	        // swallows that, so Tname stays "".
	        Bundle extras=getIntent().getExtras();
	        Tname=extras.getString("Tname");
    	}
    	catch(Exception e)
    	{
    	}
    	
    	DataTable dt=webDB.SliceGet("id", "asc", "1", "2000000000", Tname);
    	list=pm.DtToList(dt);
        // Each row shows its map's "Tname" value in ItemStyle1_tv1.
        SimpleAdapter adapter=new SimpleAdapter
	    (
	    	this,
	    	list,
	        R.layout.item_style_1,
	        new String[] {"Tname"},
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
		    	i.setClass(Page3_C.this,Page3_C_View.class);
		    	
		    	Bundle mBundle=new Bundle();
		    	// arg2 is the clicked position, and the adapter wraps this same list, so
		    	// list.get(arg2) is that row's map. toString throws if the map has no "id".
		    	String id=list.get(arg2).get("id").toString();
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
			Intent i=new Intent(Page3_C.this,Page3_C_Add.class);
			startActivity(i);
			finish();
		}
    }
    
    //btn2
    class btn2Listener implements OnClickListener
    {
		public void onClick(View v) 
		{
			Intent i=new Intent(Page3_C.this,Page3_C_Search.class);
			// Unlike the add button, this does not finish, so the search screen opens over this
			// list. Page3_C_Search then starts a new filtered list and finishes itself.
			startActivity(i);
		}
    }
}
