/*
 * Lists persons ten per page, each with a name and a photo, and uses a pager footer like the other
 * list screens. Loading runs in Task: onPreExecute opens a progress dialog and reads optional
 * filters from the intent extras, doInBackground calls WebDB.PersonGet for page index, and
 * onPostExecute binds the list and corrects index from the server's reply. PageClick changes index
 * and starts a new Task. Tapping a row opens Page3_E_View with that row's "id" and closes this
 * screen.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class Page3_E extends Activity {
	WebDB webDB=new WebDB();
	PublicMethod pm=new PublicMethod();
	final Context c=this;
	
	ListView ls1;
	Button btn2;
	String departId="";
	String name="";
	AlertDialog myDialog;
	int index=1;

	ArrayList<Map<String, Object>> list;
	ViewHolder holder;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3_e);
		webDB.SetAddress(c);
		setTitle("员工排班");
		pm.BindBgImg(this);
		
		ControlsBind();
		
		Task task = new Task();
		task.execute();
	}
	
	private void ControlsBind()
	{
		ls1=(ListView)findViewById(R.id.Page3_E_listView1);
		LinearLayout loadingView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.page_foot, null);
		ls1.addFooterView(loadingView);
		
		Button b1=(Button)ls1.findViewById(R.id.Page_Foot_button1);
		b1.setOnClickListener(new PageClick());
		Button b2=(Button)ls1.findViewById(R.id.Page_Foot_button2);
		b2.setOnClickListener(new PageClick());
		Button b3=(Button)ls1.findViewById(R.id.Page_Foot_button3);
		b3.setOnClickListener(new PageClick());
		Button b4=(Button)ls1.findViewById(R.id.Page_Foot_button4);
		b4.setOnClickListener(new PageClick());
		
		btn2=(Button)findViewById(R.id.Page3_E_button2);
		btn2.setOnClickListener(new btn2Listener());
	}
	
	class btn2Listener implements View.OnClickListener
	{
		public void onClick(View v) {
			// The search screen opens on top without finishing this one.
			Intent i = new Intent(c, Page3_E_Search.class);			
			startActivity(i);
		}
	}
	
	class Task extends AsyncTask<String, Integer, DataSet>
	{
		/**
		 * These filters shadow the activity's departId and name fields, which stay "". Only these
		 * Task copies reach PersonGet.
		 */
		String departId="";
		String account="";
		String name="";

		@Override
		protected void onPreExecute() {
			myDialog = pm.ProgressCreate(c);
			
			// If there are no extras, getExtras returns null and the exception is swallowed, so
			// the filters stay "". Any key missing from a bundle reads as null.
			try {
				Bundle bundle = getIntent().getExtras();
				departId=bundle.getString("departId");
				account=bundle.getString("account");
				name=bundle.getString("name");
			} catch (Exception e) {
			}
		}
		
		protected void onPostExecute(DataSet ds) {
			// 列表显示
			list = pm.DtToList(ds.Con);
			ls1.setAdapter(new MyAdapter2(c, list));
			// 显示分页索引
			TextView t1 = (TextView) ls1
					.findViewById(R.id.Page_Foot_textView1);
			t1.setText(ds.Para.GetValue(0, "index") + "/"
					+ ds.Para.GetValue(0, "pSum"));
			// index takes the page number the server reports, so out-of-range requests such as 0
			// or 2000000000 are replaced by the server's page.
			index = Integer.parseInt(ds.Para.GetValue(0, "index"));

			// 列表的点击事件
			ls1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long rowId) {
					Intent intent = new Intent();
					intent.setClass(c, Page3_E_View.class);
					Bundle mBundle = new Bundle();
					// Rows here use a lower-case "id" key.
					String id = list.get(position).get("id").toString();
					mBundle.putCharSequence("id", id);
					intent.putExtras(mBundle);

					startActivity(intent);
					finish();
				}
			});
			
			// The dialog closes only after the list and footer are updated.
			pm.ProgressClose(myDialog);
		};
		
		@Override
		protected DataSet doInBackground(String... params) {
			// Sorts by "id" ascending with a fixed page size of "10", reading index when the
			// background work starts.
			DataSet ds = webDB.PersonGet("id", "asc", index+"",
					"10", departId, account, name);
			return ds;
		}
	}
	
	class ViewHolder { 
		ImageView imageView1;
		TextView textView1;
	} 
	
	class MyAdapter2 extends BaseAdapter { 

		Context mContext; 

		LayoutInflater mInflater; 
		ArrayList<Map<String, Object>> mData;  

		public MyAdapter2(Context context, ArrayList<Map<String, Object>> data) { 
			mContext = context; 
			mData = data; 
			mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() { 
			return mData.size(); 
		}

		public Object getItem(int position) { 
			return position; 
		}

		public long getItemId(int position) { 
			return position; 
		}

		public View getView(int position, View convertView, ViewGroup parent) { 
			if(convertView == null) { 
				convertView =mInflater.inflate(R.layout.item_style_person, null);  
				// ViewHolder lives in a single activity field that each getView call overwrites;
				// it is only used within the call.
				holder = new ViewHolder();  
				holder.textView1=(TextView)convertView.findViewById(R.id.ItemStylePerson_tv1);
				holder.imageView1=(ImageView)convertView.findViewById(R.id.ItemStylePerson_imageView1);
				convertView.setTag(holder); 
			} 
			else { 
				holder = (ViewHolder)convertView.getTag(); 
			} 

			//加入监听的控件  
			holder.textView1.setText(mData.get(position).get("name").toString()); 
			
			// 无照片时显示默认图片
			byte[] b = Base64.decode(mData.get(position).get("img").toString());
			Bitmap photo;
			// An empty decoded photo falls back to the bundled butterfly drawable; otherwise
			// pm.byteToBitmap turns the bytes into the image.
			if (!(b.length == 0))
				photo = pm.byteToBitmap(b);
			else
				photo = pm.ResToBitmap(c,R.drawable.butterfly);
			holder.imageView1.setImageBitmap(photo);
			return convertView; 
		} 

	} 
	
	// 分页点击事件
	class PageClick implements View.OnClickListener {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.Page_Foot_button1:
				index = 1;
				break;
			case R.id.Page_Foot_button2:
				// "Previous" on page 1 requests page 0; the page number in the reply then replaces
				// index.
				index--;
				break;
			case R.id.Page_Foot_button3:
				index++;
				break;
			case R.id.Page_Foot_button4:
				index = 2000000000;
				break;
			}
			
			// An AsyncTask instance can run only once, so each page change builds a new Task.
			Task task = new Task();
			task.execute();
		}

	}
}
