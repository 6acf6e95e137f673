/*
 * Collects UI helpers shared by the activities: orientation-aware tiled backgrounds, custom
 * confirm, warning and progress dialogs built by inflating a layout into an AlertDialog window,
 * and a dialog file browser that loads a picked image into an ImageView. It also binds spinners
 * and tables, normalizes dates and converts between bitmaps, bytes and strings. Most methods keep
 * no state and take the Context they need. The file browser is the exception: its current path,
 * dialog, list and path box live in instance fields that its item and back listeners read and
 * change, so one PublicMethod instance should drive only one open browser at a time.
 */
package com.SydeLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

//公共的方法类(UI)
public class PublicMethod {
	/**
	 * These five fields are set by FileBrowserCreate and shared with its item listener and
	 * btn1Listyener. path always ends with "/".
	 */
	Context c;
	AlertDialog myDialog;
	String path = "";
	ListView ls;
	EditText et1;
	
	//绑定背景图片(android:screenOrientation="portrait" android:screenOrientation="landscape")
	public void BindBgImg(Activity activity)
	{
		LinearLayout ll = (LinearLayout)activity.findViewById(R.id.form1);  
		AutoBackground(activity, ll, R.drawable.bg3v, R.drawable.bg3h);
	}
	
	public void BindBgImg1(Activity activity)
	{
		LinearLayout ll = (LinearLayout)activity.findViewById(R.id.form1);  
		// Shares the landscape image with BindBgImg but uses a different portrait image.
		AutoBackground(activity, ll, R.drawable.bg1v, R.drawable.bg3h);
	}
	
