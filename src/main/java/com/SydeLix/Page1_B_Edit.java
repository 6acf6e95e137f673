/*
 * Loads one employee and the department list in the background, fills an edit form, and saves
 * changes through WebDB. onCreate starts Task. Task.onPreExecute binds the views and reads the
 * "id" extra before doInBackground runs, so id is already set when PersonGetById is called.
 * onPostExecute fills the spinners, image and text fields from row 0 and closes the progress
 * dialog. The save button opens a dialog and starts Task2; on "ok" it opens Page1_B_View for the
 * same id and finishes this page.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Map;

public class Page1_B_Edit extends Activity{
	
	PublicMethod pm=new PublicMethod();
	WebDB webDB=new WebDB();
		
	//控件
	Button btn1,btn2;
	Spinner sp1,sp2,sp3;
	EditText et1,et2,et3,et4,et5,et6,et7,et8;
	ImageView imageView1;
	/**
	 * Departments in sp1 order; sp1 has a placeholder at position 0, so spinner position p maps to
	 * list1 index p-1.
	 */
	ArrayList<Map<String, Object>> list1;
	
	//其他
	final Context c = this;	
	/**
	 * Set from the "id" extra in Task.onPreExecute, then used by both tasks and passed on to
	 * Page1_B_View after a successful save.
	 */
	String id;	
	/**
	 * Shared progress dialog: created before each task and closed in that task's onPostExecute.
	 */
	AlertDialog myDialog;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.page1_b_edit);
    
	// Runs before Task is started, so every WebDB call in the tasks comes after it.
	webDB.SetAddress(c);	//设置地址
	setTitle("编辑员工");
	pm.BindBgImg(this);
	
	//加载内容	
	Task task = new Task();	
	task.execute();

    }
    
    private void ControlsBind()
    {
    	///按钮
    	btn1 = (Button) findViewById(R.id.Page1B_Edit_button1);
        btn1.setOnClickListener(new btn1Listyener());
        
        btn2 = (Button) findViewById(R.id.Page1B_Edit_button2);
        btn2.setOnClickListener(new btn2Listyener());
                
    	//下拉框
    	sp1=(Spinner) findViewById(R.id.Page1B_Edit_spinner1);   
    	sp2=(Spinner) findViewById(R.id.Page1B_Edit_spinner2);  
    	sp3=(Spinner) findViewById(R.id.Page1B_Edit_spinner3);
    	
    	//文本框
    	et1=(EditText) findViewById(R.id.Page1B_Edit_EditText1);
    	et2=(EditText) findViewById(R.id.Page1B_Edit_EditText2);
    	et3=(EditText) findViewById(R.id.Page1B_Edit_EditText3);
    	et4=(EditText) findViewById(R.id.Page1B_Edit_EditText4);
    	et5=(EditText) findViewById(R.id.Page1B_Edit_EditText5);
    	et6=(EditText) findViewById(R.id.Page1B_Edit_EditText6);
    	et7=(EditText) findViewById(R.id.Page1B_Edit_EditText7);
    	et8=(EditText) findViewById(R.id.Page1B_Edit_EditText8); 
    	
    	//图片
    	imageView1=(ImageView) findViewById(R.id.Page1B_Edit_imageView1); 
    	
    	//下拉框绑定   	
    	String[] spArr1 = {"男", "女" };
    	// Position 0 is "男"; onPostExecute selects 0 for sex "true", and Task2 sends "1" for "男".
    	pm.SPBind(this, sp2, spArr1);
    	
    	String[] spArr2 = {"普通员工", "管理员" };
    	// Position 0 is "普通员工"; role "2" selects 0 on load, and Task2 sends "1" only for "管理员",
    	// otherwise "2".
    	pm.SPBind(this, sp3, spArr2);
    	
    }
    

    class Task extends AsyncTask<String, Integer, DataTable>
    {

		@Override
		protected DataTable doInBackground(String... params) { 		
		
			// list1 is assigned on the worker thread; AsyncTask makes it visible to onPostExecute,
			// which reads it.
			list1 = pm.DtToList( webDB.DepartGet("id", "asc", "1", "2000000000", "", "", "").Con  );
			DataTable dt = webDB.PersonGetById(id);
			return dt;

		}
		
		@Override
		protected void onPreExecute()
		 {
			myDialog = pm.ProgressCreate(c);
			// Runs on the UI thread before the background work, so all views exist when
			// onPostExecute fills them.
			ControlsBind();  
			
		 	//获取参数
	    	Bundle bundle=getIntent().getExtras();
	    	// The caller must supply an "id" extra.
	    	id=bundle.getString("id");
		 	
		 }
		
        @Override
        protected void onPostExecute(DataTable dt) {
        	
        	////////////下拉框
        	pm.SPBind(c, sp1, list1, "name", "请选择");
         	// Stays -1 when no department matches, so the later setSelection(0) shows the
         	// placeholder. A match at list1 index 2 gives position 3. The loop does not break, so
         	// the last match wins.
         	int sp1index=-1;
         	for (int i = 0 ; i <list1.size(); i++)
        	{
        		if (list1.get(i).get("id").equals(  dt.GetValue(0, "departId")  ))
        		{
        			sp1index=i;
        		}
        	}
        	 //绑图片  
            byte[] bitmapArray;
            // An empty array keeps the image the layout already has.
            bitmapArray = Base64.decode(dt.GetValue(0, "img").toString());

            if (bitmapArray.length>0)
            {
            imageView1.setImageBitmap(    pm.byteToBitmap(    bitmapArray   )      );
            }

            
            // Shift by one for the placeholder: -1 becomes 0 and 2 becomes 3.
            sp1.setSelection(sp1index+1);
            sp2.setSelection(dt.GetValue(0, "sex").equals("true") ? 0 : 1);
            sp3.setSelection(dt.GetValue(0, "role").equals("2") ? 0 : 1);

           //文本框 
           et1.setText(dt.GetValue(0, "account").toString());
           et2.setText(dt.GetValue(0, "pwd").toString());
           et3.setText(dt.GetValue(0, "name"));
           // DateStyle reformats the stored birthday before it is shown.
           et4.setText(pm.DateStyle(dt.GetValue(0, "birthday")));
           et5.setText(dt.GetValue(0, "tel"));
           et6.setText(dt.GetValue(0, "address"));
           et7.setText(dt.GetValue(0, "email"));
           et8.setText(dt.GetValue(0, "remark"));
        	
           // Closed only after every field has been filled.
           pm.ProgressClose(myDialog);
        	
        }		

    }  
    
    /**
     * The field initializers run when btn1's onClick constructs the task, on the UI thread. They
     * snapshot the form before doInBackground starts.
     */
    class Task2 extends AsyncTask<String, Integer, String>
    {
    	
    	/**
    	 * "-1" is sent when the placeholder is selected. Otherwise position p uses list1.get(p-1);
    	 * for example, position 1 uses list1.get(0).
    	 */
    	String departId=sp1.getSelectedItemPosition() ==0 ? "-1":list1.get(sp1.getSelectedItemPosition()-1).get("id").toString();
    	String sex=sp2.getSelectedItem().toString().equals("男") ? "1":"0";
    	String role=sp3.getSelectedItem().toString().equals("管理员") ? "1":"2";
    	String account=et1.getText().toString().trim();
    	String pwd=et2.getText().toString().trim();
		String name=et3.getText().toString().trim();
		/**
		 * Whatever drawable imageView1 holds at save time is sent, whether it was loaded or
		 * picked.
		 */
		String img=pm.ImgToString(imageView1.getDrawable());
		String birthday=et4.getText().toString().trim();
		String tel=et5.getText().toString().trim();
		String address=et6.getText().toString().trim();
		String email=et7.getText().toString().trim();
		String remark=et8.getText().toString().trim();
    	    	
        @Override
		protected String doInBackground(String... params) { 		
		
			// Returns "ok" on success; any other string is shown to the user as a warning.
			String sign=webDB.PersonEdit(id, account, pwd, role, departId, name, img, sex, birthday, tel, address, email, remark);
			return sign;

		}
		

        @Override
        protected void onPreExecute() {

		 }

        @Override
        protected void onPostExecute(String result) {
        	       	
        	if (result.equals("ok"))
        	{
            	//跳转
            	Intent i = new Intent(Page1_B_Edit.this, Page1_B_View.class);
               	Bundle mBundle = new Bundle();
               	mBundle.putCharSequence("id",id);  
               	i.putExtras(mBundle); 
               	startActivity(i);        		
                finish();	//结束本页面        		
        	}
        	else
        	{
        		pm.ShowWarn(c, result);
        	}
        	
        	// Runs in both branches, so the dialog opened in btn1's onClick is always closed.
        	pm.ProgressClose(myDialog);  
        	    
        }
    }
    
    
    class btn1Listyener  implements View.OnClickListener
    {
        public void onClick(View v) {       
         		
        	// The dialog is created here because Task2.onPreExecute does nothing.
        	myDialog = pm.ProgressCreate(c);
        	    
     		Task2 task = new Task2();	
     		task.execute();       	
        	
            }
    	
    }
    
    class btn2Listyener implements View.OnClickListener
    {
        public void onClick(View v) {    	
        	 	
        	// The image is chosen for imageView1; Task2 reads that view when saving.
        	pm.FileBrowserCreate(imageView1, c);  
        	
        }		
    }
    
}
