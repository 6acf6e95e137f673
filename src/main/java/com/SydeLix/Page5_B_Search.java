/*
 * Search form for daily attendance details, with a department spinner and a person spinner that
 * reloads from the web service whenever the department changes. The button converts both spinner
 * positions to ids, opens Page5_B with them as departId and personId extras and then closes
 * itself, with no check made before navigating.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page5_B_Search extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c = this;
	/**
	 * Rows behind the spinners without their placeholder entry, so spinner position p maps to
	 * index p-1. list2 is set only once the department listener has fired.
	 */
	ArrayList<Map<String,Object>> list1;
	ArrayList<Map<String,Object>> list2;

	Spinner sp1;
	Spinner sp2;
	Button btn1;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_b_search);

        // Runs before DataBind, which makes web calls while the screen is created.
        webDB.SetAddress(c);
        setTitle("搜索考勤明细");
		pm.BindBgImg(this);
        
        //控件绑定
        ControlsBind();   
        
        //事件
        DataBind();  

    }
    

    private void ControlsBind() 
    {
    	sp1=(Spinner)findViewById(R.id.Page5_B_Search_spinner1);
    	sp2=(Spinner)findViewById(R.id.Page5_B_Search_spinner2);
    	btn1=(Button)findViewById(R.id.Page5_B_Search_button1);
    	
    	btn1.setOnClickListener(new btn1Listener());
	}

	private void DataBind()
	{
		list1=pm.DtToList(webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "").Con);		
		pm.SPBind(c, sp1, list1, "name", "请选择");
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
	        public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
	        {	
				// Position 0 yields "-1". For position 3 the id comes from list1.get(2), and the
				// persons for that department replace sp2's items.
				String s=sp1.getSelectedItemPosition()==0 ? "-1" : list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
				list2=pm.DtToList(webDB.PersonGetByDepart("id", "asc", "1", "2000000000", s).Con);				
				pm.SPBind(c, sp2, list2, "name", "请选择");
				
			}
            @Override
            public void onNothingSelected(AdapterView<?> arg0) 
            {
            	
            }
        });
	}

	class btn1Listener implements OnClickListener
	{
		public void onClick(View v) 
		{
			// Uses the same position-to-id rule as the department listener: "-1" when a spinner
			// shows position 0.
			String departId=sp1.getSelectedItemPosition()==0 ? "-1" : list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
			String personId=sp2.getSelectedItemPosition()==0 ? "-1" : list2.get(sp2.getSelectedItemPosition()-1).get("id").toString();
			
			Intent i=new Intent();
			i.setClass(Page5_B_Search.this, Page5_B.class);
			Bundle mBundle=new Bundle();
			mBundle.putCharSequence("departId",departId);	
			mBundle.putCharSequence("personId",personId);
			i.putExtras(mBundle);
			startActivity(i);		
			finish();
		}
	}
}
