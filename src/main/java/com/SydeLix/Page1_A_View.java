/*
 * Shows one department's details, fetched in the background from the "id" extra, and offers edit
 * and delete. Edit opens Page1_A_Edit with the same id. Delete first shows a confirm dialog and
 * stores it in alertDialog, and that dialog's OK listener starts Task2. Task2 calls DepartDelete,
 * closes the dialog, and on success returns to Page1_A and finishes. Otherwise it shows the
 * returned message.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

	public class Page1_A_View extends Activity{
		
		WebDB webDB=new WebDB();
		PublicMethod pm=new PublicMethod();
		final Context c=this;
		String id;
		ArrayList<HashMap<String,String>>list=new ArrayList<HashMap<String,String>>();
		TextView et1,et2,et3,et4;
		Button btn1,btn2;
		AlertDialog alertDialog;

		@Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.page1_a_view);
		    webDB.SetAddress(c);
		    setTitle("部门详细");
		    pm.BindBgImg(this);
		    ControlsBind();
		    Bind();
		}
		
		private void ControlsBind(){
			btn1=(Button)findViewById(R.id.Page1_A_View_button1);
			btn2=(Button)findViewById(R.id.Page1_A_View_button2);
			btn1.setOnClickListener(new btn1Listyener());
			btn2.setOnClickListener(new btn2Listyener());
			et1=(TextView)findViewById(R.id.Page1_A_View_textView1);
			et2=(TextView)findViewById(R.id.Page1_A_View_textView2);
			et3=(TextView)findViewById(R.id.Page1_A_View_textView3);
			et4=(TextView)findViewById(R.id.Page1_A_View_textView4);
		}
		
		private void Bind(){
			Bundle bundle=getIntent().getExtras();
			// The id is read once here and shared by Task, Task2 and the edit button.
			id=bundle.getString("id");
			Task task=new Task();
			task.execute();
		}
		class Task extends AsyncTask<String,Integer,DataTable>{
			@Override
			protected DataTable doInBackground(String... params){
				// The fetch runs off the UI thread; onPostExecute then fills the four text views
				// from row 0 on the UI thread.
				DataTable dt=webDB.DepartGetById(id);
				return dt;
			}
			@Override
			protected void onPostExecute(DataTable dt){
			et1.setText("部门编号："+dt.GetValue(0, "id"));
			et2.setText("部门名称："+dt.GetValue(0, "name"));
			et3.setText("上级部门："+dt.GetValue(0, "parentName"));
			et4.setText("部门备注："+dt.GetValue(0, "remark"));
			}
		}
		class MsgOKListener implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				// A new Task2 is created on each confirmation because an AsyncTask instance can be
				// executed only once.
				Task2 task2=new Task2();
				task2.execute();
			}
		}
		class Task2 extends AsyncTask<String,Integer,String>{
			@Override
			protected String doInBackground(String... params){
				String res=webDB.DepartDelete(id);
				return res;
			}
			@Override
			protected void onPostExecute(String res){
				// alertDialog is always set by btn2Listyener before this task runs, since only
				// that confirm dialog's listener starts it.
				alertDialog.cancel();
				// Success is tested with endsWith, so any result whose last two characters are
				// "ok" counts.
				if(res.endsWith("ok")){
					Intent i=new Intent(Page1_A_View.this,Page1_A.class);
					startActivity(i);
					finish();
				}else{
					pm.ShowWarn(c,res);
				}
        	}
		}
		class btn1Listyener implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				// This page is not finished, so it stays on the back stack under the edit page.
				Intent intent=new Intent(Page1_A_View.this,Page1_A_Edit.class);
				Bundle mBundle=new Bundle();
				mBundle.putCharSequence("id", id);
				intent.putExtras(mBundle);
				startActivity(intent);
			}	
		}
		class btn2Listyener implements View.OnClickListener{
			@Override
			public void onClick(View v) {
				// The dialog is kept so Task2 can cancel it.
				alertDialog=pm.ShowConfirm(c, "确定删除吗?", new MsgOKListener());
			}	
		}
	}
