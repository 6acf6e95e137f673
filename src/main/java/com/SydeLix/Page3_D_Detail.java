/*
 * Shows the time slots of one shift as a checklist, using the shift id from the launching intent's
 * "id" extra. DataBind fetches the rows, and MakeUp turns each row's "isCheck" string into a
 * boolean "isCheckShow" that the adapter reads. Clicking a row's checkbox sends the opposite of
 * the stored value to WebDB.RunningDetailsUpdate and then calls DataBind again, so the list is
 * rebuilt from the server's data. WebDB is called directly on the calling thread here.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

public class Page3_D_Detail extends Activity {
	WebDB webDB = new WebDB();
	PublicMethod pm = new PublicMethod();
	final Context c = this;
	
	String id;

	ArrayList<Map<String, Object>> list;
	ListView ls1;
	
	ViewHolder holder;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3_d_detail);
		webDB.SetAddress(c);
		setTitle("班次添加时间段");
		pm.BindBgImg(this);
		
		ControlsBind();
		DataBind();
	}
	
	private void ControlsBind()
	{
		ls1=(ListView)findViewById(R.id.Page3_D_Detail_listView1);
	}
	
	private void DataBind()
	{
		id=getIntent().getExtras().getString("id");
		// Sorts by "ID" ascending and passes page "1" with a size of "2000000000", the same
		// argument order Page3_D_View uses for paging, so every slot comes back in one page.
		DataTable dt=webDB.RunningDetailsOneDayGetById("ID", "asc", "1", "2000000000",id);
		list=MakeUp(pm.DtToList(dt));
		
		ls1.setAdapter(new MyAdapter(c, list));
		
	}
	
	/**
	 * Edits the maps in place and returns the same list. Only an "isCheck" equal to "1" gives
	 * true; any other value gives false.
	 */
	private ArrayList<Map<String, Object>> MakeUp(
			ArrayList<Map<String, Object>> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).get("isCheck").equals("1"))
				list.get(i).put("isCheckShow", true);
			else
				list.get(i).put("isCheckShow", false);
		}
		return list;
	}
	
	class MyAdapter extends BaseAdapter { 

		Context mContext; 

		LayoutInflater mInflater; 
		ArrayList<Map<String, Object>> mData;  

		public MyAdapter(Context context, ArrayList<Map<String, Object>> data) { 
			mContext = context; 
			mData = data; 
			mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() { 
			return mData.size(); 
		}

		public Object getItem(int position) { 
			// Returns the position itself, not the row map; callers read rows through mData.
			return position; 
		}

		public long getItemId(int position) { 
			return position; 
		}

		/**
		 * Reuses a recycled row's ViewHolder from its tag. Each call sets a new click listener
		 * bound to this position, replacing the one the recycled view had.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) { 
			if(convertView == null) { 
				convertView =mInflater.inflate(R.layout.item_style_2, null);  
				holder = new ViewHolder();  
				holder.textView1=(TextView)convertView.findViewById(R.id.ItemStyle2_textView1);
				holder.checkBox1=(CheckBox)convertView.findViewById(R.id.ItemStyle2_checkBox1);
				convertView.setTag(holder); 
			} else { 
				holder = (ViewHolder)convertView.getTag(); 
			} 

			//加入监听的控件  
			holder.textView1.setText(mData.get(position).get("Tname").toString()); 
			// "isCheckShow" holds a Boolean, so toString followed by parseBoolean recovers it.
			holder.checkBox1.setChecked(Boolean.parseBoolean(mData.get(position).get("isCheckShow").toString()));
			holder.checkBox1.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					// Reads the stored row state rather than the checkbox, then sends its negation
					// as text: a stored false sends "true".
					Boolean sign = Boolean.parseBoolean(mData.get(position).get("isCheckShow").toString());
					String res = webDB.RunningDetailsUpdate(id, mData.get(position).get("id").toString(), String.valueOf(!sign));
					if(!res.equals("ok"))
						pm.ShowWarn(c, res); 
					
					// Reloading sets a new adapter, so every checkbox shows the server's state
					// again, and after a failed update the click is visually undone.
					DataBind();
				}

			});
			return convertView; 
		} 

	} 
	
	/**
	 * Caches a row's text and checkbox, attached to the row view with setTag.
	 */
	class ViewHolder
	{
		TextView textView1;
		CheckBox checkBox1;
	}
}
