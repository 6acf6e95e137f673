/*
 * Collects a search name and hands it to the Page3_C time-slice list as its "Tname" filter.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

public class Page3_C_Search extends Activity
{
	EditText et1;
	Button btn1;
    PublicMethod pm=new PublicMethod();
    
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_c_search);
        
        setTitle("时间段搜索");
        pm.BindBgImg(this);
        
        ControlsBind();
    }
    
    //控件绑定
    private void ControlsBind()
    {
    	et1=(EditText) findViewById(R.id.Page3_C_Search_editText1);
    	btn1=(Button) findViewById(R.id.Page3_C_Search_button1);
    	
    	btn1.setOnClickListener(new btn1Listener());
    }
    
    //立即搜索
    class btn1Listener implements OnClickListener
    {
		public void onClick(View v) 
		{
			// The trimmed text is sent even when empty, so an empty box gives Page3_C the same ""
			// filter it uses when started with no extras.
			String Tname=et1.getText().toString().trim();
	    	
	    	Intent i=new Intent();
	    	i.setClass(Page3_C_Search.this,Page3_C.class);
	    	Bundle mBundle=new Bundle();
			mBundle.putCharSequence("Tname",Tname);//查看搜索
			i.putExtras(mBundle);
	    	startActivity(i);
			// Finishing removes this search screen, so Back from the new list goes to whatever lay
			// beneath it, such as the list that opened this search.
			finish();
		}
    }
}
