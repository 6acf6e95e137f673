/*
 * Builds a search form for check-in records with a department spinner, a person spinner filled
 * from the chosen department, a name field and start and end date fields. onCreate binds the views
 * first and then loads departments, and each department choice reloads the person list from the
 * web service. On the button, the date pair goes to CheckInSearchCheck. Only an "ok" reply opens
 * Page5_A with the five filters as extras and closes this screen; any other reply is shown as a
 * warning.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page5_A_Search extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c = this;
	/**
	 * Departments in spinner order without the placeholder row, so spinner position p maps to
	 * list1 index p-1. list2 follows the same rule for persons and stays null until the first
	 * department selection event.
	 */
	ArrayList<Map<String,Object>> list1;
	ArrayList<Map<String,Object>> list2;
	AlertDialog myDialog;

	Spinner sp1;
	Spinner sp2;
	EditText et1;
	EditText et2;
	EditText et3;
	Button btn1;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_a_search);

        // Called before ControlsBind and DataBind, so it comes before every webDB call made while
        // loading.
        webDB.SetAddress(c);
        setTitle("搜索原始记录");
		pm.BindBgImg(this);
		
        //控件绑定
        ControlsBind();   
        
        //事件
        DataBind();  

    }
    
    private void ControlsBind() 
    {
    	sp1=(Spinner)findViewById(R.id.Page5_A_Search_spinner1);
    	sp2=(Spinner)findViewById(R.id.Page5_A_Search_spinner2);
    	et1=(EditText)findViewById(R.id.Page5_A_Search_editText1);
    	et2=(EditText)findViewById(R.id.Page5_A_Search_editText2);
    	et3=(EditText)findViewById(R.id.Page5_A_Search_editText3);
    	btn1=(Button)findViewById(R.id.Page5_A_Search_button1);		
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
				// Position 0 sends "-1" as the department id; position 2 reads list1.get(1) and
				// sends its "id" value.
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
			// Both ids use the department listener's rule: "-1" for position 0, otherwise the row
			// at position minus one.
			String departId=sp1.getSelectedItemPosition()==0 ? "-1" : list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
			String personId=sp2.getSelectedItemPosition()==0 ? "-1" : list2.get(sp2.getSelectedItemPosition()-1).get("id").toString();
			String personName=et3.getText().toString().trim();
			String startDate=et1.getText().toString().trim();
			String endDate=et2.getText().toString().trim();
			
			// Only the two date strings are checked; the reply is either "ok" or a message that is
			// shown to the user unchanged.
			String res=webDB.CheckInSearchCheck(startDate, endDate);
			if(res.equals("ok"))
			{
				Intent i=new Intent();
				i.setClass(Page5_A_Search.this, Page5_A.class);
				Bundle mBundle=new Bundle();
				mBundle.putCharSequence("departId",departId);	
				mBundle.putCharSequence("personId",personId);
				mBundle.putCharSequence("personName",personName);
				mBundle.putCharSequence("startDate",startDate);
				mBundle.putCharSequence("endDate",endDate);
				i.putExtras(mBundle);
				startActivity(i);		
				finish();
			}
			else
			{
				pm.ShowWarn(c, res);
			}
		}
	}
}
