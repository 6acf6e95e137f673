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

public class Page6 extends Activity {
	PublicMethod pm = new PublicMethod();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page6);
		setTitle("系统管理");
		pm.BindBgImg(this);
	    Bind();
	}

	private void Bind(){
		ListView listView = (ListView)findViewById(R.id.Page6_listView1);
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
				// arg2 follows the order built in GetMenuData, so the two must change together.
				if(arg2 == 0){
					//修改密码
					Intent i = new Intent(Page6.this,Page6_B.class);
					startActivity(i);
				}else if(arg2 == 1){
					//系统日志
					Intent i = new Intent(Page6.this,Page6_C.class);
					startActivity(i);
				}
			}
	    });
	}

	private ArrayList<HashMap<String, String>> GetMenuData(){
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>> ();
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("menu_name", "修改密码");
		list.add(map1);
		HashMap<String, String> map2 = new HashMap<String, String>();
		map2.put("menu_name", "系统日志");
		list.add(map2);
		return list;
	}
}
