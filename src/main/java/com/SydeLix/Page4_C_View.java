/*
 * Shows one leave record, fetched by the "id" extra, as a text block. Its edit, verify and delete
 * buttons stay enabled only for the right user while the record's status is "0". Verifying reloads
 * the screen in place; editing and deleting leave it.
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

public class Page4_C_View extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	TextView et1;
	Button btn1;
	Button btn2;
	Button btn3;
	DataTable dt;
	String id;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page4_c_view);
        
        webDB.SetAddress(c);
        
        setTitle("请假记录详细");
        pm.BindBgImg(this);
        
        ControlsBind();
        DataBind();
        AuthorityBind();
    }
	
	private void ControlsBind(){
        et1 = (TextView) findViewById(R.id.Page4_C_View_textView1);
        btn1 = (Button) findViewById(R.id.Page4_C_View_button1);
        btn2 = (Button) findViewById(R.id.Page4_C_View_button2);
        btn3= (Button) findViewById(R.id.Page4_C_View_button3);
        btn1.setOnClickListener(new btn1Listyener());
        btn2.setOnClickListener(new btn2Listyener());
        btn3.setOnClickListener(new btn3Listyener());
	}
	
	private void DataBind(){
	     Bundle bundle = getIntent().getExtras();
	     id = bundle.getString("id");
	     dt = webDB.LeaveGetById(id);
	     
		// Status "1" reads as verified, and any other value reads as unverified.
		String s = "员工部门：" + dt.GetValue(0, "departName") + "\n" +
				"员工姓名：" + dt.GetValue(0, "personName") + "\n" +
				"审核人部门：" + dt.GetValue(0, "verifyDepartName") + "\n" +
				"审核人姓名：" + dt.GetValue(0, "verifyPersonName") + "\n" +
				"开始时间：" + dt.GetValue(0, "StarTimeShow") + "\n" +
				"结束时间：" + dt.GetValue(0, "EndTimeShow") + "\n" +
				"类别：" + dt.GetValue(0, "leaveTypeName") + "\n" +
				"原因：" + dt.GetValue(0, "reason") + "\n" +
				"状态：" + (dt.GetValue(0, "status").equals("1") ? "已审核" : "未审核");
		et1.setText(s);
	}
	
	/****按钮权限设置****/
	private void AuthorityBind(){
		// Edit (btn1) and delete (btn3) stay enabled only when status is "0" and StatusInfo.id is
		// the record's personId. A status such as "2" shows as unverified yet disables all three
		// buttons.
		if(!dt.GetValue(0, "status").equals("0") || !dt.GetValue(0, "personId").equals(StatusInfo.id)){
			btn1.setEnabled(false);
			btn3.setEnabled(false);
		}
		// The verify button (btn2) needs status "0" and the current user as the record's verifier.
		if(!dt.GetValue(0, "status").equals("0") || !dt.GetValue(0, "verifyPersonId").equals(StatusInfo.id)){
			btn2.setEnabled(false);
		}
	}
	
	//删除事件
	class MsgOKListener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			// Runs from the confirmation dialog. After the delete, the list screen opens with no
			// extras and this screen closes.
			webDB.LeaveDelete(id);
			
			Intent i = new Intent(Page4_C_View.this,Page4_C.class);
			startActivity(i);
			finish();
		}
	}
	
	//编辑请假记录
	class btn1Listyener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			Intent i = new Intent(Page4_C_View.this,Page4_C_Edit.class);

		    Bundle mBundle = new Bundle();  
	        mBundle.putCharSequence("id",id);
			i.putExtras(mBundle);
			startActivity(i);
			finish();
		}
	}
	
	//请假审核
	class btn2Listyener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			// On "ok" the whole screen is re-bound, so the text and button states come from the
			// reloaded record. Any other result leaves the screen unchanged and shows no message.
			String sign = webDB.LeaveEdit2(dt.GetValue(0, "id"));
			if(sign.equals("ok")){
				ControlsBind();
			    DataBind();
			    AuthorityBind();
			}
		}
	}
	
	//删除按钮
	class btn3Listyener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			pm.ShowConfirm(c,"确定删除吗?",new MsgOKListener());
		}
	}
}
