/*
 * Shows a paged list of employees with photos. Task reads optional department, account and name
 * filters from the intent extras. It requests page `index` with ten rows per page, binds the rows
 * to MyAdapter2, writes "index/pSum" into the footer, and stores the page number the server
 * reports back into index. Footer buttons change index and start a new Task. Tapping a row opens
 * Page1_B_View with that row's id and closes the list.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page1_B extends Activity {
	
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c=this;
	ArrayList<Map<String,Object>> list;
	ListView ls1;
	AlertDialog myDialog;
	Button btn1,btn2;
	ViewHolder holder;
	/**
	 * The page number is 1-based and shared by PageClick and Task. After each load it is
	 * overwritten with the "index" value the response reports.
	 */
	int index=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.page1_b);
	    webDB.SetAddress(c);
	    setTitle("员工管理");
	    pm.BindBgImg(this);
	    ControlsBind();
        Task task = new Task();
        task.execute(); 
	}

    private void ControlsBind(){
		ls1=(ListView)findViewById(R.id.Page1B_listView1);

		// The paging controls are inflated as a list footer, so their buttons and text view are
		// found through ls1.
		LinearLayout loadingView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.page_foot,null);
		ls1.addFooterView(loadingView);
		Button b1=(Button)ls1.findViewById(R.id.Page_Foot_button1);
		b1.setOnClickListener(new PageClick());
		Button b2=(Button)ls1.findViewById(R.id.Page_Foot_button2);
		b2.setOnClickListener(new PageClick());
		Button b3=(Button)ls1.findViewById(R.id.Page_Foot_button3);
		b3.setOnClickListener(new PageClick());
		Button b4=(Button)ls1.findViewById(R.id.Page_Foot_button4);
		b4.setOnClickListener(new PageClick());
		
		btn1=(Button)findViewById(R.id.Page1B_button1);
	    btn2=(Button)findViewById(R.id.Page1B_button2);
	    btn1.setOnClickListener(new btn1Listener());
	    btn2.setOnClickListener(new btn2Listener());
	}
    
    class btn1Listener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Page1_B.this,Page1_B_Add.class);
			startActivity(i);
			// The list finishes when the add page opens, while the search button below leaves it
			// on the back stack.
			finish();
		}	
	}
	class btn2Listener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Intent i = new Intent(Page1_B.this,Page1_B_Search.class);
			startActivity(i);
		}	
	}
    
    /**
     * Uses the ViewHolder pattern: a recycled row reuses the holder stored in its tag instead of
     * calling findViewById again. The holder is kept in the activity-wide field, which each
     * getView call reassigns.
     */
    class MyAdapter2 extends BaseAdapter{
		Context mContext;
		ArrayList<Map<String,Object>> mData;
		LayoutInflater mInflater;
		public MyAdapter2(Context context, ArrayList<Map<String,Object>> data) {
			mContext=context;
			mData=data;
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return mData.size();
		}
		@Override
		public Object getItem(int position) {
			// Both methods return the position itself rather than the row's data.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View mView, ViewGroup parent) {
			if (mView == null) {
				mView = mInflater.inflate(R.layout.item_style_person, null);
				holder = new ViewHolder();
				holder.textView1 = (TextView) mView.findViewById(R.id.ItemStylePerson_tv1);
				holder.imageView1 = (ImageView)mView.findViewById(R.id.ItemStylePerson_imageView1);
				mView.setTag(holder);
			} else {
				holder = (ViewHolder) mView.getTag();
			}
			holder.textView1.setText(mData.get(position).get("name").toString());
			// The "img" value is Base64-decoded. An empty byte array falls back to the butterfly
			// drawable instead of a decoded bitmap.
			byte[] b=Base64.decode(mData.get(position).get("img").toString());
			holder.imageView1.setImageBitmap(b.length!=0?pm.byteToBitmap(b):pm.ResToBitmap(c,R.drawable.butterfly));
			return mView;
		}
	}
	class PageClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.Page_Foot_button1:
				index=1;
				break;
			case R.id.Page_Foot_button2:
				// No bound is checked here; on page 1 this requests page 0, and index then takes
				// whatever page the response reports.
				index-=1;
				break;
			case R.id.Page_Foot_button3:
				index+=1;
				break;
			case R.id.Page_Foot_button4:
				// a very large page number requests the last page
				index=2000000000;
				break;
			}
		// Each click starts a fresh Task with the updated index.
		Task task = new Task();
	    task.execute(); 		
		}	
	}
	class ViewHolder{
		TextView textView1;
		ImageView imageView1;
	}
	
	class Task extends AsyncTask<String,Integer,DataSet>{
    	String departId="";
    	String account="";
    	String name="";
       	@Override
       	protected void onPreExecute() {
       	    myDialog=pm.ProgressCreate(c);
       	    // If the intent has no extras, getExtras returns null and getString throws, and the
       	    // catch keeps the "" defaults. A bundle that lacks a key instead yields null for that
       	    // filter.
       	    try{
       	    	Bundle bundle=getIntent().getExtras();
       	    	departId=bundle.getString("departId");
       	    	account=bundle.getString("account");
       	    	name=bundle.getString("name");
       	    }catch(Exception ex){}
       	}
    	@Override
    	protected void onPostExecute(DataSet ds) {
    		list=pm.DtToList(ds.Con);
    		ls1.setAdapter(new MyAdapter2(c,list));
    		TextView t1=(TextView)ls1.findViewById(R.id.Page_Foot_textView1);
    		// For example, on page 2 of 5 the footer shows "2/5".
    		t1.setText(ds.Para.GetValue(0, "index")+"/"+ds.Para.GetValue(0, "pSum"));
    		index=Integer.parseInt(ds.Para.GetValue(0, "index"));
    		ls1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			      long arg3) {
			         Intent i=new Intent();
			         i.setClass(Page1_B.this, Page1_B_View.class);
			         Bundle mBundle=new Bundle();
			         // arg2 is the tapped row's position, used directly as the index into list.
			         String id=list.get(arg2).get("id").toString();
			         mBundle.putCharSequence("id", id);
			         i.putExtras(mBundle);
			         startActivity(i);
			         finish();
			      }
	        });
    		pm.ProgressClose(myDialog);
    	}
   		@Override
    	protected DataSet doInBackground(String... params) {
		    // index is sent as the page number and "10" as the page size, with the three filters.
		    DataSet ds=webDB.PersonGet("id", "asc", index+"", "10", departId, account, name);
			return ds;
    	}
	}
}
