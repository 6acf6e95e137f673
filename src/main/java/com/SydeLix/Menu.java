/*
 * Shows the main menu as a list whose entries depend on StatusInfo.role. Roles "0" and "1" get the
 * six entries from GetMenuData0, and any other role gets the five from GetMenuData1. Each Bind
 * method pairs its list with a click handler that maps list positions to Page activities, and the
 * last entry ends the process. The position numbers in each handler must stay in step with the
 * order in which the matching GetMenuData method adds its maps.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Menu extends Activity
{
	WebDB webDB=new WebDB();
	final Context c=this;
    PublicMethod pm=new PublicMethod();
    Button bjump1;
    Button bjump2;
    Button bjump3;
    Button bjump4;
    Button bjump5;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		webDB.SetAddress(c);
		setTitle("中正考勤管理");
		pm.BindBgImg(this);
		// role must be non-null here because equals is called on it; Login calls StatusInfo.set
		// before opening this screen.
		String role=StatusInfo.role;
		if(role.equals("0")||role.equals("1"))
		{
			Bind0();
		}
		else
		{
			Bind1();
		}
	}
	//-----系统管理员-----
	private void Bind0()
	{
		ListView listView = (ListView) findViewById(R.id.mian_listView1);
		// SimpleAdapter copies each map's menu_name value into the ItemStyle1_tv1 text view of the
		// item_style_1 row layout.
		SimpleAdapter listAdapter = new SimpleAdapter(this, GetMenuData0(), R.layout.item_style_1, new String[]{ "menu_name" },
				new int[]{ R.id.ItemStyle1_tv1 });
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3)
			{
				// Positions follow GetMenuData0: 0 基本信息 opens Page1, 1 考勤设置 opens Page3, 2 考勤处理
				// opens Page4, 3 查询统计 opens Page5, 4 系统管理 opens Page6, and 5 退出系统 exits.
				if(arg2==0)
				{
					Intent i = new Intent(Menu.this,Page1.class);
					startActivity(i);
				}
				else if(arg2==1)
				{
					Intent i = new Intent(Menu.this,Page3.class);
					startActivity(i);
				}
				else if(arg2==2)
				{
					Intent i = new Intent(Menu.this,Page4.class);
					startActivity(i);
				}
				else if(arg2==3)
				{
					Intent i = new Intent(Menu.this,Page5.class);
					startActivity(i);
				}
				else if(arg2==4)
				{
					Intent i = new Intent(Menu.this,Page6.class);
					startActivity(i);
				}
				else if(arg2==5)
				{
					// System.exit ends the whole process rather than just this activity.
					System.exit(0);
				}
			}
		});
	}

	 private ArrayList<HashMap<String, String>> GetMenuData0()
	 {
			// Each entry is its own map with a single menu_name key; the order of the adds sets
			// both the display order and the positions the Bind0 handler tests.
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map1=new HashMap<String,String>();
			HashMap<String, String> map2=new HashMap<String,String>();
			HashMap<String, String> map3=new HashMap<String,String>();
			HashMap<String, String> map4=new HashMap<String,String>();
			HashMap<String, String> map5=new HashMap<String,String>();
			HashMap<String, String> map6=new HashMap<String,String>();
			map1.put("menu_name","基本信息");
			map2.put("menu_name","考勤设置");
			map3.put("menu_name","考勤处理");
			map4.put("menu_name","查询统计");
			map5.put("menu_name","系统管理");
			map6.put("menu_name","退出系统");
			list.add(map1);
			list.add(map2);
			list.add(map3);
			list.add(map4);
			list.add(map5);
			list.add(map6);
			return list;
	}


	//------普通用户-----
	private void Bind1()
	{
		ListView listView = (ListView) findViewById(R.id.mian_listView1);
		SimpleAdapter listAdapter = new SimpleAdapter(this, GetMenuData1(), R.layout.item_style_1, new String[]{ "menu_name" },
				new int[]{ R.id.ItemStyle1_tv1 });
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3)
			{
				// These positions follow GetMenuData1. Page2 is reachable only from this menu and
				// Page3 only from the other.
				if(arg2==0)
				{
					Intent i = new Intent(Menu.this,Page2.class);
					startActivity(i);
				}
				else if(arg2==1)
				{
					Intent i = new Intent(Menu.this,Page4.class);
					startActivity(i);
				}
				else if(arg2==2)
				{
					Intent i = new Intent(Menu.this,Page5.class);
					startActivity(i);
				}
				else if(arg2==3)
				{
					Intent i = new Intent(Menu.this,Page6.class);
					startActivity(i);
				}
				else if(arg2==4)
				{
					System.exit(0);
				}
			}
		});
	}

	 private ArrayList<HashMap<String, String>> GetMenuData1()
	 {
			// Same shape as GetMenuData0, but without 考勤设置 and with 物流配送 first. Every shared entry
			// therefore sits at a different position than in the other menu, e.g. 考勤处理 is at 1
			// here and 2 there.
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map0=new HashMap<String,String>();
			HashMap<String, String> map1=new HashMap<String,String>();
			HashMap<String, String> map2=new HashMap<String,String>();
			HashMap<String, String> map3=new HashMap<String,String>();
			HashMap<String, String> map4=new HashMap<String,String>();
			map0.put("menu_name","物流配送");
			map1.put("menu_name","考勤处理");
			map2.put("menu_name","查询统计");
			map3.put("menu_name","系统管理");
			map4.put("menu_name","退出系统");
		    list.add(map0);
		    list.add(map1);
		    list.add(map2);
		    list.add(map3);
		    list.add(map4);
			return list;
	}

}
