/*
 * Loads the leave record named by the "id" extra into three text fields and three spinners, then
 * saves the edits through an AsyncTask. Choosing a department reloads the verifier spinner and
 * reselects the record's verifier. On success the edit screen is replaced by the record's detail
 * screen.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page4_C_Edit extends Activity {

	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	EditText et1;
	EditText et2;
	EditText et3;
	Spinner sp1;
	Spinner sp2;
	Spinner sp3;
	Button btn1;
	
	ArrayList<Map<String, Object>> list1;
	ArrayList<Map<String, Object>> list2;
	ArrayList<Map<String, Object>> list3;
	AlertDialog myDialog;
	String id;
	DataTable dt;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page4_c_edit);
        
        // Must run before DataBind, which makes every webDB call.
        webDB.SetAddress(c);
        
        setTitle("编辑请假记录");
        pm.BindBgImg(this);
        
        ControlsBind();
        DataBind();
    }
	
	private void ControlsBind(){
        et1 = (EditText) findViewById(R.id.Page4_C_Edit_editText1);
        et2 = (EditText) findViewById(R.id.Page4_C_Edit_editText2);
        et3 = (EditText) findViewById(R.id.Page4_C_Edit_editText3);
        sp1 = (Spinner) findViewById(R.id.Page4_C_Edit_spinner1);
        sp2 = (Spinner) findViewById(R.id.Page4_C_Edit_spinner2);
        sp3 = (Spinner) findViewById(R.id.Page4_C_Edit_spinner3);
        btn1 = (Button) findViewById(R.id.Page4_C_Edit_button1);
        btn1.setOnClickListener(new btn1Listener());
	}
	
	private void DataBind(){
	     Bundle bundle = getIntent().getExtras();
	     id = bundle.getString("id");
	     dt = webDB.LeaveGetById(id);
	     
		 // Page "1" with size "2000000000" follows the page/size order of paged calls such as
		 // CheckInGetAll, so all departments come back in one page.
		 DataSet ds1 = webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "");
		 list1 = pm.DtToList(ds1.Con);
		 pm.SPBind(c, sp1, list1, "name", "请选择");
		 // Registered before sp1 is positioned below, so selecting the record's department also
		 // fills sp2 for that department.
		 sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String departId;
				// Position 0 is the "请选择" prompt, so list indexes are offset by one: position 3 is
				// list1 entry 2, and the prompt sends department "-1".
				if(sp1.getSelectedItemPosition() == 0){
					departId = "-1";
				}else{
					departId = list1.get(sp1.getSelectedItemPosition() - 1).get("id").toString();
				}
				 DataSet ds2 = webDB.PersonGetByDepart("id","asc","1","2000000000",departId);
				 list2 = pm.DtToList(ds2.Con);
				 pm.SPBind(c, sp2, list2, "name","请选择");
				 
				 // Runs after each department change. The stored verifier is reselected if it
				 // appears in the new list; otherwise sp2 stays on the prompt.
				 for(int i = 0 ; i < list2.size() ; i++){
		    		 if(list2.get(i).get("id").equals(dt.GetValue(0, "verifyPersonId"))){
		    			 sp2.setSelection(i+1);
		    			 break;
		    		 }
		    	 }
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		 });
		 
		 // Matching is by equals on the id value. If nothing matches, the spinner stays on the
		 // prompt.
		 for(int i = 0 ; i < list1.size() ; i++){
    		 if(list1.get(i).get("id").equals(dt.GetValue(0, "verifyDepartId"))){
    			 sp1.setSelection(i+1);
    			 break;
    		 }
    	 }
		 
		 DataSet ds3 = webDB.LeaveTypeGet("id", "asc", "1", "2000000000", "", "");
		 list3 = pm.DtToList(ds3.Con);
		 pm.SPBind(c, sp3, list3, "name","请选择");
		 
		 for(int i = 0 ; i < list3.size() ; i++){
    		 if(list3.get(i).get("id").equals(dt.GetValue(0, "leaveTypeId"))){
    			 sp3.setSelection(i+1);
    			 break;
    		 }
    	 }
		 
		 et1.setText(dt.GetValue(0, "StarTimeShow"));
		 et2.setText(dt.GetValue(0, "EndTimeShow"));
		 et3.setText(dt.GetValue(0, "reason"));
	}
	
	//编辑请假记录
	class Task extends AsyncTask<String, Integer, String>{
		/**
		 * These initializers run when btn1Listener builds the Task on the UI thread, so the
		 * widgets are read there and doInBackground uses only these copies. An unselected spinner
		 * gives "-1".
		 */
		String verifyPersonId = sp2.getSelectedItemPosition() > 0 ? list2.get(sp2.getSelectedItemPosition() - 1).get("id").toString() : "-1";
	    String startDate = et1.getText().toString().trim();
	    String endDate = et2.getText().toString().trim();
	    String leaveTypeId = sp3.getSelectedItemPosition() == 0 ? "-1" : list3.get(sp3.getSelectedItemPosition() - 1).get("id").toString();
	    String reason = et3.getText().toString().trim();

		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
	    }
		
		@Override  
	    protected void onPostExecute(String result) {
			// Only the exact string "ok" counts as success. Anything else is shown as the warning
			// text, and the progress dialog closes either way.
			if(result.equals("ok")){
				// A new detail screen with the same id reloads the saved record.
				Intent i = new Intent(Page4_C_Edit.this,Page4_C_View.class);
			    Bundle mBundle = new Bundle();  
		        mBundle.putCharSequence("id",id);
				i.putExtras(mBundle);
				startActivity(i);
				finish();
			}else{
				pm.ShowWarn(c,result);
			}
			pm.ProgressClose(myDialog);
		}
		
		protected String doInBackground(String... urls) {
			String sign = webDB.LeaveEdit(id,verifyPersonId,startDate,endDate,leaveTypeId,reason);
			return sign;
		}
	}
	
	class btn1Listener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			// A new Task is made for each click, since an AsyncTask instance can execute only
			// once.
			Task task=new Task();    
	        task.execute(); 
		} 
	}
}
