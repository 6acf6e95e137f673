/*
 * Pairs a row table, Con, with a paging-value table, Para.
 */
package com.SydeLix;

public class DataSet
{
	DataTable Con;
	DataTable Para;
	
	public DataSet(DataTable con,DataTable para)
	{
		Con=con;
		Para=para;
	}

}
