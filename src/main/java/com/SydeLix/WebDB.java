/*
 * Wraps every remote operation of an attendance back end (departments, staff, orders, leave,
 * holidays, time slices, shifts, check-ins, reports, login and the system log) behind one blocking
 * method per operation. Each public method builds a list of name/value pairs whose first entry
 * names the remote method and hands it to GetSoap, which sends a SOAP 1.1 request to the host held
 * in IpStr and returns the response body. Query methods pass that body to SoapToDataSet, which
 * walks a fixed tree shape into two DataTable objects inside a DataSet. Write methods first call
 * SysLogAdd with StatusInfo.id and a description, then return the first response property as text.
 * SetAddress must run before the first request, since GetSoap reads IpStr on every call.
 */
package com.SydeLix;

import android.content.Context;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds only the host string; every call builds a fresh request, envelope and transport, so
 * nothing else carries over between calls and calls do not depend on each other except through
 * IpStr.
 */
public class WebDB {
	/**
	 * Host text placed in front of the fixed service path when GetSoap builds the URL; it is read
	 * on every call, so a later SetAddress redirects all subsequent requests without any other
	 * reset.
	 */
	String IpStr="";
	
	/**
	 * Loads the value stored under the key "IpStr" through MyConfig with the given Context and
	 * keeps it for all later requests.
	 */
	public void SetAddress(Context c){
		IpStr=MyConfig.getValue(c, "IpStr");
	}
	
