/*
 * Shows one leave record as a single block of labelled text. The record is looked up by the "id"
 * extra passed in the intent.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page5_C_View extends Activity {
    WebDB webDB=new WebDB();
    PublicMethod pm=new PublicMethod();
    final Context c=this;	
    
    TextView et1;
    String id;
    ArrayList<Map<String, Object>> list;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_c_view);
        webDB.SetAddress(c);
        this.setTitle("出差请假详细");
		pm.BindBgImg(this);
        ControlsBind();
        DataBind();
    }
    
    private void ControlsBind(){
    	et1=(TextView) findViewById(R.id.Page5_C_View_textView1);
    }
    
    private void DataBind(){
    	//获取当前选择的id
        id=this.getIntent().getExtras().getString("id");
        //查询数据
        DataTable dt=webDB.LeaveReportGetById(id);
        //展示
        et1.setText("姓名："+dt.GetValue(0, "personName")+
        		"\n部门："+dt.GetValue(0, "departName")+
        		"\n开始时间："+dt.GetValue(0, "starTimeShow")+
        		"\n结束时间："+dt.GetValue(0, "endTimeShow")+
        		"\n类别："+dt.GetValue(0, "leaveTypeName")+
        		"\n总时长："+dt.GetValue(0, "SumTimeLeng")+
        		"\n登记时间："+dt.GetValue(0, "WriteTimeShow"));
    }
    

}
