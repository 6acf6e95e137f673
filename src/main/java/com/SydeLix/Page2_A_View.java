package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows one order, picked by the "id" extra, with edit, delete, ship and receive buttons.
 */
public class Page2_A_View extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	TextView et1;
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	DataTable dt;
	String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page2_a_view);
        webDB.SetAddress(c);
        setTitle("订货单详细");
        pm.BindBgImg(this);
        ControlsBind();
        DataBind();
        AuthorityBind();
    }

	private void ControlsBind(){
        et1 = (TextView) findViewById(R.id.Page2_A_View_textView1);
        btn1 = (Button) findViewById(R.id.Page2_A_View_button1);
        btn2 = (Button) findViewById(R.id.Page2_A_View_button2);
        btn3 = (Button) findViewById(R.id.Page2_A_View_button3);
        btn4 = (Button) findViewById(R.id.Page2_A_View_button4);
        btn1.setOnClickListener(new btn1Listyener());
        btn2.setOnClickListener(new btn2Listyener());
        btn3.setOnClickListener(new StatusListyener("1"));
        btn4.setOnClickListener(new StatusListyener("2"));
	}

	private void DataBind(){
	     Bundle bundle = getIntent().getExtras();
	     id = bundle.getString("id");
	     dt = webDB.OrdersGetById(id);
		 String s = "标题：" + dt.GetValue(0, "title") + "\n" +
				"内容：" + dt.GetValue(0, "con") + "\n" +
				"订货人：" + dt.GetValue(0, "askPersonName") + "\n" +
				"发货人：" + dt.GetValue(0, "fromPersonName") + "\n" +
				"状态：" + dt.GetValue(0, "statusShow");
		 et1.setText(s);
	}

	/****按钮权限设置****/
	private void AuthorityBind(){
		// Edit and delete: the asker while status is "0". Ship: the deliverer while "0". Receive:
		// the asker once it is "1".
		String status = dt.GetValue(0, "status");
		boolean asker = dt.GetValue(0, "askPersonId").equals(StatusInfo.id);
		boolean from = dt.GetValue(0, "fromPersonId").equals(StatusInfo.id);
		btn1.setEnabled(asker && status.equals("0"));
		btn2.setEnabled(asker && status.equals("0"));
		btn3.setEnabled(from && status.equals("0"));
		btn4.setEnabled(asker && status.equals("1"));
	}

	//删除事件
	class MsgOKListener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			webDB.OrdersDelete(id);
			Intent i = new Intent(Page2_A_View.this,Page2_A.class);
			startActivity(i);
			finish();
		}
	}

	//编辑
	class btn1Listyener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			Intent i = new Intent(Page2_A_View.this,Page2_A_Edit.class);
		    Bundle mBundle = new Bundle();
	        mBundle.putCharSequence("id",id);
			i.putExtras(mBundle);
			startActivity(i);
			finish();
		}
	}

	//删除按钮
	class btn2Listyener implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			pm.ShowConfirm(c,"确定删除吗?",new MsgOKListener());
		}
	}

	//发货、收货
	class StatusListyener implements View.OnClickListener{
		String status;
		StatusListyener(String s){
			status = s;
		}
		@Override
		public void onClick(View arg0) {
			String sign = webDB.OrdersStatusChange(id, status);
			if(sign.equals("ok")){
			    DataBind();
			    AuthorityBind();
			}else{
				pm.ShowWarn(c, sign);
			}
		}
	}
}
