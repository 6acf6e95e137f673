/*
 * Shows a paged order list for the current StatusInfo.id. onCreate binds the views, including a
 * footer with paging buttons. DataBind then reads the optional "title" and "con" extras and starts
 * Task, which fetches page index of orders. onPostExecute rebuilds the adapter, shows "index/pSum"
 * in the footer, and takes index back from the server's reply. Paging buttons change index and
 * call DataBind again; tapping a row opens Page2_A_View with that row's id.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page2_A extends Activity {
	
	
	Button btn1, btn2;
    ListView ls1;

		WebDB webDB = new WebDB();
		PublicMethod pm = new PublicMethod();
		final Context c = this;	
		
		/**
		 * 1-based page number. The buttons may push it out of range (0 or 2000000000); after each
		 * load it is replaced by the index the server reports.
		 */
		int index=1;
		/**
		 * title and con are filter values from the extras; they stay null when the page is opened
		 * without extras.
		 */
		String title;
		String con;
		ArrayList<Map<String, Object>> list;
	

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.page2_a);
		webDB.SetAddress(c);
		setTitle("订货单管理");
		pm.BindBgImg(this);

	    ControlsBind();  //绑定控件
	    DataBind();
        
	    }
	    
	    private void ControlsBind()
	    {
	    	//绑定ListView
	    	ls1 = (ListView) findViewById(R.id.Page2_A_listView1);	    
	    	
			LinearLayout loadingView = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.page_foot, null);
			// The footer is added before any adapter is set, which older ListView versions
			// require.
			ls1.addFooterView(loadingView);
			
			// The footer is a child of ls1, so its buttons are found through the list.
			Button b1 = (Button) ls1.findViewById(R.id.Page_Foot_button1);
			b1.setOnClickListener(new PageClick());

			Button b2 = (Button) ls1.findViewById(R.id.Page_Foot_button2);
			b2.setOnClickListener(new PageClick());
			
			Button b3 = (Button) ls1.findViewById(R.id.Page_Foot_button3);
			b3.setOnClickListener(new PageClick());
			
			Button b4 = (Button) ls1.findViewById(R.id.Page_Foot_button4);
			b4.setOnClickListener(new PageClick());
	        
	    	
	    	//按钮
	        btn1 = (Button) findViewById(R.id.Page2_A_button1);
	        btn1.setOnClickListener(new btn1Listener());
	        
	        btn2 = (Button) findViewById(R.id.Page2_A_button2);
	        btn2.setOnClickListener(new btn2Listener());
	    	
	    }
	    
	    
	    private void DataBind()
	    {
	    	// getExtras returns null when there are no extras, as when Page2 starts this page. The
	    	// exception is swallowed, so the load still runs with the previous title and con.
	    	try
	    	{
		    	 //获取参数
		    	Bundle bundle=getIntent().getExtras();
		    	title=bundle.getString("title");
				con=bundle.getString("con");	
	    	}
	    	catch (Exception e)
	    	{}
	    	
	    	Task task = new Task();
	    	task.execute();
	    }
	    
	    class Task extends AsyncTask<String, Integer, DataSet>
	    {
	    	@Override
	    	protected DataSet doInBackground(String... params) {
			//绑定数据源
			DataSet ds=  webDB.OrdersGet("id", "asc",    index+ "",	    MyConfig.pageSize, title, con, StatusInfo.id);			        
			return ds;
	    	}
	    	
	    	@Override
	    	protected void onPostExecute(DataSet ds) {
			// list backs both the adapter and the row-click lookup, so it is replaced on every
			// load.
			list = pm.DtToList(ds.Con) ;       
			SimpleAdapter adapter = new SimpleAdapter(c, list,
					R.layout.item_style_4, new String[] { "title", "statusShow"},	new int[] { R.id.ItemStyle4_tv1, R.id.ItemStyle4_tv2 });
			
			ls1.setAdapter(adapter);		
			
			//绑定列表尾部
			TextView t1= (TextView) ls1.findViewById(R.id.Page_Foot_textView1);		
			// Shows, for example, "2/5" for page 2 of 5.
			t1.setText(   ds.Para.GetValue(0, "index") +"/"+   ds.Para.GetValue(0, "pSum")   );
			
			// Keeps index in step with the page the server actually returned.
			index= Integer.parseInt(ds.Para.GetValue(0, "index").toString());
	    	
	    	//设置菜单点击动作	
	    	ls1.setOnItemClickListener(new ListView.OnItemClickListener() {
	    	public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {

	        	Intent i = new Intent();
	           	i.setClass(Page2_A.this, Page2_A_View.class);	//跳转到查看页面
	            
	        	Bundle mBundle = new Bundle();        	
	        	  // arg2 indexes list directly because the list has no header view.
	        	  String id=list.get(arg2).get("id").toString();
	        	mBundle.putCharSequence("id",id);  
	           	i.putExtras(mBundle); 
	           	
	           	startActivity(i);          	
	            finish();  
	    		            	
	    	}
	    	});
	    	}
	    }
	    
	    
	    
	    class PageClick implements View.OnClickListener {
	        public void onClick(View v) {
	        	
	        	switch (  v.getId() ) {
	        	
	            case R.id.Page_Foot_button1:
	            	
	            	index=1;
	                break;

	            case R.id.Page_Foot_button2:
	            	
	            	index--;
	                break;

	            case R.id.Page_Foot_button3:
	            	
	            	index++;
	                break;
	                
	            case R.id.Page_Foot_button4:
	            	
	            	// A large value asks for the last page; the real page number comes back in
	            	// "index".
	            	index=2000000000;
	                break;	                

	            default:
	                break;
	            }
	        	
	        	// Reloads with the same title and con and the new index.
	        	DataBind(); //刷新
	        	
	        	
	        }
	    }
	    
	   class btn1Listener implements View.OnClickListener
	   {
	        public void onClick(View v) {		
	        	
	        	Intent i = new Intent(Page2_A.this, Page2_A_Add.class);
	           	startActivity(i); 
	           	finish();           	
	            }
		    	
	        }	
	   
	   class btn2Listener implements View.OnClickListener
	   { 
	        public void onClick(View v) {		
	        	
	        	Intent i = new Intent(Page2_A.this, Page2_A_Search.class);
	           	// Unlike the add button, this does not finish the page.
	           	startActivity(i);         	
	            }		    	
	        }
}
