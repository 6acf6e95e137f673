/*
 * Edits one department: it loads that department and the full department list, fills the name,
 * remark and parent-department spinner, and on button press saves the changes in a background
 * Task. Position 0 of the spinner is the "请选择" prompt, so department i in list1 sits at position
 * i+1. Both the preselection loop and Task's parentId rely on that offset, and "-1" means the
 * prompt was chosen. On an "ok" result the view page opens for the same id and this page closes.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page1_A_Edit extends Activity {
	
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c=this;
	ArrayList<Map<String,Object>> list,list1;
	String id;
	EditText et1,et2;
	Spinner sp1;
	Button btn1;
	AlertDialog myDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.page1_a_edit);
	    webDB.SetAddress(c);
	    setTitle("部门编辑");
	    pm.BindBgImg(this);
	    controlsBind();
	    dataBind();
	}
	
	private void controlsBind(){
		et1=(EditText)findViewById(R.id.Page1_A_Edit_editText1);
		sp1=(Spinner)findViewById(R.id.Page1_A_Edit_spinner1);
		et2=(EditText)findViewById(R.id.Page1_A_Edit_editText2);
		btn1=(Button)findViewById(R.id.Page1_A_Edit_button1);
		btn1.setOnClickListener(new btn1Listyener());
	}
	
	private void dataBind(){
		Bundle bundle=getIntent().getExtras();
		// The id is reused by Task both for the save call and for the view page it opens
		// afterwards.
		id=bundle.getString("id");
		// Only row 0 of this result is read, for parentId, name and remark.
		list=pm.DtToList(webDB.DepartGetById(id));
		// a very large page size loads all departments in one page
		list1=pm.DtToList(webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "").Con);
		pm.SPBind(c, sp1, list1, "name", "请选择");
		// If no department id equals the stored parentId, the loop leaves the spinner's selection
		// as it was.
		for(int i=0;i<list1.size();i++){
			if(list1.get(i).get("id").equals(list.get(0).get("parentId"))){
				// The +1 skips the prompt entry, so the third department (i=2) is selected at
				// position 3.
				sp1.setSelection(i+1);
				break;
			}
		}
		et1.setText(list.get(0).get("name").toString());
		et2.setText(list.get(0).get("remark").toString());	
	}
	
	class btn1Listyener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Task task=new Task();
			task.execute();
		}	
	}
	
	class Task extends AsyncTask<String,Integer,String>{
    	/**
    	 * These fields are set when onClick constructs the Task on the UI thread, so they hold the
    	 * inputs as they were at the press and doInBackground never touches the views.
    	 */
    	String name=et1.getText().toString();
    	/**
    	 * For example, position 3 maps to list1 index 2, and position 0 sends "-1".
    	 */
    	String parentId=sp1.getSelectedItemPosition()==0?"-1":list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
    	String remark=et2.getText().toString();  	
       	@Override
       	protected void onPreExecute() {
       	    myDialog=pm.ProgressCreate(c);
       	}
    	@Override
    	protected void onPostExecute(String result) {
    		// Only an exact "ok" counts as success; any other text is shown as a warning.
    		if(result.equals("ok")){
    			Intent i = new Intent(Page1_A_Edit.this,Page1_A_View.class);
    			Bundle mBundle=new Bundle();
    			mBundle.putCharSequence("id", id);
    			i.putExtras(mBundle);
    			startActivity(i);
    			finish();
    		}else{
    			pm.ShowWarn(c,result);
    		}
    		// The progress dialog from onPreExecute is closed on both the success and the failure
    		// path.
    		pm.ProgressClose(myDialog);
    	}
   		@Override
    	protected String doInBackground(String... params) {
		    String sign=webDB.DepartEdit(id,name,parentId,remark);
			return sign;
    	}
	}
}
