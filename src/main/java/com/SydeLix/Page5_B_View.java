/*
 * Shows one daily attendance record by taking the "id" extra, loading it with T_DailyGetById and
 * printing eleven labelled fields from row 0 into a single text view.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page5_B_View extends Activity
{
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c = this;
	ArrayList<Map<String,Object>> list;
	
	String id;
	
	TextView et1;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_b_view);

        webDB.SetAddress(c);
        setTitle("每日考勤记录详细");
		pm.BindBgImg(this);
        
        ControlsBind();
        
        DataBind();
    }

    private void ControlsBind() 
    {
		et1=(TextView)findViewById(R.id.Page5_B_View_textView1);
	}

	private void DataBind()
	{	
		id=getIntent().getExtras().getString("id");
		// Unlike the check-in detail screen, this call returns the DataTable itself rather than a
		// result that holds it in Con.
		DataTable dt=webDB.T_DailyGetById(id);
		
		et1.setText("姓名："+dt.GetValue(0, "personName")+"\n"
		+"部门："+dt.GetValue(0, "departName")+"\n"
		+"日期："+dt.GetValue(0, "DateWeek")+"\n"
		+"状态："+dt.GetValue(0, "State")+"\n"
		+"异常时间："+dt.GetValue(0, "STime")+"\n"
		+"班次："+dt.GetValue(0, "Running")+"\n"
		+"时间段："+dt.GetValue(0, "SliceName")+"\n"
		+"上班时间："+dt.GetValue(0, "NeedWorkTime")+"\n"
		+"实到时间："+dt.GetValue(0, "FactWorkTime")+"\n"
		+"下班时间："+dt.GetValue(0, "NeedEndTime")+"\n"
		+"实退时间："+dt.GetValue(0, "FactEndTime"));
	}
}
