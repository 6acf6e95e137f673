/*
 * Shows one check-in record by reading the "id" extra, fetching the record through CheckInGetById
 * and writing name, department, check time and check type from row 0 into a single text view.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Page5_A_View extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c = this;
	ArrayList<HashMap<String,String>> list=new ArrayList<HashMap<String,String>>();
	
	String id;
	
	TextView et1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_a_view);

        webDB.SetAddress(c);
        setTitle("原始记录详细");
		pm.BindBgImg(this);
        
        ControlsBind();
        
        DataBind();
    }

    private void ControlsBind() 
    {
		et1=(TextView)findViewById(R.id.Page5_A_View_textView1);
	}

	private void DataBind()
	{	
		id=getIntent().getExtras().getString("id");
		DataTable dt=webDB.CheckInGetById(id).Con;
		// "0".equals keeps a null CheckType_ID from throwing; "0" selects the first label, and any
		// other value, null included, selects the second.
		et1.setText("姓名："+dt.GetValue(0, "personName")+"\n"
		+"部门："+dt.GetValue(0, "departName")+"\n"
		+"考勤时间："+dt.GetValue(0, "CheckTimeShow")+"\n"
		+"考勤类型："+("0".equals(dt.GetValue(0, "CheckType_ID")) ? "上班签到" : "下班签退"));
	}
}