	/**
	 * Paged query: the four leading arguments (orderName, orderType, index, pageSize) are sent
	 * unchanged, followed by the filters name, parentId and remark. The caller gets both tables
	 * that SoapToDataSet builds: Con for the rows tagged "con" and the second table for rows
	 * tagged "para".
	 */
	public DataSet DepartGet(String orderName,String orderType,String index,String pageSize,
			String name,String parentId,String remark) {
    	ArrayList<String[]> pList = new ArrayList<String[]>();
		// This pair is never sent as a parameter: GetSoap takes its second element as the SOAP
		// method name and starts adding properties at index 1.
		String[] pair0 = { "mName", "DepartGet" };
		String[] pair1 = { "orderName",orderName};
		String[] pair2 = { "orderType",orderType};
		String[] pair3 = { "index",index};
		String[] pair4 = { "pageSize",pageSize};
		String[] pair5 = { "name",name};
		String[] pair6 = { "parentId",parentId};
		String[] pair7 = { "remark",remark};
		// The order of the add calls is the order of the properties in the request, because
		// GetSoap copies the list in sequence.
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5); pList.add(pair6); pList.add(pair7);
		// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		// GetSoap throws RuntimeException when the call fails, and if it returns null the first
		// getProperty inside SoapToDataSet throws NullPointerException; nothing here catches
		// either.
		DataSet ds = SoapToDataSet(soapObject);
		return ds;
	}

    /**
     * Single-record lookup: sends only the id and keeps just the Con table of the parsed response.
     */
    public DataTable DepartGetById(String id){
    	ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "DepartGetById" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		// Only Con is kept; the second table built by SoapToDataSet is dropped.
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
    }

    /**
     * Returns the first property of the response body as text, which is whatever the service
     * answers for the add; the string is not parsed or checked here.
     */
    public String DepartAdd(String name , String parentId , String remark){ 
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)添加部门：" + name);
    	// By this point SysLogAdd has finished its own request. If it threw, the add below is
    	// never sent, and if the add fails afterwards the log entry already exists.
    	ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "DepartAdd" };
		String[] pair1 = { "name", name };
		String[] pair2 = { "parentId", parentId };
		String[] pair3 = { "remark", remark };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); 
   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		// Property 0 of the body is the method's result element; toString gives its text. A null
		// body from GetSoap makes this line throw NullPointerException.
		String res=soapObject.getProperty(0).toString();
		return res;
    }


    /**
     * Same flow as DepartAdd with the record id sent as the first parameter; the log text names
     * the new department name, not the id.
     */
    public String DepartEdit(String id,String name , String parentId , String remark){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)编辑部门：" + name);
    	ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "DepartEdit" };
		String[] pair1 = { "id", id };
		String[] pair2 = { "name", name };
		String[] pair3 = { "parentId", parentId };
		String[] pair4 = { "remark", remark };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4);
    	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
    }

    /**
     * The log entry carries the id, since no name is passed to this method.
     */
    public String DepartDelete(String id){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)删除部门：" + id);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair1 = { "mName", "DepartDelete" };
		String[] pair2 = { "id", id };
		pList.add(pair1); pList.add(pair2);
    	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
    }


    /**
     * Paged staff query with the usual four leading arguments plus the filters departId, account
     * and name; returns both parsed tables.
     */
    public DataSet PersonGet(String orderName,String orderType,String index,String pageSize,
			String departId,String account,String name){
    	ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "PersonGet" };
		String[] pair1 = { "orderName",orderName};
		String[] pair2 = { "orderType",orderType};
		String[] pair3 = { "index",index};
		String[] pair4 = { "pageSize",pageSize};
		String[] pair5 = { "departId",departId};
		String[] pair6 = { "account",account};
		String[] pair7 = { "name",name};
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5); pList.add(pair6); pList.add(pair7);
		// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataSet ds = SoapToDataSet(soapObject);
		return ds;
    }

    /**
     * Sends the id and returns only the Con table of the matching staff record.
     */
    public DataTable PersonGetById(String id){
    	ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "PersonGetById" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
   	    // 获得请求对象	
		SoapObject soapObject=GetSoap(pList);
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
    }

    /**
     * Sends twelve staff fields in a fixed order as plain string properties; pwd and img travel
     * like every other value, so any encoding of them must be done by the caller.
     */
    public String PersonAdd(String account,String pwd,String role,String departId,String name,String img,
			String sex,String birthday,String tel,String address,String email,String remark){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)添加员工："+account);
    	// The log entry is keyed by account and is written before the add request is sent.
    	ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "PersonAdd" };
		String[] pair1 = { "account", account };
		String[] pair2 = { "pwd", pwd };
		String[] pair3 = { "role", role };
		String[] pair4 = { "departId", departId };
		String[] pair5 = { "name", name };
		String[] pair6 = { "img", img };
		String[] pair7 = { "sex", sex };
		String[] pair8 = { "birthday", birthday };
		String[] pair9 = { "tel", tel };
		String[] pair10 = { "address", address };
		String[] pair11 = { "email", email };
		String[] pair12 = { "remark", remark };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4);
		pList.add(pair5); pList.add(pair6); pList.add(pair7); pList.add(pair8); pList.add(pair9);
		pList.add(pair10); pList.add(pair11); pList.add(pair12);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
    }

    /**
     * Same field list as PersonAdd with id placed first; the log entry again uses account, not id.
     */
    public String PersonEdit(String id,String account,String pwd,String role,String departId,String name,String img,
			String sex,String birthday,String tel,String address,String email,String remark){
		//系统日志
		SysLogAdd(StatusInfo.id, "(Android)编辑员工："+account);
    	ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "PersonEdit" };
		String[] pair1 = { "id", id };
		String[] pair2 = { "account", account };
		String[] pair3 = { "pwd", pwd };
		String[] pair4 = { "role", role };
		String[] pair5 = { "departId", departId };
		String[] pair6 = { "name", name };
		String[] pair7 = { "img", img };
		String[] pair8 = { "sex", sex };
		String[] pair9 = { "birthday", birthday };
		String[] pair10 = { "tel", tel };
		String[] pair11 = { "address", address };
		String[] pair12 = { "email", email };
		String[] pair13 = { "remark", remark };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5); pList.add(pair6); pList.add(pair7);
		pList.add(pair8); pList.add(pair9); pList.add(pair10); pList.add(pair11);
		pList.add(pair12); pList.add(pair13);
	   	// 获得请求对象		
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
    }

    /**
     * Logs the id, then sends it as the only parameter and returns the service's answer as text.
     */
    public String PersonDelete(String id){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)删除员工："+id);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "PersonDelete" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
    }

	/**
	 * Paged order query filtered by title, con and personId; returns both parsed tables.
	 */
	public DataSet OrdersGet(String orderName,String orderType,String index,String pageSize,
			String title,String con,String personId){
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "OrdersGet" };
		String[] pair1 = { "orderName",orderName};
		String[] pair2 = { "orderType",orderType};
		String[] pair3 = { "index",index};
		String[] pair4 = { "pageSize",pageSize};
		String[] pair5 = { "title",title};
		String[] pair6 = { "con",con};
		String[] pair7 = { "personId",personId};
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5); pList.add(pair6); pList.add(pair7);
		// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataSet ds = SoapToDataSet(soapObject);
		return ds;
	}

	/**
	 * Sends the id and returns only the Con table.
	 */
	public DataTable OrdersGetById(String id){
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "OrdersGetById" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象		
		SoapObject soapObject=GetSoap(pList);
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
	}

	/**
	 * Sends title, con and the two person ids in that order after logging the title.
	 */
	public String OrdersAdd(String title,String con,String askPersonId,String fromPersonId){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)添加订货单："+title);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "OrdersAdd" };
		String[] pair1 = { "title", title };
		String[] pair2 = { "con", con };
		String[] pair3 = { "askPersonId", askPersonId };
		String[] pair4 = { "fromPersonId", fromPersonId };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
		// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}

	/**
	 * Sends only the id and the new status value; no check of the status text happens here.
	 */
	public String OrdersStatusChange(String id,String status){
		SysLogAdd(StatusInfo.id, "(Android)更新订货单状态："+id);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "OrdersStatusChange" };
		String[] pair1 = { "id", id };
		String[] pair2 = { "status", status };
		pList.add(pair0); pList.add(pair1); pList.add(pair2);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}

	/**
	 * Logs the id, then requests deletion and returns the answer text.
	 */
	public String OrdersDelete(String id){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)删除订货单："+id);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "OrdersDelete" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}

	/**
	 * Sends id, title, con and fromPersonId; askPersonId from OrdersAdd is not part of this
	 * request, so this method gives no way to change it.
	 */
	public String OrdersEdit(String id,String title,String con,String fromPersonId){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)编辑订货单："+title);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "OrdersEdit" };
		String[] pair1 = { "id", id };
		String[] pair2 = { "title", title };
		String[] pair3 = { "con", con };
		String[] pair4 = { "fromPersonId", fromPersonId };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}


	/**
	 * Paged query over leave types with the filters name and remark; returns both parsed tables.
	 */
	public DataSet LeaveTypeGet(String orderName,String orderType,String index,String pageSize,
			String name,String remark){
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "LeaveTypeGet" };
		String[] pair1 = { "orderName",orderName};
		String[] pair2 = { "orderType",orderType};
		String[] pair3 = { "index",index};
		String[] pair4 = { "pageSize",pageSize};
		String[] pair5 = { "name",name};
		String[] pair6 = { "remark",remark};
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5); pList.add(pair6);
		// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataSet ds = SoapToDataSet(soapObject);
		return ds;
	}

	/**
	 * Logs the name, then sends name and remark and returns the answer text.
	 */
	public String LeaveTypeAdd(String name , String remark){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)添加假类："+name);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "LeaveTypeAdd" };
	    String[] pair1 = { "name", name };
	    String[] pair2 = { "remark", remark };
	    pList.add(pair0); pList.add(pair1); pList.add(pair2); 
	    // 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}

	/**
	 * Sends the id and returns only the Con table.
	 */
	public DataTable LeaveTypeGetById(String id){
	    ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "LeaveTypeGetById" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
	}

	/**
	 * Logs the id, then requests deletion of that leave type.
	 */
	public String LeaveTypeDelete(String id){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)删除假类："+id);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "LeaveTypeDelete" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}

	/**
	 * Sends id, name and remark with id first; the log entry uses the name.
	 */
	public String LeaveTypeEdit(String id,String name , String remark){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)编辑假类："+name);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "LeaveTypeEdit" };
		String[] pair1 = { "id", id };
		String[] pair2 = { "name", name };
		String[] pair3 = { "remark", remark };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); 
	   	// 获得请求对象	
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}


	// 定义节日类型
	public DataSet HolidayTypeGet(String orderName,String orderType,String index,String pageSize,
			String HRName,String remark){
		// Paged holiday query; the filter key here is "HRName" rather than "name", and it is sent
		// under exactly that spelling.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "HolidayTypeGet" };
		String[] pair1 = { "orderName",orderName};
		String[] pair2 = { "orderType",orderType};
		String[] pair3 = { "index",index};
		String[] pair4 = { "pageSize",pageSize};
		String[] pair5 = { "HRName",HRName};
		String[] pair6 = { "remark",remark};
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5); pList.add(pair6);
		// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataSet ds = SoapToDataSet(soapObject);
		return ds;
	}

	/**
	 * Sends the id and returns only the Con table.
	 */
	public DataTable HolidayTypeGetById(String id){
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "HolidayTypeGetById" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象		
		SoapObject soapObject=GetSoap(pList);
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
	}

	/**
	 * strTime and endTime are forwarded as text; no parsing or range check is done here.
	 */
	public String HolidayTypeAdd(String HRName , String strTime,String endTime,String remark){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)添加节日："+HRName);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "HolidayTypeAdd" };
		String[] pair1 = { "HRName", HRName };
		String[] pair2 = { "strTime", strTime };
		String[] pair3 = { "endTime", endTime };
		String[] pair4 = { "remark", remark };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); 
	    // 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res = soapObject.getProperty(0).toString();
		return res;
	}

	/**
	 * Logs the id, then requests deletion and returns the answer text.
	 */
	public String HolidayTypeDelete(String id){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)删除节日："+id);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "HolidayTypeDelete" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}

	/**
	 * The signature puts remark before the two times, unlike HolidayTypeAdd, and the pairs follow
	 * the signature order, so callers must pass arguments in this order.
	 */
	public String HolidayTypeEdit(String id,String HRName , String remark,String strTime,String endTime){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)编辑节日："+HRName);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "HolidayTypeEdit" };
		String[] pair1 = { "id", id };
		String[] pair2 = { "HRName", HRName };
		String[] pair3 = { "remark", remark };
		String[] pair4 = { "strTime", strTime };
		String[] pair5 = { "endTime", endTime };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res = soapObject.getProperty(0).toString();
		return res;

	}


	//定义时间段
	public DataTable SliceGet(String orderName,String orderType,String index,String pageSize,String Tname){
		// Although this is a paged query like the others, only the Con table is returned; the
		// second table built by SoapToDataSet is discarded.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "SliceGet" };
		String[] pair1 = { "orderName",orderName};
		String[] pair2 = { "orderType",orderType};
		String[] pair3 = { "index",index};
		String[] pair4 = { "pageSize",pageSize};
		String[] pair5 = { "Tname",Tname};
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5);
		// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
	}

	/**
	 * Sends the id and returns only the Con table.
	 */
	public DataTable SliceGetById(String id){
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "SliceGetById" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象			
		SoapObject soapObject=GetSoap(pList);
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
	}

	/**
	 * Sends nine slice fields in signature order after logging Tname; all times and the
	 * CheckIn/CheckOut values go as text.
	 */
	public String SliceAdd(String Tname , String BeginTime , String EndTime,
			String BeginInTime , String EndInTime , String BeginOutTime , 
			String EndOutTime , String CheckIn , String CheckOut ){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)添加时间段："+Tname);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "SliceAdd" };
		String[] pair1 = { "Tname", Tname };
		String[] pair2 = { "BeginTime", BeginTime };
		String[] pair3 = { "EndTime", EndTime };
		String[] pair4 = { "BeginInTime", BeginInTime };
		String[] pair5 = { "EndInTime", EndInTime };
		String[] pair6 = { "BeginOutTime", BeginOutTime };
		String[] pair7 = { "EndOutTime", EndOutTime };
		String[] pair8 = { "CheckIn", CheckIn };
		String[] pair9 = { "CheckOut", CheckOut };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
		pList.add(pair5); pList.add(pair6); pList.add(pair7); pList.add(pair8); pList.add(pair9); 
	   	// 获得请求对象	
		SoapObject soapObject=GetSoap(pList);	
		String res=soapObject.getProperty(0).toString();
	    return res;
	}

	public String SliceEdit(String id,String Tname , String BeginTime , String EndTime,
			String BeginInTime , String EndInTime , String BeginOutTime , String EndOutTime , 
			String CheckIn , String CheckOut){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)编辑时间段："+Tname);
		// Here the id is added as the last property, after CheckOut, whereas the other Edit
		// methods put it first; the remaining fields match SliceAdd in the same order.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "SliceEdit" };
		String[] pair1 = { "Tname", Tname };
		String[] pair2 = { "BeginTime", BeginTime };
		String[] pair3 = { "EndTime", EndTime };
		String[] pair4 = { "BeginInTime", BeginInTime };
		String[] pair5 = { "EndInTime", EndInTime };
		String[] pair6 = { "BeginOutTime", BeginOutTime };
		String[] pair7 = { "EndOutTime", EndOutTime };
		String[] pair8 = { "CheckIn", CheckIn };
		String[] pair9 = { "CheckOut", CheckOut };
		String[] pair10 = { "id", id };
		pList.add(pair0); 	pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
		pList.add(pair5); 	pList.add(pair6); pList.add(pair7); pList.add(pair8); pList.add(pair9);  
		pList.add(pair10); 
	   	// 获得请求对象	
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
	    return res;
	}

	/**
	 * Logs the id, then requests deletion and returns the answer text.
	 */
	public String SliceDelete(String id){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)删除时间段："+id);
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "SliceDelete" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象	
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}



	/**班次设置*/	
	// 班次查询
	public DataSet RunningGet(String orderName,String orderType,String index,String pageSize,String runname){
		// Paged shift query with runname as its only filter; returns both parsed tables.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "RunningGet" };
		String[] pair1 = { "orderName", orderName };
		String[] pair2 = { "orderType", orderType };
		String[] pair3 = { "index", index };
		String[] pair4 = { "pageSize", pageSize };
		String[] pair5 = { "runname", runname };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4);
		pList.add(pair5);
	   	// 获得请求对象	
		SoapObject soapObject=GetSoap(pList);
		DataSet ds = SoapToDataSet(soapObject);
		return ds;
	}
	
	
	// 班次增加
	public String RunningAdd(String runname , String cyclenum , String cycletype,String typeName ){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)添加班次："+runname);
		// Logs runname, then sends runname, cyclenum, cycletype and typeName in that order.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "RunningAdd" };
		String[] pair1 = { "runname", runname };
		String[] pair2 = { "cyclenum", cyclenum };
		String[] pair3 = { "cycletype", cycletype };
		String[] pair4 = { "typeName", typeName };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); 
	   	// 获得请求对象	
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
	    return res;
	}

	
	// 班次根据id查询
	public DataTable RunningGetById(String id){
		// Sends the id and returns only the Con table.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "RunningGetById" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
	}

	/**班次删除*/
	public String RunningDelete(String id){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)删除班次："+id);
		// Logs the id, then requests deletion of that shift.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "RunningDelete" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}


	/***************************************排班***************************************/
	//班次安排查询方式	
	public DataSet RunningDetailsGetById(String orderName,String orderType,String index,String pageSize,String id){
		// Paged query keyed by a shift id; unlike the single-record lookups it returns the whole
		// DataSet.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "RunningDetailsGetById" };
		String[] pair1 = { "orderName", orderName };
		String[] pair2 = { "orderType", orderType };
		String[] pair3 = { "index", index };
		String[] pair4 = { "pageSize", pageSize };
		String[] pair5 = { "id", id };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4);
		pList.add(pair5);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataSet ds = SoapToDataSet(soapObject);
		return ds;
	}
	/**
	 * Same parameters as RunningDetailsGetById sent to a different remote method; only the Con
	 * table is returned.
	 */
	public DataTable RunningDetailsOneDayGetById(String orderName,String orderType,String index, 
			String pageSize,String id){
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "RunningDetailsOneDayGetById" };
		String[] pair1 = { "orderName", orderName };
		String[] pair2 = { "orderType", orderType };
		String[] pair3 = { "index", index };
		String[] pair4 = { "pageSize", pageSize };
		String[] pair5 = { "id", id };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4);
		pList.add(pair5);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataTable dt = SoapToDataSet(soapObject).Con;
		return dt;
	}
	
	//班次安排修改
	public String RunningDetailsUpdate(String id,final String sliceId,final String sign){
		// Sends id, sliceId and sign; this write makes no SysLogAdd call, so no log entry is
		// produced. The final modifiers only stop reassignment inside the method.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "RunningDetailsUpdate" };
		String[] pair1 = { "id", id };
		String[] pair2 = { "sliceId", sliceId };
		String[] pair3 = { "sign", sign };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}
	
	//排班人查询
	public DataSet PersonViewGetByPerson(String orderName,String orderType,String index, 
			String pageSize,String id){
		// Paged query keyed by id; returns both parsed tables.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "PersonViewGetByPerson" };
		String[] pair1 = { "orderName", orderName };
		String[] pair2 = { "orderType", orderType };
		String[] pair3 = { "index", index };
		String[] pair4 = { "pageSize", pageSize };
		String[] pair5 = { "id", id };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3);
		pList.add(pair4); pList.add(pair5);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		DataSet ds = SoapToDataSet(soapObject);
		return ds;
	}
	
	
	//取消排班
	public String PersonViewDelete(String  id){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)取消排班："+id);
		// Logs the id, then requests removal of that schedule entry.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "PersonViewDelete" };
		String[] pair1 = { "id", id };
		pList.add(pair0); pList.add(pair1);
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}
	
	
	
	
	//添加排班
	public String PersonViewAdd(String PersonID , String RunningID , String dateStar , String dateEnd){
		// 系统日志
		SysLogAdd(StatusInfo.id, "(Android)添加排班："+PersonID);
		// Sends the person id, the shift id and the dateStar/dateEnd pair; the log entry names the
		// person id.
		ArrayList<String[]> pList = new ArrayList<String[]>();
		String[] pair0 = { "mName", "PersonViewAdd" };
		String[] pair1 = { "PersonID", PersonID };
		String[] pair2 = { "RunningID", RunningID };
		String[] pair3 = { "dateStar", dateStar };
		String[] pair4 = { "dateEnd", dateEnd };
		pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
	   	// 获得请求对象
		SoapObject soapObject=GetSoap(pList);
		String res=soapObject.getProperty(0).toString();
		return res;
	}
	
	  
	
    
	/***************************************考勤补签***************************************/
	
	
	/********************************件工作考勤报表**********************************/
	
		//查询报表
			public DataSet CheckInGet(String orderName,String orderType,String index,String pageSize,
					String departId,String personName,String startDate,String endDate){
				// Paged check-in report query with the filters departId, personName and a
				// startDate/endDate range; returns both parsed tables.
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "CheckInGet" };
				String[] pair1 = { "orderName", orderName };
				String[] pair2 = { "orderType", orderType };
				String[] pair3 = { "index", index };
				String[] pair4 = { "pageSize", pageSize };
				String[] pair5 = { "departId", departId };
				String[] pair6 = { "personName", personName };
				String[] pair7 = { "startDate", startDate };
				String[] pair8 = { "endDate", endDate };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4);
				pList.add(pair5); pList.add(pair6); pList.add(pair7); pList.add(pair8);
			   	// 获得请求对象
				SoapObject soapObject=GetSoap(pList);
				DataSet ds = SoapToDataSet(soapObject);
				return ds;
			}
			/**
			 * Sends only the date range and returns the answer text; no log entry is written.
			 */
			public String CheckInSearchCheck(String startDate,String endDate){
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "CheckInSearchCheck" };
				String[] pair1 = { "startDate", startDate };
				String[] pair2 = { "endDate", endDate };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); 
	   			// 获得请求对象		
				SoapObject soapObject=GetSoap(pList);
				String res=soapObject.getProperty(0).toString();
				return res;
			}


			/**
			 * Logs Person_Joint, then sends department, person, time and check type in that order.
			 */
			public String CheckInAdd(String departId ,String Person_Joint , String  CheckTime , String CheckType_ID){
				SysLogAdd(StatusInfo.id, "(Android)添加补签记录："+Person_Joint);
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "CheckInAdd" };
				String[] pair1 = { "departId", departId };
				String[] pair2 = { "Person_Joint", Person_Joint };
				String[] pair3 = { "CheckTime", CheckTime };
				String[] pair4 = { "CheckType_ID", CheckType_ID };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
		   		// 获得请求对象	
				SoapObject soapObject=GetSoap(pList);		
				String res=soapObject.getProperty(0).toString();
				return res;
		}

			/**
			 * Paged staff query restricted by departId; returns both parsed tables.
			 */
			public DataSet PersonGetByDepart(String orderName,String orderType,String index, String pageSize,String departId){
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "PersonGetByDepart" };
				String[] pair1 = { "orderName", orderName };
				String[] pair2 = { "orderType", orderType };
				String[] pair3 = { "index", index };
				String[] pair4 = { "pageSize", pageSize };
				String[] pair5 = { "departId", departId };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
				pList.add(pair5); 
	   			// 获得请求对象		
				SoapObject soapObject=GetSoap(pList);
				DataSet ds = SoapToDataSet(soapObject);
				return ds;
			}
			  
			
			/**
			 * Unlike the other ById lookups, this returns the whole DataSet rather than only Con.
			 */
			public DataSet CheckInGetById(String id){
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "CheckInGetById" };
				String[] pair1 = { "id", id };
				pList.add(pair0); pList.add(pair1); 
				// 获得请求对象		
				SoapObject soapObject=GetSoap(pList);
				DataSet ds = SoapToDataSet(soapObject);
				return ds;
			}

			/**
			 * Logs the id, then requests deletion of that check-in record.
			 */
			public String CheckInDelete(String id){
				// 系统日志
				SysLogAdd(StatusInfo.id, "(Android)删除考勤记录："+id);
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "CheckInDelete" };
				String[] pair1 = { "id", id };
				pList.add(pair0); pList.add(pair1);
				// 获得请求对象		
				SoapObject soapObject=GetSoap(pList);
				String res=soapObject.getProperty(0).toString();
				return res;
				
			}

			/**
			 * Sends id, departId, personId, CheckTime and CheckType_ID in that order; the log
			 * entry names the id.
			 */
			public String CheckInEdit(String id,String departId, String personId, String CheckTime,String CheckType_ID){
				// 系统日志
				SysLogAdd(StatusInfo.id, "(Android)编辑考勤记录："+id);
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "CheckInEdit" };
				String[] pair1 = { "id", id };
				String[] pair2 = { "departId", departId };
				String[] pair3 = { "personId", personId };
				String[] pair4 = { "CheckTime", CheckTime };
				String[] pair5 = { "CheckType_ID", CheckType_ID };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
				pList.add(pair5); 
				// 获得请求对象		
				SoapObject soapObject=GetSoap(pList);
				String res=soapObject.getProperty(0).toString();
				return res;
			}
			/*********************************************************************************************************/
		
