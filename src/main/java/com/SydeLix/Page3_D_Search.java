/*
 * Takes a shift name from the text box and opens Page3_D with the trimmed text in the "runname"
 * extra. The search screen then finishes, so pressing back from the results skips it.
 */
package com.SydeLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Page3_D_Search extends Activity {
	PublicMethod pm = new PublicMethod();

	EditText et1;
	Button btn1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page3_d_search);
		setTitle("班次搜索");
		pm.BindBgImg(this);

		ControlsBind();
	}

	private void ControlsBind() {
		et1 = (EditText) findViewById(R.id.Page3_D_Search_editText1);
		btn1 = (Button) findViewById(R.id.Page3_D_Search_button1);
		btn1.setOnClickListener(new btn1Listener());
	}

	class btn1Listener implements View.OnClickListener {
		public void onClick(View v) {
			String runname = et1.getText().toString().trim();
			Intent i = new Intent();
			i.setClass(Page3_D_Search.this, Page3_D.class);
			Bundle mBundle = new Bundle();
			mBundle.putCharSequence("runname", runname);
			i.putExtras(mBundle);
			startActivity(i);
			// Finishing after startActivity removes this screen from the back stack.
			finish();
		}
	}
}
