/*
 * Wraps a private SharedPreferences file named "X" for string settings, and holds the page size
 * that paged list requests pass to WebDB.
 */
package com.SydeLix;

import android.content.Context;
import android.content.SharedPreferences;

public class MyConfig
{
	public static String pageSize="15";//每页行数
	//存入
    public static void putValue(Context c,String key,String value)
    {
        SharedPreferences sp = c.getSharedPreferences("X", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key,value);
        editor.commit();
    }
    //提取
    public static String getValue(Context c,String key)
    {
       SharedPreferences sp = c.getSharedPreferences("X", Context.MODE_PRIVATE);
       // A key that was never stored comes back as an empty string instead of null.
       return sp.getString(key, null)==null?"":sp.getString(key, null);
    }

}
