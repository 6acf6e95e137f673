/*
 * Form for adding an employee. Setup starts Task2 to load all departments into sp1 in the
 * background and fills the sex and role spinners with fixed items. btn2 opens a file browser that
 * targets imageView1. btn1 runs Task, which reads every field, converts the image to a string,
 * calls PersonAdd, and shows either a success notice or the server's message. list1 is filled by
 * Task2 and read by Task to turn an sp1 position into a department id. Both tasks assign the
 * shared myDialog.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page1_B_Add extends Activity {
	
	final Context c=this;
	PublicMethod pm=new PublicMethod();
	WebDB webDB=new WebDB();
	Button btn1,btn2;
	Spinner sp1,sp2,sp3;
	EditText et1,et2,et3,et4,et5,et6,et7,et8;
	ImageView imageView1;
	AlertDialog myDialog;
	ArrayList<Map<String,Object>> list1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.page1_b_add);
	    webDB.SetAddress(c);
	    setTitle("添加员工");
	    pm.BindBgImg(this);
	    ControlsBind();
	}
	
	private void ControlsBind(){
		btn1=(Button)findViewById(R.id.Page1B_Add_button1);
		btn2=(Button)findViewById(R.id.Page1B_Add_button2);
		sp1=(Spinner)findViewById(R.id.Page1B_Add_spinner1);
		sp2=(Spinner)findViewById(R.id.Page1B_Add_spinner2);
		sp3=(Spinner)findViewById(R.id.Page1B_Add_spinner3);
		et1=(EditText)findViewById(R.id.Page1B_Add_EditText1);
		et2=(EditText)findViewById(R.id.Page1B_Add_EditText2);
		et3=(EditText)findViewById(R.id.Page1B_Add_EditText3);
		et4=(EditText)findViewById(R.id.Page1B_Add_EditText4);
		et5=(EditText)findViewById(R.id.Page1B_Add_EditText5);
		et6=(EditText)findViewById(R.id.Page1B_Add_EditText6);
		et7=(EditText)findViewById(R.id.Page1B_Add_EditText7);
		et8=(EditText)findViewById(R.id.Page1B_Add_EditText8);
		imageView1=(ImageView)findViewById(R.id.Page1B_Add_imageView1);
		
		btn1.setOnClickListener(new btn1Listyener());
		btn2.setOnClickListener(new btn2Listener());
		
		// Task2 runs asynchronously, so sp1 is filled only after its onPostExecute. The sex and
		// role spinners are bound right away.
		Task2 task2=new Task2();
		task2.execute();
		String []sp2Items={"男","女"};
		pm.SPBind(this, sp2, sp2Items);
		String []sp3Items={"普通员工","管理员"};
		pm.SPBind(this, sp3, sp3Items);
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
		 * These field initializers run when onClick constructs the Task, on the UI thread, so the
		 * form is read before any background work. Position 0 sends "-1", and position n maps to
		 * list1 index n-1.
		 */
		String departId=sp1.getSelectedItemPosition()==0?"-1":list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
		/**
		 * "男" is sent as "1" and anything else as "0". Role "管理员" is sent as "1" and any other
		 * choice as "2".
		 */
		String sex=sp2.getSelectedItem().toString().equals("男")?"1":"0";
    	String role=sp3.getSelectedItem().toString().equals("管理员")?"1":"2";
		/**
		 * The text inputs are trimmed, so surrounding spaces never reach PersonAdd.
		 */
		String account=et1.getText().toString().trim();
		String pwd=et2.getText().toString().trim();
		String name=et3.getText().toString().trim();
		/**
		 * The image currently shown in imageView1, whether picked or not, is converted on the UI
		 * thread at construction.
		 */
		String img=pm.ImgToString(imageView1.getDrawable());
		String birthday=et4.getText().toString().trim();
		String tel=et5.getText().toString().trim();
		String address=et6.getText().toString().trim();
		String email=et7.getText().toString().trim();
		String remark=et8.getText().toString().trim();
       	@Override
       	protected void onPreExecute() {
       	    myDialog=pm.ProgressCreate(c);
       	}
    	@Override
    	protected void onPostExecute(String result) {
    		// The activity stays open on success, so the form can be used again. Only an exact
    		// "ok" counts as success.
    		if(result.equals("ok")){
    			pm.ShowWarn(c, "添加员工成功");
			}else{
				pm.ShowWarn(c,result);
			}
    		// The progress dialog is closed after either message is shown.
    		pm.ProgressClose(myDialog);
    	}
   		@Override
    	protected String doInBackground(String... params) {
		    String sign=webDB.PersonAdd(account,pwd,role,departId,name,img,sex,birthday,tel,address,email,remark);
			return sign;
    	}
	}
	
	class Task2 extends AsyncTask<String,Integer,DataTable>{
		@Override
		protected void onPreExecute() {
			myDialog=pm.ProgressCreate(c);
		}
		@Override
		protected DataTable doInBackground(String... params) {
			// All departments are loaded in one very large page.
			return webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "").Con;
		}
		@Override
		protected void onPostExecute(DataTable dt) {
			// In sp1, position 0 is the "请选择" entry, so department i is at position i+1.
			list1=pm.DtToList(dt);
			pm.SPBind(c, sp1, list1, "name", "请选择");
			pm.ProgressClose(myDialog);
		}
	}
	
	class btn2Listener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The chosen file is handed to FileBrowserCreate together with imageView1, which Task
			// later reads through getDrawable.
			pm.FileBrowserCreate(imageView1, c);
		}	
	}

}
