// Part of the stand-in for the attendance web service (see WebService.java): the attendance
// settings, leave types, holidays, time slices, shifts and the staff schedule.
package webservice;

import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalTime;

public class Settings {
    final Db db;

    Settings(WebService ws) {
        this.db = ws.db;
    }

    public Table LeaveTypeGet(Params p) throws SQLException {
        return db.select("select id, name, remark from leavetype where 1=1")
                .like("name", p.get("name")).like("remark", p.get("remark")).table();
    }

    public Table LeaveTypeGetById(Params p) throws SQLException {
        return db.table("select name, remark, createDate from leavetype where id=?", p.get("id"));
    }

    public String LeaveTypeAdd(Params p) throws SQLException {
        if (p.get("name").isEmpty()) {
            return "名称不能为空";
        }
        db.insert("insert into leavetype(name, remark, createDate) values (?, ?, ?)",
                p.get("name"), p.get("remark"), LocalDate.now());
        return "ok";
    }

    public String LeaveTypeEdit(Params p) throws SQLException {
        if (p.get("name").isEmpty()) {
            return "名称不能为空";
        }
        db.update("update leavetype set name=?, remark=? where id=?", p.get("name"), p.get("remark"), p.get("id"));
        return "ok";
    }

    public String LeaveTypeDelete(Params p) throws SQLException {
        if (db.value("select id from leave where leaveTypeId=?", p.get("id")) != null) {
            return "该假类已被请假记录使用，不能删除";
        }
        db.update("delete from leavetype where id=?", p.get("id"));
        return "ok";
    }

    public Table HolidayTypeGet(Params p) throws SQLException {
        return db.select("select id, HRName from holiday where 1=1")
                .like("HRName", p.get("HRName")).like("remark", p.get("remark")).table();
    }

    public Table HolidayTypeGetById(Params p) throws SQLException {
        return db.table("select HRName, remark, strTime, endTime from holiday where id=?", p.get("id"));
    }

    /** The message for dates that can't be saved as a range, or null. */
    static String range(String start, String end) {
        LocalDate s = Db.date(start);
        LocalDate e = Db.date(end);
        if (s == null || e == null) {
            return "日期格式不正确(yyyy-MM-dd)";
        }
        return s.isAfter(e) ? "开始日期不能晚于结束日期" : null;
    }

    String holiday(Params p) {
        return p.get("HRName").isEmpty() ? "节日名称不能为空" : range(p.get("strTime"), p.get("endTime"));
    }

    public String HolidayTypeAdd(Params p) throws SQLException {
        String error = holiday(p);
        if (error != null) {
            return error;
        }
        db.insert("insert into holiday(HRName, remark, strTime, endTime) values (?, ?, ?, ?)", p.get("HRName"),
                p.get("remark"), Db.date(p.get("strTime")), Db.date(p.get("endTime")));
        return "ok";
    }

    public String HolidayTypeEdit(Params p) throws SQLException {
        String error = holiday(p);
        if (error != null) {
            return error;
        }
        db.update("update holiday set HRName=?, remark=?, strTime=?, endTime=? where id=?", p.get("HRName"),
                p.get("remark"), Db.date(p.get("strTime")), Db.date(p.get("endTime")), p.get("id"));
        return "ok";
    }

    public String HolidayTypeDelete(Params p) throws SQLException {
        db.update("delete from holiday where id=?", p.get("id"));
        return "ok";
    }

    public Table SliceGet(Params p) throws SQLException {
        return db.select("select id, Tname from slice where 1=1").like("Tname", p.get("Tname")).table();
    }

    public Table SliceGetById(Params p) throws SQLException {
        return db.table("select Tname, BeginTime, EndTime, BeginInTime, EndInTime, BeginOutTime, EndOutTime,"
                + " CheckIn, CheckOut, case when EndTime<BeginTime then '1' else '0' end TypeID"
                + " from slice where id=?", p.get("id"));
    }

    static final String[] TIMES = {"BeginTime", "EndTime", "BeginInTime", "EndInTime", "BeginOutTime", "EndOutTime"};

    /** The slice's values as saved (times as HH:mm), or null when one is not a time. */
    static Object[] slice(Params p, Object id) {
        Object[] v = new Object[10];
        v[0] = p.get("Tname");
        for (int i = 0; i < TIMES.length; i++) {
            LocalTime t = Db.time(p.get(TIMES[i]));
            if (t == null) {
                return null;
            }
            v[i + 1] = t.toString();
        }
        v[7] = p.get("CheckIn").equals("true");
        v[8] = p.get("CheckOut").equals("true");
        v[9] = id;
        return v;
    }

