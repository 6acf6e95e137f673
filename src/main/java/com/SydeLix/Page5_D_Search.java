/*
 * Filter form for the attendance summary: it picks a department and a person in it, then starts a
 * new Page5_D carrying departId and personId and closes itself. The person spinner is reloaded
 * from the server on every department change. A placeholder choice at position 0 is sent as "-1".
 * No date fields are read here.
 */
package com.SydeLix;

import android.app.Activity;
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

public class Page5_D_Search extends Activity {
    WebDB webDB=new WebDB();
    PublicMethod pm=new PublicMethod();
    final Context c=this;	
    
    Spinner sp1,sp2;
    EditText et1,et2;
    Button btn1;
    /**
     * Rows behind sp1 and sp2. Spinner position n is row n-1, since position 0 is the placeholder.
     */
    ArrayList<Map<String, Object>> list1,list2;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_d_search);
        webDB.SetAddress(c);
        this.setTitle("搜索汇总报表");
		pm.BindBgImg(this);
        ControlsBind();
        DataBind();
    }
    
    private void ControlsBind(){
    	sp1=(Spinner) findViewById(R.id.Page5_D_Search_spinner1);
    	sp2=(Spinner) findViewById(R.id.Page5_D_Search_spinner2);
    	btn1=(Button) findViewById(R.id.Page5_D_Search_button1);
    	btn1.setOnClickListener(new btn1Listener());
    }
    
    class btn1Listener implements View.OnClickListener {
		public void onClick(View v) {
	        String departId,personId;   
	        
	        // For example, department position 2 sends the id of list1.get(1), and position 0
	        // sends "-1" for no department filter.
	        if(sp1.getSelectedItemPosition()==0)
	        	departId="-1";
	        else
	        	departId=list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();

	        if(sp2.getSelectedItemPosition()==0)
	        	personId="-1";
	        else
	        	personId=list2.get(sp2.getSelectedItemPosition()-1).get("id").toString();
	        
			Intent i=new Intent();
			i.setClass(Page5_D_Search.this,Page5_D.class);
			Bundle mBundle=new Bundle();
			mBundle.putCharSequence("departId", departId);
			mBundle.putCharSequence("personId", personId);
			i.putExtras(mBundle);
			startActivity(i);
			// Finishing leaves the Page5_D that opened this form underneath the new results list.
			finish();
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
		        
		        if(sp1.getSelectedItemPosition()==0)
		        	id="-1";
		        else
		        	id=list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
		        
		        // list2 is replaced before sp2 is rebound, so the submit handler's position-1
		        // lookup reads the people of the current department.
		        list2=pm.DtToList(webDB.PersonGetByDepart("id", "asc", "1", "2000000000", id).Con);
		    	pm.SPBind(c, sp2, list2, "name", "请选择");
			}
			public void onNothingSelected(AdapterView<?> arg0) {}
      	});
    }
    

}
