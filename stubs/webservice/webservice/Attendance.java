// Part of the stand-in for the attendance web service (see WebService.java): supplementary
// check-ins and leave.
package webservice;

import java.sql.SQLException;
import java.time.LocalDateTime;

public class Attendance {
    final WebService ws;
    final Db db;

    Attendance(WebService ws) {
        this.ws = ws;
        this.db = ws.db;
    }

    static final String CHECK_IN = "select c.CheckInOut_Joint, p.name personName,"
            + " formatdatetime(c.CheckTime, 'yyyy-MM-dd HH:mm') CheckTimeShow"
            + " from checkin c join person p on p.id=c.Person_Joint where 1=1";

    public Table CheckInGet(Params p) throws SQLException {
        return db.select(CHECK_IN).eq("c.departId", p.get("departId")).like("p.name", p.get("personName"))
                .from("c.CheckTime", p.get("startDate")).to("c.CheckTime", p.get("endDate")).table();
    }

    public Table CheckInGetAll(Params p) throws SQLException {
        return db.select(CHECK_IN).eq("c.departId", p.get("departId")).eq("c.Person_Joint", p.get("personId"))
                .like("p.name", p.get("personName"))
                .from("c.CheckTime", p.get("startDate")).to("c.CheckTime", p.get("endDate")).table();
    }

    public Table CheckInGetById(Params p) throws SQLException {
        return db.table("select c.CheckInOut_Joint, c.Person_Joint, c.Person_Joint personId, c.departId,"
                + " d.name departName, p.name personName, c.CheckType_ID,"
                + " formatdatetime(c.CheckTime, 'yyyy-MM-dd HH:mm') CheckTimeShow, w.name WriteName"
                + " from checkin c join person p on p.id=c.Person_Joint left join depart d on d.id=c.departId"
                + " left join person w on w.id=c.WriterId where c.CheckInOut_Joint=?", p.get("id"));
    }

    static String checkIn(String person, String time, String type) {
        if (!Params.given(person)) {
            return "请选择员工";
        }
        if (!type.equals("0") && !type.equals("1")) {
            return "请选择签到类型";
        }
        return Db.dateTime(time) == null ? "签到时间格式不正确(yyyy-MM-dd HH:mm)" : null;
    }

    public String CheckInAdd(Params p) throws SQLException {
        String error = checkIn(p.get("Person_Joint"), p.get("CheckTime"), p.get("CheckType_ID"));
        if (error != null) {
            return error;
        }
        db.insert("insert into checkin(Person_Joint, departId, CheckTime, CheckType_ID, WriterId)"
                + " values (?, ?, ?, ?, ?)", p.get("Person_Joint"), p.orNull("departId"),
                Db.dateTime(p.get("CheckTime")), p.get("CheckType_ID"), Params.given(ws.operator) ? ws.operator : null);
        return "ok";
    }

    public String CheckInEdit(Params p) throws SQLException {
        String error = checkIn(p.get("personId"), p.get("CheckTime"), p.get("CheckType_ID"));
        if (error != null) {
            return error;
        }
        db.update("update checkin set Person_Joint=?, departId=?, CheckTime=?, CheckType_ID=?"
                + " where CheckInOut_Joint=?", p.get("personId"), p.orNull("departId"),
                Db.dateTime(p.get("CheckTime")), p.get("CheckType_ID"), p.get("id"));
        return "ok";
    }

    public String CheckInDelete(Params p) throws SQLException {
        db.update("delete from checkin where CheckInOut_Joint=?", p.get("id"));
        return "ok";
    }

    /** "ok" when each date is empty or a date and the start is not after the end. */
    public String CheckInSearchCheck(Params p) {
        String start = p.get("startDate").trim();
        String end = p.get("endDate").trim();
        if (!start.isEmpty() && Db.date(start) == null || !end.isEmpty() && Db.date(end) == null) {
            return "日期格式不正确(yyyy-MM-dd)";
        }
        if (!start.isEmpty() && !end.isEmpty() && Db.date(start).isAfter(Db.date(end))) {
            return "开始日期不能晚于结束日期";
        }
        return "ok";
    }

    /** Leaves that personId asked for or is to approve, overlapping the dates. */
    public Table LeaveGet(Params p) throws SQLException {
        return db.select("select l.id, p.name personName, t.name leaveTypeName from leave l"
                + " join person p on p.id=l.personId left join leavetype t on t.id=l.leaveTypeId where 1=1")
                .either("l.personId", "l.verifyPersonId", p.get("personId"))
                .to("l.startTime", p.get("endDate")).from("l.endTime", p.get("startDate")).table();
    }

    public Table LeaveGetById(Params p) throws SQLException {
        return db.table("select l.id, l.personId, p.name personName, d.name departName, l.verifyPersonId,"
                + " v.departId verifyDepartId, v.name verifyPersonName, vd.name verifyDepartName, l.leaveTypeId,"
                + " t.name leaveTypeName, formatdatetime(l.startTime, 'yyyy-MM-dd HH:mm') StarTimeShow,"
                + " formatdatetime(l.endTime, 'yyyy-MM-dd HH:mm') EndTimeShow, l.reason, l.status from leave l"
                + " join person p on p.id=l.personId left join depart d on d.id=p.departId"
                + " left join person v on v.id=l.verifyPersonId left join depart vd on vd.id=v.departId"
                + " left join leavetype t on t.id=l.leaveTypeId where l.id=?", p.get("id"));
    }

    static String leave(Params p) {
        if (!p.has("verifyPersonId")) {
            return "请选择审核人";
        }
        if (!p.has("leaveTypeId")) {
            return "请选择请假类型";
        }
        LocalDateTime start = Db.dateTime(p.get("startDate"));
        LocalDateTime end = Db.dateTime(p.get("endDate"));
        if (start == null || end == null) {
            return "时间格式不正确(yyyy-MM-dd HH:mm)";
        }
        return start.isBefore(end) ? null : "开始时间必须早于结束时间";
    }

    public String LeaveAdd(Params p) throws SQLException {
        String error = leave(p);
        if (error != null) {
            return error;
        }
        db.insert("insert into leave(personId, verifyPersonId, leaveTypeId, startTime, endTime, reason, status,"
                + " writeTime) values (?, ?, ?, ?, ?, ?, '0', ?)", p.get("personId"), p.get("verifyPersonId"),
                p.get("leaveTypeId"), Db.dateTime(p.get("startDate")), Db.dateTime(p.get("endDate")),
                p.get("reason"), LocalDateTime.now());
        return "ok";
    }

    public String LeaveEdit(Params p) throws SQLException {
        String error = leave(p);
        if (error != null) {
            return error;
        }
        if ("1".equals(db.value("select status from leave where id=?", p.get("id")))) {
            return "请假记录已审核，不能修改";
        }
        db.update("update leave set verifyPersonId=?, leaveTypeId=?, startTime=?, endTime=?, reason=? where id=?",
                p.get("verifyPersonId"), p.get("leaveTypeId"), Db.dateTime(p.get("startDate")),
                Db.dateTime(p.get("endDate")), p.get("reason"), p.get("id"));
        return "ok";
    }

    public String LeaveEdit2(Params p) throws SQLException {
        db.update("update leave set status='1' where id=?", p.get("id"));
        return "ok";
    }

    public String LeaveDelete(Params p) throws SQLException {
        db.update("delete from leave where id=?", p.get("id"));
        return "ok";
    }
}
