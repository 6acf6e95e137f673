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

/**
 * Edits one order, picked by the "id" extra, and opens its detail view again after a successful
 * save.
 */
public class Page2_A_Edit extends Activity {

	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c=this;
	ArrayList<Map<String,Object>> list1,list2;
	DataTable dt;
	String id;
	EditText et1,et2;
	Spinner sp1,sp2;
	Button btn1;
	AlertDialog myDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.page2_a_edit);
	    webDB.SetAddress(c);
	    setTitle("编辑订货单");
	    pm.BindBgImg(this);
	    controlsBind();
	    dataBind();
	}

	private void controlsBind(){
		sp1=(Spinner)findViewById(R.id.Page2_A_Edit_spinner1);
		sp2=(Spinner)findViewById(R.id.Page2_A_Edit_spinner2);
		et1=(EditText)findViewById(R.id.Page2_A_Edit_editText1);
		et2=(EditText)findViewById(R.id.Page2_A_Edit_editText2);
		btn1=(Button)findViewById(R.id.Page2_A_Edit_button1);
		btn1.setOnClickListener(new btn1Listyener());
	}

	private void dataBind(){
		Bundle bundle=getIntent().getExtras();
		id=bundle.getString("id");
		dt=webDB.OrdersGetById(id);
		list1=pm.DtToList(webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "").Con);
		pm.SPBind(c, sp1, list1, "name", "请选择");
		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String departId=sp1.getSelectedItemPosition()==0?"-1":list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
				list2=pm.DtToList(webDB.PersonGetByDepart("id", "asc", "1", "2000000000", departId).Con);
				pm.SPBind(c, sp2, list2, "name", "请选择");
				// Reselects the order's deliverer after each reload; i + 1 skips the placeholder.
				for(int i=0;i<list2.size();i++){
					if(list2.get(i).get("id").equals(dt.GetValue(0, "fromPersonId"))){
						sp2.setSelection(i+1);
						break;
					}
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		for(int i=0;i<list1.size();i++){
			if(list1.get(i).get("id").equals(dt.GetValue(0, "fromDepartId"))){
				sp1.setSelection(i+1);
				break;
			}
		}
		et1.setText(dt.GetValue(0, "title"));
		et2.setText(dt.GetValue(0, "con"));
	}

	class btn1Listyener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Task task=new Task();
			task.execute();
		}
	}

	class Task extends AsyncTask<String,Integer,String>{
    	String title=et1.getText().toString().trim();
    	String con=et2.getText().toString().trim();
    	String fromPersonId=sp2.getSelectedItemPosition()>0?list2.get(sp2.getSelectedItemPosition()-1).get("id").toString():"-1";
       	@Override
       	protected void onPreExecute() {
       	    myDialog=pm.ProgressCreate(c);
       	}
    	@Override
    	protected void onPostExecute(String result) {
    		if(result.equals("ok")){
    			Intent i = new Intent(Page2_A_Edit.this,Page2_A_View.class);
    			Bundle mBundle=new Bundle();
    			mBundle.putCharSequence("id", id);
    			i.putExtras(mBundle);
    			startActivity(i);
    			finish();
    		}else{
    			pm.ShowWarn(c,result);
    		}
    		pm.ProgressClose(myDialog);
    	}
   		@Override
    	protected String doInBackground(String... params) {
		    String sign=webDB.OrdersEdit(id,title,con,fromPersonId);
			return sign;
    	}
	}
}
