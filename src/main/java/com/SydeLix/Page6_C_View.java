/*
 * Displays one system log entry chosen by the "id" extra and lets the user delete it. DataBind
 * loads the row through WebDB.SysLogGetById and writes four labelled columns into a single
 * TextView. The delete button opens PublicMethod's confirm dialog, and only its OK button triggers
 * SysLogDelete. After deleting, the page opens a fresh Page6_C and closes itself.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Page6_C_View extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	String id;
	
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	TextView et1;
	Button btn2;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page6_c_view);
        webDB.SetAddress(c);
        setTitle("系统日志详细");
        pm.BindBgImg(this);
        ControlsBind();
        DataBind();
    }
	
	private void ControlsBind()
	{
		et1 = (TextView)findViewById(R.id.Page6_C_View_textView1);
		btn2 = (Button)findViewById(R.id.Page6_C_View_button2);
		btn2.setOnClickListener(new btn2Listyener());
	}
	
	private void DataBind()
	{
		// The launching Intent must carry extras with an "id" string, since getExtras() is
		// dereferenced directly. Row 0 of the result is read without checking the row count.
		id = getIntent().getExtras().getString("id");
		DataTable dt = webDB.SysLogGetById(id);
		et1.setText("日志时间：" + dt.GetValue(0,"LogTimeShow") + "\n"
				+ "日志内容：" + dt.GetValue(0,"LogContent") + "\n"
				+ "操作人：" + dt.GetValue(0,"OperName") + "\n"
				+ "角色名称：" + dt.GetValue(0,"RoleName"));
	}
	
	class btn2Listyener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			pm.ShowConfirm(c,"确定删除吗?",new MsgOKListener());	
		}
	}
	
	class MsgOKListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// id was stored by DataBind in onCreate, so it is set before any click can arrive. The
			// confirm dialog's cancel button is wired inside ShowConfirm, and this listener
			// handles OK only.
			webDB.SysLogDelete(id);
			Intent i = new Intent(Page6_C_View.this, Page6_C.class);
			Page6_C_View.this.startActivity(i);
			Page6_C_View.this.finish();
		}
	}
}
