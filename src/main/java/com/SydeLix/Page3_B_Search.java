/*
 * Search form that collects an HRName and a remark and starts Page3_B with them as the "HRName"
 * and "remark" extras, which Page3_B's ListViewBind reads as filters. It then finishes itself.
 * Both values are trimmed, and blank fields go as empty strings.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

public class Page3_B_Search extends Activity {
	
	PublicMethod pm = new PublicMethod();
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_b_search);
        
        //设置头标题
    	setTitle("节假日搜索");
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
    	et1 = (EditText)findViewById(R.id.Page3_B_Search_editText1);
    	et2 = (EditText)findViewById(R.id.Page3_B_Search_editText2);
    	btn1 = (Button)findViewById(R.id.Page3_B_Search_button1);
    	btn1.setOnClickListener( new btn1Listener() );
    }
    
    
    class btn1Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			String HRName = et1.getText().toString().trim();
			String remark = et2.getText().toString().trim();
			Intent i =new Intent();
		 	i.setClass(Page3_B_Search.this,Page3_B.class); 
			Bundle mBundle = new Bundle(); 
			// Both keys are always set, so Page3_B reads strings here, possibly empty, rather than
			// null.
			mBundle.putCharSequence("HRName",HRName);
			mBundle.putCharSequence("remark",remark);
			i.putExtras(mBundle);
			startActivity(i);
			// finish removes this form, so Back from the filtered list returns to the list that
			// opened the search.
			finish();
		 }
    }

}
