package com.SydeLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

/**
 * Collects the title and content filters and hands them to Page2_A.
 */
public class Page2_A_Search extends Activity {
	
	PublicMethod pm = new PublicMethod();
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page2_a_search);
        
        //设置头标题
    	setTitle("订货单搜索");
        //背景图片
    	pm.BindBgImg(this);
        //绑定控件
    	ControlsBind();
        
    }
    
    /**
     * 控件初始化
     */
    EditText et1,et2;
    Button btn1;
    private void ControlsBind(){
    	et1 = (EditText)findViewById(R.id.Page2_A_Search_editText1);
    	et2 = (EditText)findViewById(R.id.Page2_A_Search_editText2);
    	btn1 = (Button)findViewById(R.id.Page2_A_Search_button1);
    	btn1.setOnClickListener( new btn1Listener() );
    }
    
    
    class btn1Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Empty fields are sent as empty strings, not left out of the bundle.
			String title = et1.getText().toString().trim();
			String con = et2.getText().toString().trim();
			Intent i =new Intent();
		 	i.setClass(Page2_A_Search.this,Page2_A.class); 
			Bundle mBundle = new Bundle(); 
			mBundle.putCharSequence("title",title);
			mBundle.putCharSequence("con",con);
			i.putExtras(mBundle);
			startActivity(i);
			// Finished so that Back from the result list does not return to this form.
			finish();
		 }
    }

}
