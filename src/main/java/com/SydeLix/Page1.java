/*
 * Shows a two-entry submenu for basic information and opens Page1_A or Page1_B depending on which
 * entry is tapped.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Page1 extends Activity
{
	final Context c=this;
	PublicMethod pm=new PublicMethod();
	ListView ls1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page1);
		setTitle("基本信息");
		pm.BindBgImg(this);
		Bind();
	}
	private void Bind()
	{
		ls1=(ListView)findViewById(R.id.Page1_listView1);
		// Rows come from GetMenuData, with each map's menu_name filling the row text.
		SimpleAdapter listAdapter = new SimpleAdapter(this, GetMenuData(), R.layout.item_style_1, new String[]{ "menu_name" },
				new int[]{ R.id.ItemStyle1_tv1 });
		ls1.setAdapter(listAdapter);
		ls1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3)
			{
				// Any position other than 0 opens Page1_B. With the two entries from GetMenuData
				// that means only position 1, but any entry added later would also land here.
				if(arg2==0)
				{
					Intent i = new Intent(Page1.this,Page1_A.class);
					startActivity(i);
				}
				else
				{
					Intent i = new Intent(Page1.this,Page1_B.class);
					startActivity(i);
				}
			}
		});
	}

	private ArrayList<HashMap<String, String>> GetMenuData()
	 {
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			// The order of the adds fixes the positions the click handler tests: 部门管理 at 0 and
			// 员工管理 at 1.
			HashMap<String, String> map=new HashMap<String,String>();
			HashMap<String, String> map2=new HashMap<String,String>();
			map.put("menu_name","部门管理");
			map2.put("menu_name","员工管理");
			list.add(map);
			list.add(map2);
			return list;
	}
}
