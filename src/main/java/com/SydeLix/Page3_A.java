package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Leave-type list. Its filters come from the "name" and "remark" extras that Page3_A_Search sets.
 */
public class Page3_A extends Activity {
	
	//数据库连接
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	
	ArrayList<Map<String, Object>> list;
	
	//获得上下文信息
	final Context c=Page3_A.this;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3_a);
        
        //连接数据库
        this.webDB.SetAddress(c);
        //设置头标题
    	setTitle("假类设定");
        //背景图片
    	pm.BindBgImg(this);
        //绑定控件
    	ControlsBind();
        //绑定数据
    	ListViewBind();
        
    }
    
    /**
     * 控件初始化
     */
    ListView ls1;
    Button btn1,btn2;
    private void ControlsBind(){
    	ls1 = (ListView)findViewById(R.id.Page3_A_listView1);
    	btn1 = (Button)findViewById(R.id.Page3_A_button1);
    	btn2 = (Button)findViewById(R.id.Page3_A_button2);
    	btn1.setOnClickListener( new btn1Listener() );
    	btn2.setOnClickListener( new btn2Listener() );
    }
    
    String name = "";
    String remark = "";
    private void ListViewBind(){
    	 // When the page is opened without extras, getExtras() returns null and the read throws.
    	 // The catch then keeps both filters at "". A bundle that lacks a key gives null instead.
    	 try{
    		 Bundle bundle = getIntent().getExtras();  
    		 name = bundle.getString("name");  
    		 remark = bundle.getString("remark");    
    	 }catch(Exception err){
    		 
    	 }
    	// The last literal, 2000000000, stays below Integer.MAX_VALUE (2147483647), so it still
    	// fits an int if it is parsed as one.
    	DataTable dt = webDB.LeaveTypeGet("id","asc", "1", "2000000000",name,remark).Con;
    	list = pm.DtToList(dt);
    	//生成动态数组，并且转载数据
    	SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.item_style_1, new String[]{"name"}, new int[]{R.id.ItemStyle1_tv1});
    	//添加Item到ListView中显示
    	ls1.setAdapter(adapter);
    	
    	ls1.setOnItemClickListener( new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				Intent i =new Intent();
			 	i.setClass(Page3_A.this,Page3_A_View.class); 
				Bundle mBundle = new Bundle(); 
				// arg2 is the clicked position. It indexes list directly because the adapter was
				// built from this same list.
				String id=list.get(arg2).get("id").toString();
				mBundle.putCharSequence("id",id);
				i.putExtras(mBundle);
				startActivity(i);
				finish();
				 
			}
		});
    }
    
    class btn1Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Page3_A.this,Page3_A_Add.class);
			startActivity(i);
			// This page is finished; Page3_A_Add does not reopen it after saving.
			finish();
		}
    }
    
    class btn2Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			Intent i =new Intent(Page3_A.this,Page3_A_Search.class); 
			// Not finished here, because Page3_A_Search starts a new Page3_A with the filters and
			// then finishes itself.
			startActivity(i);
		 }
    }
   
}
