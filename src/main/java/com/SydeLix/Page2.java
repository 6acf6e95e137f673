/*
 * Shows a one-item menu for the delivery section, built from GetMenuData through a SimpleAdapter.
 * Tapping the first row opens Page2_A.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Page2 extends Activity{    
    
	PublicMethod pm = new PublicMethod();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.page2);
		setTitle("物流配送");
		pm.BindBgImg(this);

		Bind();	//绑定菜单动态生成
		
    }
    
	private void Bind()
	{
    	//获取List View控件对象,把它赋值给listView
    	ListView listView = (ListView) findViewById(R.id.Page1_listView1);
    	
    	// Each map's "menu_name" value goes into ItemStyle1_tv1 of the row layout.
    	SimpleAdapter simpleAdapter = new SimpleAdapter(this, GetMenuData(),
    					R.layout.item_style_1,new String[] { "menu_name" },new int[] {R.id.ItemStyle1_tv1});
    	
    	listView.setAdapter(simpleAdapter);	

	    //菜单绑定点击动作
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {
	        public void onItemClick(AdapterView<?> arg0,View arg1,int arg2,long arg3) 
	        {
	            // arg2 is the tapped position; only position 0 is handled, and other rows do
	            // nothing.
	            if(arg2==0)
	            {
		        	Intent i = new Intent(Page2.this, Page2_A.class);
		        	startActivity(i);
		        	
	            }

	        }
	
	    });		
		    	

	}
	
	private ArrayList<HashMap<String, String>> GetMenuData()
	{
    	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
    	HashMap<String, String> map = new HashMap<String, String>();
    	
    	map.put("menu_name", "配送订单");    	
    	list.add(map);
    	
    	return  list;
	}
}
