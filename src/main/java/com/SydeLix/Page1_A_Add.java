/*
 * Adds a department. spinner1Bind loads every department through WebDB.DepartGet and fills the
 * parent spinner with "无" followed by their names. The button starts Task, which sends the name,
 * the chosen parent id and the remark to WebDB.DepartAdd. A reply of "ok" clears the form, and any
 * other reply is shown as a warning.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page1_A_Add extends Activity
{
	final Context c=this;
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	ArrayList<Map<String, Object>> list;
	AlertDialog myDialog;// 进度框
	EditText et1;
	Spinner spinner1;
	EditText et2;
	Button btn1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page1_a_add);
		webDB.SetAddress(c);
		setTitle("添加部门");
		pm.BindBgImg(this);
		controlsBind();
		spinner1Bind();
		btn1Bind();
	}
	private void controlsBind()
	{
		et1=(EditText)findViewById(R.id.Page1_A_Add_editText1);
		spinner1=(Spinner)findViewById(R.id.Page1_A_Add_spinner1);
		et2=(EditText)findViewById(R.id.Page1_A_Add_editText2);
		btn1=(Button)findViewById(R.id.Page1_A_Add_button1);
	}

	private void spinner1Bind()
	{
		spinner1.setPrompt("请选择");
		// Page 1 with a page size of 2000000000 so the whole department list arrives in one call;
		// this call runs on the UI thread inside onCreate.
		DataSet ds=webDB.DepartGet("id","asc","1","2000000000","","","");
		list=pm.DtToList(ds.Con);
		// Slot 0 holds "无", so spinner position p maps to list entry p-1; for example, position 3
		// is list.get(2).
		String[] m_arr =new String[list.size()+1];
		m_arr[0]="无";
		for(int i=1;i<=list.size();i++)
		{
			m_arr[i]=list.get(i-1).get("name").toString();
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, m_arr);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter);
	}

	private void btn1Bind()
	{
		btn1.setOnClickListener(new btn1Listyener());
	}

	class Task extends AsyncTask<String,Integer,String>
	{
		String name=et1.getText().toString();
		/**
		 * These initializers run when onClick constructs Task on the UI thread, so the inputs are
		 * captured before execute. With "无" selected, the parent id sent is "-1".
		 */
		String parentId=spinner1.getSelectedItemPosition()>0?list.get(spinner1.getSelectedItemPosition()-1).get("id").toString():"-1";
        String remark=et2.getText().toString();

		protected void onPreExecute()
		{
			myDialog=pm.ProgressCreate(c);
		}

		protected void onPostExecute(String result)
		{
			if(result.equals("ok"))
			{
				pm.ShowWarn(c, "添加成功");
				et1.setText("");
				et2.setText("");
				spinner1.setSelection(0);
			}
			else
			{
				pm.ShowWarn(c, result);
			}
			pm.ProgressClose(myDialog);
		}

		protected String doInBackground(String... params)
		{
			String sign=webDB.DepartAdd(name,parentId,remark);
			return sign;
		}
	}

	class btn1Listyener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Task task =new Task();
			task.execute();
		}
	}
}
