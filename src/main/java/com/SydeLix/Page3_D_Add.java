/*
 * Adds a shift from a name, a cycle count and a unit picked in the spinner, sending them through
 * WebDB.RunningAdd inside an AsyncTask while a progress dialog is shown. onCreate first passes
 * this context to webDB.SetAddress, then finds the views in ControlsBind, then fills the spinner
 * in DataBind. A click builds a new Task that reads the inputs when it is constructed. The
 * server's reply string decides whether the form is cleared or the reply is shown as a warning.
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
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;

public class Page3_D_Add extends Activity {
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	AlertDialog myDialog;
	final Context c=this;
	
	EditText et1,et2;
	Spinner sp1;
	Button btn1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3_d_add);
		webDB.SetAddress(c);
		setTitle("添加班次");
		pm.BindBgImg(this);
		
		ControlsBind();
		DataBind();
	}
	
	private void ControlsBind()
	{
		et1=(EditText)findViewById(R.id.Page3_D_Add_editText1);
		et2=(EditText)findViewById(R.id.Page3_D_Add_editText2);
		sp1=(Spinner)findViewById(R.id.Page3_D_Add_spinner1);
		
		btn1=(Button)findViewById(R.id.Page3_D_Add_button1);
		btn1.setOnClickListener(new btn1Listener());
	}
	
	private void DataBind()
	{
		String[] spArr1 = new String[] { "请选择", "天", "周", "月"};
		// Position 0 is the prompt entry, so the real units sit at positions 1 to 3, which
		// UnitName and UnitDays depend on.
		pm.SPBind(this, sp1, spArr1);
	}
	
	private String UnitName(int p)
	{
		// Maps spinner positions 1, 2 and 3 to the unit labels; the prompt at position 0, or any
		// other position, gives an empty string.
		return p==1?"天":p==2?"周":p==3?"月":"";
	}
	
	private String UnitDays(int p)
	{
		// Gives the day count of the selected unit as a string, so position 2 yields "7" and a
		// month counts as "31"; the prompt gives "".
		return p==1?"1":p==2?"7":p==3?"31":"";
	}
	
	class btn1Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			Task task = new Task();
			task.execute();
		}
	}
	
	class Task extends AsyncTask<String, Integer, String>
	{
		/**
		 * These initializers run when onClick constructs the Task on the UI thread, so
		 * doInBackground works on captured strings and never touches the views.
		 */
		String runname = et1.getText().toString().trim();
		String cyclenum = et2.getText().toString().trim();
		String cycletype = UnitDays(sp1.getSelectedItemPosition());
		String typeName = UnitName(sp1.getSelectedItemPosition());

		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
		}
		
		protected void onPostExecute(String result) {
			// 更新数据操作
			if (result.equals("ok")) {
				// Only the exact reply "ok" counts as success; the form is then reset and the
				// spinner goes back to its prompt at index 0.
				pm.ShowWarn(c, "添加班次成功");
				// 清空输入项
				et1.setText("");
				et2.setText("");
				sp1.setSelection(0);
			} else {
				pm.ShowWarn(c, result);
			}
			// The progress dialog is closed in both branches.
			pm.ProgressClose(myDialog);
			
		};
		
		@Override
		protected String doInBackground(String... params) {
			String sign = webDB.RunningAdd(runname, cyclenum, cycletype, typeName);
			return sign;
		}
	}
}
