/*
 * Shows one attendance summary record as labelled lines of text. The record is fetched by the "id"
 * extra set when a Page5_D row is tapped.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page5_D_View extends Activity {
    WebDB webDB=new WebDB();
    PublicMethod pm=new PublicMethod();
    final Context c=this;	
    
    TextView et1;
    String id;
    ArrayList<Map<String, Object>> list;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page5_d_view);
        webDB.SetAddress(c);
        this.setTitle("汇总报表详细");
		pm.BindBgImg(this);
        ControlsBind();
        DataBind();
    }
    
    private void ControlsBind(){
    	et1=(TextView) findViewById(R.id.Page5_D_View_textView1);
    }

    private void DataBind(){
    	//获取当前选择的id
        id=this.getIntent().getExtras().getString("id");
        //查询数据
        DataTable dt=webDB.GatherReportGetById(id);
        //展示
        et1.setText("姓名："+dt.GetValue(0, "personName")+
        		"\n部门："+dt.GetValue(0, "departName")+
        		"\n统计天数："+dt.GetValue(0, "StatDays")+
        		"\n应签次数："+dt.GetValue(0, "NeedWorkDay")+
        		"\n实签次数："+dt.GetValue(0, "FactWorkDay")+
        		"\n旷工次数："+dt.GetValue(0, "Truant")+
        		"\n迟到次数："+dt.GetValue(0, "LateMins")+
        		"\n迟到总时间："+dt.GetValue(0, "LateSum")+
        		"\n早退次数："+dt.GetValue(0, "EarlyMins")+
        		"\n早退总时间："+dt.GetValue(0, "EarlySum"));
    }
}
