/*
 * Runs the sign-in screen. The first button starts Task, which reads account and password, calls
 * WebDB.Login on a background thread and, on the reply "ok", passes the account to StatusInfo.set,
 * logs the sign-in, opens Menu and closes this screen. Any other reply is shown as a warning. The
 * second button opens the Login2 settings screen and leaves this one open underneath.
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

public class Login extends Activity
{
	EditText et1;
	EditText et2;
	Button btn1;
	Button btn2;
	AlertDialog myDialog;//进度框
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c=this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		webDB.SetAddress(c);
		setTitle("登录窗口");
		pm.BindBgImg1(this);
		ControlsBind();
	}

	private void ControlsBind()
	{
		et1=(EditText)findViewById(R.id.Login_editText1);
		et2=(EditText)findViewById(R.id.Login_editText2);
		btn1=(Button)findViewById(R.id.Login_button1);
		btn2=(Button)findViewById(R.id.Login_button2);
		btn1.setOnClickListener(new btn1Listener());
		btn2.setOnClickListener(new btn2Listener());

	}

	class Task extends AsyncTask<String,Integer,String>
	{
		String account;
		String pwd;
		protected void onPreExecute()
		{
			myDialog=pm.ProgressCreate(c);
			// Inputs are read and trimmed here on the UI thread and kept in fields, so
			// doInBackground works only on these copies and never touches the views.
			account=et1.getText().toString().trim();
			pwd=et2.getText().toString().trim();
		}

		protected void onPostExecute(String result)
		{
			if(result.equals("ok"))
			{
				StatusInfo.set(webDB, account);
				webDB.SysLogAdd(StatusInfo.id, "(Android)登录系统");
				Intent i = new Intent(Login.this,Menu.class);
				startActivity(i);
				finish();
			}
			else
			{
				pm.ShowWarn(c, result);
			}
			// The progress dialog is closed on both branches, including after finish has been
			// called on success.
			pm.ProgressClose(myDialog);
		}
		protected String doInBackground(String... params)
		{
			String res=webDB.Login(account,pwd);
			return res;
		}
	}

	class btn1Listener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Task task=new Task();
			task.execute();
		}
	}

	class btn2Listener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Intent i = new Intent(Login.this,Login2.class);
			startActivity(i);
		}
	}
}