    static String check(Params p, Object[] slice) {
        if (p.get("Tname").isEmpty()) {
            return "时间段名不能为空";
        }
        return slice == null ? "时间格式不正确(HH:mm)" : null;
    }

    public String SliceAdd(Params p) throws SQLException {
        Object[] v = slice(p, null);
        String error = check(p, v);
        if (error != null) {
            return error;
        }
        db.insert("insert into slice(Tname, BeginTime, EndTime, BeginInTime, EndInTime, BeginOutTime, EndOutTime,"
                + " CheckIn, CheckOut) values (?, ?, ?, ?, ?, ?, ?, ?, ?)", java.util.Arrays.copyOf(v, 9));
        return "ok";
    }

    public String SliceEdit(Params p) throws SQLException {
        Object[] v = slice(p, p.get("id"));
        String error = check(p, v);
        if (error != null) {
            return error;
        }
        db.update("update slice set Tname=?, BeginTime=?, EndTime=?, BeginInTime=?, EndInTime=?, BeginOutTime=?,"
                + " EndOutTime=?, CheckIn=?, CheckOut=? where id=?", v);
        return "ok";
    }

    public String SliceDelete(Params p) throws SQLException {
        db.update("delete from runningslice where sliceId=?", p.get("id"));
        db.update("delete from slice where id=?", p.get("id"));
        return "ok";
    }

    public Table RunningGet(Params p) throws SQLException {
        return db.select("select ID, runname from running where 1=1").like("runname", p.get("runname")).table();
    }

    public Table RunningGetById(Params p) throws SQLException {
        return db.table("select runname, typeName, cyclenum from running where ID=?", p.get("id"));
    }

    /** Creates the shift and its cyclenum × cycletype days. */
    public String RunningAdd(Params p) throws SQLException {
        if (p.get("runname").isEmpty()) {
            return "班次名称不能为空";
        }
        long num = WebService.number(p.get("cyclenum"), 0);
        if (num <= 0) {
            return "周期数必须是正整数";
        }
        String type = p.get("cycletype");
        if (!type.equals("1") && !type.equals("7") && !type.equals("31")) {
            return "请选择单位";
        }
        long id = db.insert("insert into running(runname, cyclenum, cycletype, typeName) values (?, ?, ?, ?)",
                p.get("runname"), num, type, p.get("typeName"));
        for (int i = 0; i < num * Integer.parseInt(type); i++) {
            db.insert("insert into runningday(runningId, DayIndex) values (?, ?)", id, i);
        }
        return "ok";
    }

    public String RunningDelete(Params p) throws SQLException {
        db.update("delete from runningslice where dayId in (select ID from runningday where runningId=?)", p.get("id"));
        db.update("delete from runningday where runningId=?", p.get("id"));
        db.update("delete from personview where RunningID=?", p.get("id"));
        db.update("delete from running where ID=?", p.get("id"));
        return "ok";
    }

    public Table RunningDetailsGetById(Params p) throws SQLException {
        return db.table("select ID, '第' || (DayIndex+1) || '天' DayIndexShow from runningday where runningId=?",
                p.get("id"));
    }

    /** Every slice, isCheck "1" where the day uses it. */
    public Table RunningDetailsOneDayGetById(Params p) throws SQLException {
        return db.table("select s.id, s.Tname, case when r.sliceId is null then '0' else '1' end isCheck"
                + " from slice s left join runningslice r on r.sliceId=s.id and r.dayId=?", p.get("id"));
    }

    public String RunningDetailsUpdate(Params p) throws SQLException {
        db.update("delete from runningslice where dayId=? and sliceId=?", p.get("id"), p.get("sliceId"));
        if (p.get("sign").equals("true")) {
            db.update("insert into runningslice(dayId, sliceId) values (?, ?)", p.get("id"), p.get("sliceId"));
        }
        return "ok";
    }

    public Table PersonViewGetByPerson(Params p) throws SQLException {
        return db.table("select v.id, v.dateStart, v.dateEnd, r.runname runName from personview v"
                + " join running r on r.ID=v.RunningID where v.PersonID=?", p.get("id"));
    }

    public String PersonViewAdd(Params p) throws SQLException {
        if (!p.has("RunningID")) {
            return "请选择班次";
        }
        String error = range(p.get("dateStar"), p.get("dateEnd"));
        if (error != null) {
            return error;
        }
        db.insert("insert into personview(PersonID, RunningID, dateStart, dateEnd) values (?, ?, ?, ?)",
                p.get("PersonID"), p.get("RunningID"), Db.date(p.get("dateStar")), Db.date(p.get("dateEnd")));
        return "ok";
    }

    public String PersonViewDelete(Params p) throws SQLException {
        db.update("delete from personview where id=?", p.get("id"));
        return "ok";
    }
}
