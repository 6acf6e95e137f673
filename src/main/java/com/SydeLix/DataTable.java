/*
 * Holds a grid of string values beside a parallel array of column names, read and written by row
 * and by either column index or case-insensitive column name.
 */
package com.SydeLix;

public class DataTable
{
   String[] ColumnNames;//列名集合
   String[][] Values;   //数据集合
   
   public DataTable()
   {
	   
   }
   
   public DataTable(String[] columnNames,String[][] values)
   {
	   ColumnNames=columnNames;
	   Values=values;
   }
   
   //获取行数
   public int GetRowCount()
   {
	  return Values.length;
   }
   
   //获取字段数
   public int GetColumnCount()
   {
      // Uses the width of row 0, so the table needs at least one row.
      return Values[0].length;
   }
   
   //获取列名
   public String GetColumnName(int index)
   {
	   return ColumnNames[index];
   }
   
   //获取值
   public String GetValue(int i,int j)
   {
      return Values[i][j];
   }
   
   //获取值
   public String GetValue(int i,String ColumnName)
   {
      // Case-insensitive scan where the first matching name wins; an unknown name returns an empty
      // string.
      for(int j=0;j<ColumnNames.length;j++)
      {
    	 if(ColumnNames[j].toLowerCase().equals(ColumnName.toLowerCase()))
    	 {
    		 return Values[i][j];
    	 }
      }
      return "";
   }
   
   //设置值
   public void SetValue(int i,int j,String value)
   {
      Values[i][j]=value;
   }
   
   //设置值
   public void SetValue(int i,String ColumnName,String value)
   {
	  // Unlike GetValue, the loop keeps going, so every column with a matching name gets the
	  // value; no match changes nothing.
	  for(int j=0;j<ColumnNames.length;j++)
	  {
	      if(ColumnNames[j].toLowerCase().equals(ColumnName.toLowerCase()))
		  {
	    	  Values[i][j]=value;
	      }
	   }
   }

}
