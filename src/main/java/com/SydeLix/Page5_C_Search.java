/*
 * Lets the user pick a department, a person in it and a date range, then opens Page5_C with those
 * filters. Choosing a department reloads the person spinner from the server, so list2 follows
 * sp1's current choice. On submit the dates go through webDB.CheckInSearchCheck, and only an "ok"
 * reply starts Page5_C. departId and personId are sent as "-1" when a spinner shows its first,
 * placeholder entry.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page5_C_Search extends Activity {
    WebDB webDB=new WebDB();
    PublicMethod pm=new PublicMethod();
    final Context c=this;	
    
    Spinner sp1,sp2;
    EditText et1,et2;
    Button btn1;
    /**
     * Rows behind sp1 and sp2. Spinner position n maps to row n-1, because position 0 is the
     * placeholder.
     */
    ArrayList<Map<String, Object>> list1,list2;
    AlertDialog myDialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_c_search);
        webDB.SetAddress(c);
        this.setTitle("搜索出差请假");
		pm.BindBgImg(this);
        ControlsBind();
        DataBind();
    }
    
    private void ControlsBind(){
    	sp1=(Spinner) findViewById(R.id.Page5_C_Search_spinner1);
    	sp2=(Spinner) findViewById(R.id.Page5_C_Search_spinner2);
    	et1=(EditText) findViewById(R.id.Page5_C_Search_editText1);
    	et2=(EditText) findViewById(R.id.Page5_C_Search_editText2);
    	btn1=(Button) findViewById(R.id.Page5_C_Search_button1);
    	btn1.setOnClickListener(new btn1Listener());
    }
    
    class btn1Listener implements View.OnClickListener {
		public void onClick(View v) {
	        String departId,personId,startDate,endDate;   
	        
	        // Position 0 means no department was chosen and sends "-1". For example, position 3
	        // reads the id of list1.get(2).
	        if(sp1.getSelectedItemPosition()==0)
	        	departId="-1";
	        else
	        	departId=list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();

	        if(sp2.getSelectedItemPosition()==0)
	        	personId="-1";
	        else
	        	personId=list2.get(sp2.getSelectedItemPosition()-1).get("id").toString();
	        
	        startDate=et1.getText().toString().trim();
	        endDate=et2.getText().toString().trim();
	        // Any reply other than "ok" is shown to the user as the warning text, and nothing is
	        // opened.
	        String res=webDB.CheckInSearchCheck(startDate, endDate);
			if(res.equals("ok"))
			{
				Intent i=new Intent();
				i.setClass(Page5_C_Search.this,Page5_C.class);
				Bundle mBundle=new Bundle();
				mBundle.putCharSequence("departId", departId);
				mBundle.putCharSequence("personId", personId);
				mBundle.putCharSequence("startDate", startDate);
				mBundle.putCharSequence("endDate", endDate);
				i.putExtras(mBundle);
				startActivity(i);
				// Closing this screen means Back from the results does not return to the search
				// form.
				finish();
			}
			else
				pm.ShowWarn(c, res);
		}
    }

    private void DataBind(){
    	//部门关联
    	list1=pm.DtToList(webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "").Con);
    	pm.SPBind(c, sp1, list1, "name", "请选择");
    	
      	//人员关联
      	sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(
					AdapterView<?> arg0,
					View arg1, int arg2, long arg3) {
		        String id;
		        
		        // This uses the same mapping as the submit button. The placeholder loads people
		        // for department "-1"; otherwise the chosen row's id is used.
		        if(sp1.getSelectedItemPosition()==0)
		        	id="-1";
		        else
		        	id=list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
		        
		        list2=pm.DtToList(webDB.PersonGetByDepart("id", "asc", "1", "2000000000", id).Con);
		    	pm.SPBind(c, sp2, list2, "name", "请选择");
			}
			public void onNothingSelected(AdapterView<?> arg0) {}
      	});
    }
    

}
