/*
 * Builds a department search form with name, remark and a parent spinner listing every department,
 * and passes the entered values to Page1_A. The button reads the fields and sends them as the
 * "name", "parentId" and "remark" extras, then closes the form.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page1_A_Search extends Activity {
	
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<Map<String,Object>> list;
	final Context c=this;
	EditText et1,et2;
	Spinner spinner1;
	Button btn1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.page1_a_search);
	    webDB.SetAddress(c);
	    setTitle("搜索部门");
	    pm.BindBgImg(this);
	    controlsBind();
	    spinner1Bind();
	    btn1Bind();
	}
	
	private void controlsBind(){
		et1=(EditText)findViewById(R.id.Page1_A_Add_editText1);
		spinner1=(Spinner)findViewById(R.id.Page1_A_Add_spinner1);
		et2=(EditText)findViewById(R.id.Page1_A_Add_editText2);
		btn1=(Button)findViewById(R.id.Page1_A_Add_button1);
	}
	
    private void spinner1Bind() {
        spinner1.setPrompt("请选择");
        // The department list is fetched synchronously while onCreate runs, before the adapter is
        // built.
        DataTable dt=webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "").Con;
        list=pm.DtToList(dt);
        // The array is one longer than the list because slot 0 holds the prompt, so department i-1
        // goes into slot i.
        String m_arr[] = new String[list.size()+1]; 
        m_arr[0]="请选择";
        for (int i=1; i<=list.size(); i++) {
            m_arr[i] = list.get(i-1).get("name").toString();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
            android.R.layout.simple_spinner_item,m_arr);
        adapter
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
    }
    private void btn1Bind() {
    	btn1.setOnClickListener(new btn1Listyener());
    }

	class btn1Listyener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			String name=et1.getText().toString();
			// Position 0 (the prompt) sends "-1" as parentId, and position n maps back to list
			// index n-1 to get that department's id.
			String s=spinner1.getSelectedItemPosition()==0?"-1":list.get(spinner1.getSelectedItemPosition()-1).get("id").toString();
			String remark=et2.getText().toString();
			Intent intent=new Intent();
            intent.setClass(Page1_A_Search.this, Page1_A.class);
            Bundle mBundle = new Bundle();
            mBundle.putCharSequence("name", name);
            mBundle.putCharSequence("parentId", s);
            mBundle.putCharSequence("remark", remark);
            intent.putExtras(mBundle);
            startActivity(intent);
            // Finishing here means going back from the result list does not return to this form.
            finish();
		}	
	}
}
