/*
 * Shows a fixed menu of four report screens, built by GetMenuData and displayed through a
 * SimpleAdapter; tapping a row opens the matching activity. This screen is not finished, so Back
 * returns to it.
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

public class Page5 extends Activity {
	PublicMethod pm = new PublicMethod();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page5);
		
		setTitle("查询统计");
		pm.BindBgImg(this);
	    Bind();
	}
	
	private void Bind(){
		ListView listView = (ListView)findViewById(R.id.Page5_listView1);
		SimpleAdapter listAdapter = new SimpleAdapter
		( 
		  this, 
		  GetMenuData(), 
		  R.layout.item_style_1, 
		  new String[]{"menu_name"}, 
		  new int[]{R.id.ItemStyle1_tv1}
		);
	    listView.setAdapter(listAdapter);
	    
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the row position and must follow the order in GetMenuData: row 2 opens
				// Page5_D and row 3 opens Page5_C. Reordering the maps means updating these
				// branches.
				if(arg2 == 0){
					//原始记录
					Intent i = new Intent(Page5.this,Page5_A.class);
					startActivity(i);
				}else if(arg2 == 1){
					//考勤明细
					Intent i = new Intent(Page5.this,Page5_B.class);
					startActivity(i);
				}else if(arg2 == 2){
					//考勤汇总
					Intent i = new Intent(Page5.this,Page5_D.class);
					startActivity(i);
				}else if(arg2 == 3){
					//请假报表
					Intent i = new Intent(Page5.this,Page5_C.class);
						startActivity(i);
				}
			}
	    });
	}
	
	private ArrayList<HashMap<String, String>> GetMenuData(){
		// Each map has a single key, "menu_name", which is the only key the adapter binds to
		// ItemStyle1_tv1.
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>> ();
		HashMap<String, String> map1 = new HashMap<String, String>(); 
		HashMap<String, String> map2 = new HashMap<String, String>(); 
		HashMap<String, String> map3 = new HashMap<String, String>(); 
		HashMap<String, String> map4 = new HashMap<String, String>(); 
		
		map1.put("menu_name", "原始记录");
		map2.put("menu_name", "考勤明细");
		map3.put("menu_name", "考勤汇总");
		map4.put("menu_name", "请假报表");
		
		// The order of these adds fixes the row positions the click handler relies on.
		list.add(map1);
		list.add(map2);
		list.add(map3);
		list.add(map4);
		
		return list;
	}
}