	private static void AutoBackground(Activity activity, View view,int Background_v,int Background_h)
	{
		Bitmap bitmap = null;
		// A manifest-fixed portrait or landscape is used as is. Any other requested orientation is
		// resolved from the current display size.
		int orient = activity.getRequestedOrientation();
		if (orient != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT 
			&& orient != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
			WindowManager windowManager = activity.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
            // A 480x800 display gives portrait and the vertical image. Equal sides count as
            // landscape.
            orient = screenWidth < screenHeight? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
		bitmap = BitmapFactory.decodeResource(activity.getResources(), (orient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ? Background_v : Background_h);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		// The bitmap repeats across and mirrors down, so it fills a form1 of any size without
		// stretching.
		drawable.setTileModeXY(Shader.TileMode.REPEAT , Shader.TileMode.MIRROR);
		drawable.setDither(true);
		View v = activity.findViewById(R.id.form1);
		v.setBackgroundDrawable(drawable);
	}
	
	/********************************** T x t *******************************/
	public String CreateTxt(String con)
	{
		String s = "";
		try
		{
			// The file is written only when external storage is mounted. The return value is "ok",
			// "no card", or the exception's message, which may itself be null.
			boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
			if (sdCardExist)
			{
				File sdCardDir = Environment.getExternalStorageDirectory();
				// The same abc.txt in the storage root is overwritten on every call. getBytes uses
				// the platform default charset.
				File saveFile = new File(sdCardDir, "abc.txt");
				FileOutputStream outStream = new FileOutputStream(saveFile);
				try
				{
					outStream.write(con.getBytes());
				}
				finally
				{
					outStream.close();
				}
				s = "ok";
			}
			else
				s = "no card";
		}
		catch (Exception e)
		{
			s = e.getMessage();
		}
		return s;
	}
	
	/********************************** C o n f i r m *******************************/
	//显示确认对话框
	public AlertDialog ShowConfirm(Context c, String s, OnClickListener l)
	{
		View layout = LayoutInflater.from(c).inflate(R.layout.msgconfirm, null);
        final AlertDialog myDialog = new AlertDialog.Builder(c).create();
        // show() comes before setContentView, because the dialog builds its own content when first
        // shown and would otherwise replace the inflated layout. The findViewById calls below work
        // only after the layout is installed.
        myDialog.show();
        myDialog.getWindow().setContentView(layout);
        TextView t1 = (TextView)myDialog.findViewById(R.id.MsgConfirm_textView1);
        t1.setText(s);
        Button b1 = (Button)myDialog.findViewById(R.id.MsgConfirm_button1);
        Button b2 = (Button)myDialog.findViewById(R.id.MsgConfirm_button2);
        // The caller's listener is not wrapped with a dismiss. It must cancel the returned dialog
        // itself if the dialog should close on OK.
        b1.setOnClickListener(l);
		b2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				myDialog.cancel();
			}});
		return myDialog;
	}
	
	//显示确认对话框1
	public void ShowConfirm1(Context c, String s)
	{
		// Both buttons have empty handlers, so either one just dismisses the dialog.
		new AlertDialog.Builder(c).setMessage(s)  
	        .setPositiveButton("是", new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int which) {  
	        }  
	    })  
	    .setNegativeButton("否", new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int which) {  
	        }  
	    })  
	    .show();  
	}
	
	/********************************** W a r n *******************************/
	//显示警告对话框
	public void ShowWarn(Context c, String s)
	{
		View layout = LayoutInflater.from(c).inflate(R.layout.msgwarn, null);
        final AlertDialog myDialog = new AlertDialog.Builder(c).create();
        // Uses the same show-then-setContentView order as ShowConfirm. The single button only
        // cancels the dialog.
        myDialog.show();
        myDialog.getWindow().setContentView(layout);
        TextView t1 = (TextView)myDialog.findViewById(R.id.MsgWarn_textView1);
        t1.setText(s);
        Button b1 = (Button)myDialog.findViewById(R.id.MsgWarn_button1);
		b1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				myDialog.cancel();
			}});
	}
	
	/********************************** P r o g r e s s *******************************/
	public AlertDialog ProgressCreate(Context c)
	{
		View layout = LayoutInflater.from(c).inflate(R.layout.msgprogress, null);
        AlertDialog myDialog = new AlertDialog.Builder(c).create();
        myDialog.show();
        myDialog.getWindow().setContentView(layout);
        // The caller keeps this dialog and passes it to ProgressClose when the work is done.
        return myDialog;
	}
	
	public void ProgressClose(AlertDialog myDialog)
	{
		myDialog.cancel();
	}
	
	/********************************** F i l e B r o w s e r *******************************/
	public AlertDialog FileBrowserCreate(final ImageView imageView1, Context _c)
	{
		c = _c;
		// Browsing always starts at the filesystem root.
		path = "/";
		View layout = LayoutInflater.from(c).inflate(R.layout.item_filebrowser, null);
		myDialog = new AlertDialog.Builder(c).create();
        myDialog.show();
        myDialog.getWindow().setContentView(layout);
        
        //控件绑定
        et1 = (EditText)myDialog.findViewById(R.id.ItemFileBrowser_editText1);
        et1.setText(path);
        Button btn1 = (Button)myDialog.findViewById(R.id.ItemFileBrowser_button1);
        btn1.setOnClickListener(new btn1Listyener());
        ls = (ListView)myDialog.findViewById(R.id.ItemFileBrowser_listView1);
        SimpleAdapter listAdapter = new SimpleAdapter(c, GetMenuData(path), R.layout.item_filebrowseritem, 
        		new String[]{"img", "name"}, new int[]{R.id.ItemFileBrowserItem_imageView1, R.id.ItemFileBrowserItem_tv1});
        ls.setAdapter(listAdapter);
		ls.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
				// The folder is listed again to map the tapped position to its entry. This assumes
				// the listing order has not changed since the adapter was built.
				ArrayList<HashMap<String, Object>> list = GetMenuData(path);
				if (list.get(arg2).get("type").toString().equals("folder"))
				{
					// Tapping folder "sdcard" at "/" makes the path "/sdcard/", keeping the
					// trailing slash.
					path += list.get(arg2).get("name").toString() + "/";
					SimpleAdapter listAdapter = new SimpleAdapter(c, GetMenuData(path), R.layout.item_filebrowseritem, 
			        		new String[]{"img", "name"}, new int[]{R.id.ItemFileBrowserItem_imageView1, R.id.ItemFileBrowserItem_tv1});
					ls.setAdapter(listAdapter);
				}
				else if(list.get(arg2).get("type").toString().equals("img"))
				{
					String fileName = path + list.get(arg2).get("name").toString();
					Bitmap bitmap = CutShortImg(fileName);
					if (bitmap == null)
					{
						ShowWarn(c,"不是图像文件");
						// On an undecodable image the method returns early, so the dialog stays
						// open and the path box is left as it is.
						return;
					}
					imageView1.setImageBitmap(bitmap);
					myDialog.cancel();
				}
				else
				{
					ShowWarn(c,"不是图像文件");
				}
				et1.setText(path);
			}
		});
		return myDialog;
	}
	
	private Bitmap CutShortImg(String fileName)
	{
		// BitmapFactory.decodeFile decodes the full file, so the original resolution is held in
		// memory before scaling.
		Bitmap bitmap = BitmapFactory.decodeFile(fileName);
		// A file that cannot be decoded gives null.
		if (bitmap == null)
			return null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap res;
		// Only images taller and wider than 100 are shrunk, to a height of 100 with the same
		// factor on both axes. A 400x300 image gives scale 1/3 and 133x100. A 1000x80 image is
		// kept unchanged.
		if (width > 100 && height > 100)
		{
			int newHeight = 100;
			float scale = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			res = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		}
		else
			res = bitmap;
		return res;
	}
	
	class btn1Listyener implements OnClickListener{
		@Override
		public void onClick(View v) {
			// At the root, the button closes the browser instead of going up.
			if (!path.equals("/"))
			{
				// Going up from "/sdcard/DCIM/": the first cut drops the trailing slash, giving
				// "/sdcard/DCIM". The second cut keeps everything up to the last slash, giving
				// "/sdcard/".
				path = path.substring(0, path.lastIndexOf("/"));
				path = path.substring(0, path.lastIndexOf("/") + 1);
				et1.setText(path);
				SimpleAdapter listAdapter = new SimpleAdapter(c, GetMenuData(path), R.layout.item_filebrowseritem, 
		        		new String[]{"img", "name"}, new int[]{R.id.ItemFileBrowserItem_imageView1, R.id.ItemFileBrowserItem_tv1});
				ls.setAdapter(listAdapter);
			}
			else
			{
				myDialog.cancel();
			}
		}
	}

	private ArrayList<HashMap<String, Object>> GetMenuData(String path)
	{
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		File f = new File(path);
		File[] files = f.listFiles();
		// A folder whose listing the system refuses shows empty.
		if (files == null)
			return list;
		for(int i = 0; i < files.length; i++)
		{
			// Unreadable and hidden entries are left out, and the item listener relies on this
			// same filter to line positions up.
			if (files[i].canRead() && !files[i].isHidden())
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				if (files[i].isDirectory())
				{
					map.put("img", R.drawable.iconfolder);
					map.put("type", "folder");
				}
				else
				{
					// A name without a dot gives lastIndexOf -1, so the whole name becomes the
					// extension. "README" is therefore a plain file, while "photo.JPG" yields
					// "jpg" and counts as an image.
					String ext = files[i].getName().substring(files[i].getName().lastIndexOf(".") + 1).toLowerCase();
					if (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg") 
							|| ext.equals("bmp") || ext.equals("gif") || ext.equals("ico"))
					{
						map.put("img", R.drawable.iconimg);
						map.put("type", "img");
					}
					else
					{
						map.put("img", R.drawable.iconfile);
						map.put("type", "file");
					}
				}
				// The keys "img" and "name" feed the SimpleAdapter. "type" is read by the item
				// listener to choose between folder, image and other.
				map.put("name", files[i].getName());
				list.add(map);
			}
		}
		return list;
	}
	
	public void FileBrowserClose(AlertDialog myDialog)
	{
		myDialog.cancel();
	}
	
	/*********************************************************************************/
	//长时间显示Toast消息
    public void Show2(Context c, String s)
    {
    	Toast.makeText(c, s, Toast.LENGTH_LONG).show();
    }
    
    /**
     * Turns each table row into a map keyed by column name. An empty table gives an empty list. If
     * two columns share a name, the later column's value wins.
     */
    public ArrayList<Map<String, Object>> DtToList(DataTable dt)
    {
    	ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
    	for (int i = 0; i < dt.GetRowCount(); i++)
    	{
    		Map<String, Object> map = new HashMap<String, Object>();
    		for (int j = 0; j < dt.GetColumnCount(); j++)
    		{
        		map.put(dt.GetColumnName(j), dt.GetValue(i, j));
    		}
    		list.add(map);
    	}
    	return list;
    }

    /**
     * The array is one longer than the list. Slot 0 holds firstItem, so spinner position i refers
     * to list row i-1. A missing or null ColumnName value throws on toString.
     */
    public void SPBind(Context c,Spinner sp, ArrayList<Map<String, Object>> list, String ColumnName,String firstItem)
	{
		sp.setPrompt("请选择");
    	String[] m_arr = new String[list.size() + 1];
    	m_arr[0] = firstItem;
        for (int i = 1; i <= list.size(); i++) 
        	m_arr[i] = list.get(i - 1).get(ColumnName).toString();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(c,android.R.layout.simple_spinner_item,m_arr);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
	}

    public void SPBind(Context c,Spinner sp, String[] m_arr)
	{
		sp.setPrompt("请选择");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(c,android.R.layout.simple_spinner_item,m_arr);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
	}
    
	public String DateStyle(String s)
	{
		// Parses a date with the same pattern used for output. A month or day written with one
		// digit therefore comes back with two. Text after a parsable prefix is ignored, and input
		// that fails to parse, or null, yields the empty string.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String date = "";
		try
		{
			Date d = formatter.parse(s);
			date = formatter.format(d);
		}
		catch(Exception e){}
		return date;
	}
	
	/********************************** P r o g r e s s *******************************/
	public void ProgressShow(Context c, String info)
	{
		 ProgressDialog pd = new ProgressDialog(c);  
		 pd.setIndeterminate(true);
		 pd.setMessage(info);  
		 // The dialog is not returned, so it can only be closed by the user through Back or a
		 // touch outside.
		 pd.setCancelable(true); 
		 pd.show();
	}	
	
	/*********************************************************************************/
	//图片转字符串
	public String ImgToString(Drawable drawable)
	{
		Bitmap bitmap = drawableToBitmap(drawable);
		ByteArrayOutputStream stream = new ByteArrayOutputStream(); 
		// JPEG at quality 50 drops any transparency before the bytes are handed to Base64.encode.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
		byte[] b = stream.toByteArray();
		String res = Base64.encode(b);
		return res;
	}
	
	//图片转字节流
	public byte[] BitmapToByte(Bitmap bm)
	{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect and alpha is kept.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	//图片资源转Bitmap
	public Bitmap ResToBitmap(Context c, int id)
	{
		Resources res = c.getResources();  
		Bitmap bmp = BitmapFactory.decodeResource(res, id);
		return bmp;
	}
	
	//字节数组转Bitmap
	public Bitmap byteToBitmap(byte[] b)
	{
		// Returns null when the bytes are not a decodable image.
		Bitmap bm =BitmapFactory.decodeByteArray(b, 0, b.length);
		return bm;
	}
	
	public Bitmap drawableToBitmap(Drawable drawable) 
	{  
	    // The drawable's intrinsic size is used, so a drawable reporting -1 makes createBitmap
	    // throw. A non-opaque drawable gets ARGB_8888 to keep its alpha, while an opaque one uses
	    // RGB_565 at half the bytes per pixel.
	    Bitmap bitmap = Bitmap.createBitmap(  
	                        drawable.getIntrinsicWidth(),  
	                        drawable.getIntrinsicHeight(),  
	                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);  
	    Canvas canvas = new Canvas(bitmap);  
	    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());  
	    drawable.draw(canvas);  
	    return bitmap;
	} 
}
