/*
 * Password change form. It sends the current account, the old password and the new one typed twice
 * to webDB.ChangePwd, then reports the outcome through pm.ShowWarn.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Map;

public class Page6_B extends Activity {
    WebDB webDB=new WebDB();
    PublicMethod pm=new PublicMethod();
    final Context c=this;	

    EditText et1,et2,et3;
    Button btn1;
    
    ArrayList<Map<String, Object>> list;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page6_b);
        webDB.SetAddress(c);
        this.setTitle("修改密码");
		pm.BindBgImg(this);
        ControlsBind();
    }
    
    private void ControlsBind(){
    	et1=(EditText) findViewById(R.id.Page6_B_editText1);
    	et2=(EditText) findViewById(R.id.Page6_B_editText2);
    	et3=(EditText) findViewById(R.id.Page6_B_editText3);
    	btn1=(Button) findViewById(R.id.Page6_B_button1);
    	btn1.setOnClickListener(new btn1Listener());
    }

    class btn1Listener implements View.OnClickListener {
		public void onClick(View v) {
	        String old,new1,new2;   
	        
	        // Inputs are trimmed, so leading or trailing spaces are never part of a submitted
	        // password.
	        old=et1.getText().toString().trim();
	        new1=et2.getText().toString().trim();
	        new2=et3.getText().toString().trim();
	        
	        String res=webDB.ChangePwd(StatusInfo.account, old, new1, new2);
	        // Only on "ok" are the three fields cleared. Any other reply is shown as is, and the
	        // typed values stay for correction.
	        if(res.equals("ok")){
	        	pm.ShowWarn(c, "修改密码成功");
	        	et1.setText("");
	        	et2.setText("");
	        	et3.setText("");
	        }else{
	        	pm.ShowWarn(c, res);
	        }
		}
    }
}