/*********************************************请假管理**************************************************************/
			
			 //获取请假记录
		public DataSet LeaveGet(String orderName,String orderType,String index,String pageSize,
					String personId,String startDate,String endDate){
				// Paged leave query filtered by personId and a date range; returns both parsed
				// tables.
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "LeaveGet" };
				String[] pair1 = { "orderName", orderName };
				String[] pair2 = { "orderType", orderType };
				String[] pair3 = { "index", index };
				String[] pair4 = { "pageSize", pageSize };
				String[] pair5 = { "personId", personId };
				String[] pair6 = { "startDate", startDate };
				String[] pair7 = { "endDate", endDate };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
				pList.add(pair5); pList.add(pair6); pList.add(pair7); 
				// 获得请求对象
				SoapObject soapObject=GetSoap(pList);
				DataSet ds = SoapToDataSet(soapObject);
				return ds;
			}
			
			
			//增加请假条
			public String LeaveAdd(String personId,String verifyPersonId,String leaveTypeId,String startDate,String endDate,String reason){
				// The log text is fixed and names neither the person nor the dates, so log entries
				// for different leave requests cannot be told apart by content.
				SysLogAdd(StatusInfo.id, "(Android)添加请假");
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "LeaveAdd" };
				String[] pair1 = { "personId", personId };
				String[] pair2 = { "verifyPersonId", verifyPersonId };
				String[] pair3 = { "leaveTypeId", leaveTypeId };
				String[] pair4 = { "startDate", startDate };
				String[] pair5 = { "endDate", endDate };
				String[] pair6 = { "reason", reason };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4);
				pList.add(pair5); pList.add(pair6);
				// 获得请求对象
				SoapObject soapObject=GetSoap(pList);
				String res=soapObject.getProperty(0).toString();
		   		return res;
			}
			
			
			
			
			//查询请假条   传入一个id    返回一个datatable
		public DataTable LeaveGetById(String id){
					// Sends the id and returns only the Con table.
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "LeaveGetById" };
					String[] pair1 = { "id", id };
					pList.add(pair0); pList.add(pair1);
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					DataTable dt = SoapToDataSet(soapObject).Con;
					return dt;
			}
			
			
			
			//删除假条
			public String LeaveDelete(String id){
				// Logs a fixed text, then requests deletion of the given id.
				SysLogAdd(StatusInfo.id, "(Android)删除请假");
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "LeaveDelete" };
				String[] pair1 = { "id", id };
			   	pList.add(pair0); pList.add(pair1);
			   	// 获得请求对象
				SoapObject soapObject=GetSoap(pList);
				String res=soapObject.getProperty(0).toString();
		   		return res;
			}

			//编辑假条
			public String LeaveEdit(String id,String verifyPersonId,final String startDate,final String endDate,String leaveTypeId,String reason){
				// Sends id, verifyPersonId, the date range, leaveTypeId and reason; the final
				// modifiers have no effect beyond preventing reassignment.
				SysLogAdd(StatusInfo.id, "(Android)编辑请假");
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "LeaveEdit" };
				String[] pair1 = { "id", id };
				String[] pair2 = { "verifyPersonId", verifyPersonId };
				String[] pair3 = { "startDate", startDate };
				String[] pair4 = { "endDate", endDate };
				String[] pair5 = { "leaveTypeId", leaveTypeId };
				String[] pair6 = { "reason", reason };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
				pList.add(pair5); pList.add(pair6);
			   	// 获得请求对象 
				SoapObject soapObject=GetSoap(pList);
				String res=soapObject.getProperty(0).toString();
	   			return res;
			}
			
			//请假审核
			public String LeaveEdit2(String id){  
				// Sends only the id to the remote LeaveEdit2 method after logging a fixed text.
				SysLogAdd(StatusInfo.id, "(Android)审核请假");
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "LeaveEdit2" };
				String[] pair1 = { "id", id };
				pList.add(pair0); pList.add(pair1); 
			   	// 获得请求对象 
				SoapObject soapObject=GetSoap(pList);
				String res=soapObject.getProperty(0).toString();
	   			return res;
			}
			
			
			
			 /**
			  * Paged check-in query with both personId and personName filters plus a date range;
			  * returns both parsed tables.
			  */
			 public DataSet CheckInGetAll(String orderName,String orderType,String index,
					 	String pageSize,String departId,String personId,String personName,String startDate,String endDate){
				 ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "CheckInGetAll" };
					String[] pair1 = { "orderName", orderName };
					String[] pair2 = { "orderType", orderType };
					String[] pair3 = { "index", index };
					String[] pair4 = { "pageSize", pageSize };
					String[] pair5 = { "departId", departId };
					String[] pair6 = { "personId", personId };
					String[] pair7 = { "personName", personName };
					String[] pair8 = { "startDate", startDate };
					String[] pair9 = { "endDate", endDate };
					pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
					pList.add(pair5); pList.add(pair6); pList.add(pair7); pList.add(pair8); pList.add(pair9);
				   	// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					DataSet ds = SoapToDataSet(soapObject);
					return ds;
			}
			 
	    /**
	     * Paged daily report query filtered by departId and personId; returns both parsed tables.
	     */
	    public  DataSet  T_DailyGet(String orderName,String orderType,String index,String pageSize,
					String departId,String personId){
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "T_DailyGet" };
				String[] pair1 = { "orderName", orderName };
				String[] pair2 = { "orderType", orderType };
				String[] pair3 = { "index", index };
				String[] pair4 = { "pageSize", pageSize };
				String[] pair5 = { "departId", departId };
				String[] pair6 = { "personId", personId };
				pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
				pList.add(pair5); pList.add(pair6); 
					// 获得请求对象
				SoapObject soapObject=GetSoap(pList);
				DataSet ds = SoapToDataSet(soapObject);
				return ds;
			}
	    /**
	     * Sends the id and returns only the Con table.
	     */
	    public DataTable T_DailyGetById(String id){
				ArrayList<String[]> pList = new ArrayList<String[]>();
				String[] pair0 = { "mName", "T_DailyGetById" };
				String[] pair1 = { "id", id };
				pList.add(pair0); pList.add(pair1);
			   	// 获得请求对象		
				SoapObject soapObject=GetSoap(pList);
				DataTable dt = SoapToDataSet(soapObject).Con;
				return dt;
			}
			    /**
			     * Logs a fixed text, then sends the date range and returns the answer text.
			     */
			    public String T_DailyGenerate(String startDate,String endDate){
					SysLogAdd(StatusInfo.id, "(Android)生成报表");
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "T_DailyGenerate" };
					String[] pair1 = { "startDate", startDate };
					String[] pair2 = { "endDate", endDate };
					pList.add(pair0); pList.add(pair1); pList.add(pair2); 
			   		// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					String res=soapObject.getProperty(0).toString();
					return res;
						
				}
			    
			    
			    
				
				
				
				
				//请假记录
				public DataSet LeaveReportGet(String orderName,String orderType,String index,String pageSize,
						String departId,String personId, String startDate,String endDate){
					// Paged leave report query filtered by department, person and date range;
					// returns both parsed tables.
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "LeaveReportGet" };
					String[] pair1 = { "orderName", orderName };
					String[] pair2 = { "orderType", orderType };
					String[] pair3 = { "index", index };
					String[] pair4 = { "pageSize", pageSize };
					String[] pair5 = { "departId", departId };
					String[] pair6 = { "personId", personId };
					String[] pair7 = { "startDate", startDate };
					String[] pair8 = { "endDate", endDate };
					pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
					pList.add(pair5); pList.add(pair6); pList.add(pair7); pList.add(pair8); 
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					DataSet ds = SoapToDataSet(soapObject);
					return ds;
				}
				//返回请假记录pk的记录
				public DataTable LeaveReportGetById(String id){
					// Sends the id and returns only the Con table.
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "LeaveReportGetById" };
					String[] pair1 = { "id", id };
					pList.add(pair0); pList.add(pair1); 
				   	// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					DataTable dt = SoapToDataSet(soapObject).Con;
					return dt;
				}
				
				/**
				 * Paged summary report query filtered by departId and personId; returns both
				 * parsed tables.
				 */
				public DataSet GatherReportGet(String orderName,String orderType,String index,String pageSize,
						String departId, String personId){
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "GatherReportGet" };
					String[] pair1 = { "orderName", orderName };
					String[] pair2 = { "orderType", orderType };
					String[] pair3 = { "index", index };
					String[] pair4 = { "pageSize", pageSize };
					String[] pair5 = { "departId", departId };
					String[] pair6 = { "personId", personId };
					pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
					pList.add(pair5); pList.add(pair6);
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					DataSet ds = SoapToDataSet(soapObject);
					return ds;
				}
				
				
				
				
				/**
				 * Sends the id and returns only the Con table.
				 */
				public DataTable GatherReportGetById(String id){
						ArrayList<String[]> pList = new ArrayList<String[]>();
						String[] pair0 = { "mName", "GatherReportGetById" };
						String[] pair1 = { "id", id };
						pList.add(pair0); pList.add(pair1);
					   	// 获得请求对象		
						SoapObject soapObject=GetSoap(pList);
						DataTable dt = SoapToDataSet(soapObject).Con;
						return dt;
					}
				
				/**
				 * The only method that catches GetSoap's RuntimeException. A thrown failure and a
				 * null response both end in the same fixed failure text, so callers cannot tell
				 * them apart; no log entry is written.
				 */
				public String Login(String account,String pwd){
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "Login" };
					String[] pair1 = { "account", account }; 
					String[] pair2 = { "pwd", pwd }; 
					pList.add(pair0); pList.add(pair1); pList.add(pair2); 
					// 获得请求对象
					SoapObject soapObject;
					try
					{
						// Any wrapped transport or parsing exception from GetSoap is turned into a
						// null result here instead of reaching the caller.
						soapObject=GetSoap(pList);
					}
					catch (RuntimeException e)
					{
						soapObject=null;
					}
					// Null means either the call threw or the service returned no response.
					if( soapObject==null )
					{
						// Returned in place of a server answer, so a caller reading the result
						// must treat this text as a failure marker.
						return "连接服务器失败";
					}
					else
					{
						// Same result extraction as the other write methods: the text of the first
						// body property.
						String res=soapObject.getProperty(0).toString(); 
						return res;
					}
				}
				 
				/**
				 * Sends the account and returns only the Con table.
				 */
				public DataTable GetStatusInfo(String account){
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "GetStatusInfo" };
					String[] pair1 = { "account", account };  
					pList.add(pair0); pList.add(pair1);
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					DataTable dt = SoapToDataSet(soapObject).Con;
					return dt;
				}
				
			    public String ChangePwd(String account,String old,String new1,String new2){
					// Logs a fixed text and sends old, new1, new2 and then account; this method
					// does not compare new1 with new2 itself.
					SysLogAdd(StatusInfo.id, "(Android)修改密码");
			    	ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "ChangePwd" };
					String[] pair1 = { "old", old }; 
					String[] pair2 = { "new1", new1 };
					String[] pair3 = { "new2", new2 };
					String[] pair4 = { "account", account };
					pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					String res=soapObject.getProperty(0).toString();
					return res;
				}
			    
			    
				//系统监控
				public DataSet SysLogGet(String orderName,String orderType,String index,String pageSize,
						String OperName,String LogContent,String startDate,String endDate){
					// Paged log query filtered by OperName, LogContent and a date range; returns
					// both parsed tables.
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "SysLogGet" };
					String[] pair1 = { "orderName", orderName };
					String[] pair2 = { "orderType", orderType };
					String[] pair3 = { "index", index };
					String[] pair4 = { "pageSize", pageSize };
					String[] pair5 = { "OperName", OperName };
					String[] pair6 = { "LogContent", LogContent };
					String[] pair7 = { "startDate", startDate };
					String[] pair8 = { "endDate", endDate };
					pList.add(pair0); pList.add(pair1); pList.add(pair2); pList.add(pair3); pList.add(pair4); 
					pList.add(pair5); pList.add(pair6); pList.add(pair7); pList.add(pair8); 
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					DataSet ds = SoapToDataSet(soapObject);
					return ds;
				}
				
				
				
				//查看系统监控
				public DataTable SysLogGetById(String id){
					// Sends the id and returns only the Con table.
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "SysLogGetById" };
					String[] pair1 = { "id", id }; 
					pList.add(pair0); pList.add(pair1); 
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					DataTable dt = SoapToDataSet(soapObject).Con;
					return dt;
					}
				
				
				
				//删除系统日志
				public String SysLogDelete(String id){
					// Deleting a log entry writes no log entry of its own.
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "SysLogDelete" };
					String[] pair1 = { "id", id }; 
					pList.add(pair0); pList.add(pair1); 
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					String res=soapObject.getProperty(0).toString();
					return res;
				}
				
				//添加系统日志
				public String SysLogAdd( String personId , String LogContent ){
					// Called at the start of every logged write with StatusInfo.id. It makes its
					// own GetSoap round trip, so each logged write costs two requests, and a
					// failure here throws before the write is attempted. It never calls itself.
					ArrayList<String[]> pList = new ArrayList<String[]>();
					String[] pair0 = { "mName", "SysLogAdd" };
					String[] pair1 = { "personId", personId };
					String[] pair2 = { "LogContent", LogContent };
					pList.add(pair0); pList.add(pair1); pList.add(pair2);
					// 获得请求对象
					SoapObject soapObject=GetSoap(pList);
					String res=soapObject.getProperty(0).toString();
					return res;
				}
				
				
			/**************** 获取spoapobject,将服务器的返回标记和数据以datatable的形式存储在deteset中,便于下一步取值 *********************/
			private DataSet SoapToDataSet(SoapObject soapObject){
				// Assumes a fixed response shape: property 0 of the body leads down through single
				// children to node6, whose child 0 leads to the column list of the first table and
				// child 1 to that of the second; property 1 of node2 holds the data rows. Any
				// level that is missing or not a SoapObject makes a cast or lookup throw, and
				// nothing here catches it.
				SoapObject node2 = (SoapObject)soapObject.getProperty(0);				// 第一层节点
				SoapObject node3 = (SoapObject)node2.getProperty(0);
				SoapObject node4 = (SoapObject)node3.getProperty(0);
				SoapObject node5 = (SoapObject)node4.getProperty(0);
				SoapObject node6 = (SoapObject)node5.getProperty(0);
				SoapObject node7 = (SoapObject)node6.getProperty(0);
				SoapObject node8 = (SoapObject)node7.getProperty(0);
				// Each child of node9 describes one column; its "name" attribute becomes a column
				// name of the first table.
				SoapObject node9 = (SoapObject)node8.getProperty(0);					// 获取表头
				// node10 is the second child of node6, so the two column lists are siblings under
				// the same parent.
				SoapObject node10= (SoapObject)node6.getProperty(1);					// 分页部分
				SoapObject node11 = (SoapObject)node10.getProperty(0);
				SoapObject node12 = (SoapObject)node11.getProperty(0);					// 获取表头
				// The arrays are sized by the number of column descriptors, so a table with three
				// descriptors yields three column names.
				String[] Names = new String[node9.getPropertyCount()];
				String[] Names2 = new String[node12.getPropertyCount()];
				for (int i = 0; i < Names.length; i++) {
					Names[i] = ((SoapObject) node9.getProperty(i)).getAttribute("name")
							.toString();
				}
				for (int i = 0; i < Names2.length; i++) {
					Names2[i] = ((SoapObject) node12.getProperty(i)).getAttribute("name")
							.toString();
				}
				// Rows of both tables sit mixed under one container and are told apart only by
				// their "id" attribute.
				SoapObject node13 = (SoapObject)node2.getProperty(1);
				String[][] Values = null;					// 如果有多行,则循环,将数据取到values中
				String[][] Values2 = null;
				int rowAll;
				// With no data rows both value arrays stay null and are replaced by empty arrays
				// below, but the column names are kept, giving tables with headers and zero rows.
				if(node13.getPropertyCount()>0){
					SoapObject node14 = (SoapObject)node13.getProperty(0);
					// rowAll counts every row element, of either kind.
					rowAll = node14.getPropertyCount();
					int rowCount1 = 0;
					int rowCount2 = 0;
					// The first pass only counts, so the arrays below can be sized exactly. Rows
					// with ids con1, con2 and para1 give rowCount1 = 2 and rowCount2 = 1. An id
					// matching neither word goes to no table, and one containing both counts only
					// as "con" because of the else-if.
					for (int i = 0; i < rowAll; i++) {
						SoapObject node15 = (SoapObject)node14.getProperty(i);
						String idType = node15.getAttribute("id").toString();
						if(idType.contains("con")){
							rowCount1++;
						}else if(idType.contains("para")){
							rowCount2++;
						}
					}
					// The row arrays are rectangular: every row has one cell per column name,
					// filled even when the row lacks that column.
					Values = new String[rowCount1][Names.length];
					Values2 = new String[rowCount2][Names2.length];
					// ii is the write index into Values and advances only on "con" rows; with rows
					// con1, para1, con2 the two "con" rows land at indices 0 and 1.
					int ii = 0;
					for (int i = 0; i < rowAll; i++) {
						SoapObject node15 = (SoapObject)node14.getProperty(i);
						String idType = node15.getAttribute("id").toString();
						if(idType.contains("con")){
							for (int j = 0; j < Names.length; j++) {
								try {
									// A column missing from the row makes getPropertyAsString
									// throw, which is caught to give an empty cell; the literal
									// text anyType{} is also turned into an empty cell.
									Values[ii][j] = (node15.getPropertyAsString(Names[j])
											.equals("anyType{}")?"":node15.getPropertyAsString(Names[j]));
								} catch (Exception e) {
									Values[ii][j] = "";
								}
							}
							ii++;
						}
					}

					// Reset so the "para" rows fill Values2 from index 0.
					ii = 0;
					for (int i = 0; i < rowAll; i++) {
						SoapObject node15 = (SoapObject)node14.getProperty(i);
						String idType = node15.getAttribute("id").toString();
						// Same fill as the "con" pass, but against the second table's column
						// names.
						if(idType.contains("para")){
							for (int j = 0; j < Names2.length; j++) {
								try {
									Values2[ii][j] = (node15.getPropertyAsString(Names2[j])
											.equals("anyType{}")?"":node15.getPropertyAsString(Names2[j]));
								} catch (Exception e) {
									Values2[ii][j] = "";
								}
							}
							ii++;
						}
					}
				}
				// Null only when node13 had no rows at all.
				if(Values == null){
					Values = new String[0][0];
				}
				if(Values2 == null){
					Values2 = new String[0][0];
				}
				// The first table pairs the column names from node9 with the "con" rows; the
				// second pairs node12's names with the "para" rows.
				DataTable dt = new DataTable(Names,Values);
				DataTable dt2 = new DataTable(Names2,Values2);
				// The first constructor argument is the table callers read as Con.
				DataSet ds = new DataSet(dt,dt2);
				return ds;
			}
			/********************* 获取请求对象 *************************************************************************************************************/
			/**
			 * 填充请求对象,返回请求对象
			 * @param pList 请求的参数列表,第一项的值为方法名
			 * @return 服务器返回的对象,无返回时为null;调用失败时抛出异常,原因为其cause
			 */
			private SoapObject GetSoap(ArrayList<String[]> pList){
				// 服务命名空间
				String ServiceNameSpace = "http://attendance.example/";
				// 服务地址
				String WebServiceUrl = "http://"+IpStr+"/WebService.asmx";
				// 调用的方法名，该方法名必须与服务端方法名保持一致
				String methodName = pList.get(0)[1];
				// 创建SoapObject 对象，传递的两个参数，第一个参数是要调用的命名空间，第二个参数是Web Service中的方法名。
				SoapObject request = new SoapObject(ServiceNameSpace, methodName);
				//此处为参数赋值，用法根据Web Service中方法的参数。
				for (int i = 1; i < pList.size(); i++) {
					// Each pair after the first becomes one property named by element 0 with value
					// element 1. A list of ["mName","Login"], ["account","a"], ["pwd","p"] gives a
					// Login request with the two properties account and pwd.
					request.addProperty(pList.get(i)[0],pList.get(i)[1]);
				}
				// SoapObject中包装了settings对象，用envelope所代表的资料版本，来建立SoapSerializationEnvelope对象。
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Makes ksoap2 format the request the way .NET ASMX services expect, matching the
				// .asmx path in the URL.
				envelope.dotNet = true;
				// 把request对象，指定给envolope对象。
				envelope.setOutputSoapObject(request);
				
				// 创建HttpTransportSE对象，通过WebServiceUrl地址来传递要调用的方法
				HttpTransportSE transport = new HttpTransportSE(WebServiceUrl);
				// Makes the transport keep the raw request and response text; nothing in this
				// class reads them.
				transport.debug = true;
				try {
					// The SOAPAction header is the namespace followed directly by the method name,
					// so the namespace string must end in a separator for the action to match the
					// service.
					transport.call(ServiceNameSpace+methodName, envelope);
					// The null check is on the result, but the whole body object is returned;
					// callers then index property 0 to reach the result.
					if(envelope.getResponse() != null){
						SoapObject soapObject = (SoapObject)envelope.bodyIn;
						return soapObject;
					}else{
						// Null reaches the caller unwrapped; only Login checks for it, and the
						// other methods throw NullPointerException on their first getProperty.
						return null;
					}
				} catch (Exception e) {
					// Every failure, checked or not, is wrapped in an unchecked exception with the
					// original as its cause, so the public methods need no throws clause and
					// callers must catch RuntimeException.
					throw new RuntimeException(e);
				}
			}
}
