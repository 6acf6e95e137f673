/*
 * Edits the single saved setting IpStr. The field is filled from MyConfig when the screen opens.
 * The save button stores the trimmed text through MyConfig.putValue unless it is empty. The back
 * button opens Login and closes this screen.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Login2 extends Activity
{
	EditText et1;
	Button btn1;
	Button btn2;
	AlertDialog myDialog;//进度框
	PublicMethod pm = new PublicMethod();
	final Context c=this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		setTitle("设置窗口");
		pm.BindBgImg1(this);
		ControlsBind();
		DataBind();
	}
	private void ControlsBind()
	{
		et1=(EditText)findViewById(R.id.Login2_editText1);
		btn1=(Button)findViewById(R.id.Login2_button1);
		btn2=(Button)findViewById(R.id.Login2_button2);
		btn1.setOnClickListener(new btn1Listener());
		btn2.setOnClickListener(new btn2Listener());
	}

	private void DataBind()
	{
		// MyConfig.getValue returns an empty string for a key never saved, so the field starts
		// blank rather than showing null.
		et1.setText(MyConfig.getValue(c, "IpStr"));
	}

	class btn1Listener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			String IpStr=et1.getText().toString().trim();
			// The check runs after trim, so input made only of spaces is rejected too.
			if(IpStr.equals(""))
			{
				pm.ShowWarn(c, "请完善资料");
			}
			else
			{
				MyConfig.putValue(c, "IpStr", IpStr);
				pm.ShowWarn(c, "保存成功");
			}
		}
	}

	class btn2Listener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Intent i = new Intent(Login2.this,Login.class);
			startActivity(i);
			finish();
		}
	}

}
