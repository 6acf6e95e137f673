// Part of the stand-in for the attendance web service (see WebService.java): the daily attendance
// rows, the summary and the leave report.
package webservice;

import java.sql.SQLException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

public class Reports {
    final Db db;

    Reports(WebService ws) {
        this.db = ws.db;
    }

    /**
     * Replaces the daily rows of the days from start to end: for each day a schedule covers, the
     * shift's day is (days since its start) mod (cyclenum × cycletype), and each slice of that day
     * gives one row with the first sign-in and the last sign-out inside its windows and its state.
     */
    public String T_DailyGenerate(Params p) throws SQLException {
        String error = Settings.range(p.get("startDate"), p.get("endDate"));
        if (error != null) {
            return error;
        }
        LocalDate start = Db.date(p.get("startDate"));
        LocalDate end = Db.date(p.get("endDate"));
        db.update("delete from daily where workDay between ? and ?", start, end);
        Table views = db.table("select v.PersonID, v.RunningID, v.dateStart, v.dateEnd, r.runname,"
                + " r.cyclenum*r.cycletype cycle from personview v join running r on r.ID=v.RunningID"
                + " where v.dateStart<=? and v.dateEnd>=?", end, start);
        for (int v = 0; v < views.size(); v++) {
            LocalDate from = LocalDate.parse(views.get(v, "dateStart"));
            LocalDate to = LocalDate.parse(views.get(v, "dateEnd"));
            for (LocalDate d = from.isAfter(start) ? from : start; !d.isAfter(to) && !d.isAfter(end); d = d.plusDays(1)) {
                long index = ChronoUnit.DAYS.between(from, d) % Long.parseLong(views.get(v, "cycle"));
                Table slices = db.table("select s.* from runningday r join runningslice rs on rs.dayId=r.ID"
                        + " join slice s on s.id=rs.sliceId where r.runningId=? and r.DayIndex=? order by s.BeginTime",
                        views.get(v, "RunningID"), index);
                for (int s = 0; s < slices.size(); s++) {
                    daily(views.get(v, "PersonID"), d, views.get(v, "runname"), slices, s);
                }
            }
        }
        return "ok";
    }

    void daily(String person, LocalDate d, String running, Table slice, int s) throws SQLException {
        LocalTime first = LocalTime.parse(slice.get(s, "BeginInTime"));
        boolean overnight = slice.get(s, "EndTime").compareTo(slice.get(s, "BeginTime")) < 0;
        LocalDateTime needWork = at(d, slice.get(s, "BeginTime"), first, overnight);
        LocalDateTime needEnd = at(d, slice.get(s, "EndTime"), first, overnight);
        boolean needIn = slice.get(s, "CheckIn").equals("true");
        boolean needOut = slice.get(s, "CheckOut").equals("true");
        String factWork = db.value("select min(CheckTime) from checkin where Person_Joint=? and CheckType_ID='0'"
                + " and CheckTime between ? and ?", person, at(d, slice.get(s, "BeginInTime"), first, overnight),
                at(d, slice.get(s, "EndInTime"), first, overnight));
        String factEnd = db.value("select max(CheckTime) from checkin where Person_Joint=? and CheckType_ID='1'"
                + " and CheckTime between ? and ?", person, at(d, slice.get(s, "BeginOutTime"), first, overnight),
                at(d, slice.get(s, "EndOutTime"), first, overnight));
        LocalDateTime in = factWork == null ? null : LocalDateTime.parse(factWork.replace(' ', 'T'));
        LocalDateTime out = factEnd == null ? null : LocalDateTime.parse(factEnd.replace(' ', 'T'));
        String state = "正常";
        long minutes = 0;
        if (db.value("select id from holiday where strTime<=? and endTime>=?", d, d) != null) {
            state = "节假日";
        } else if (db.value("select id from leave where personId=? and status='1' and startTime<=? and endTime>=?",
                person, needWork, needEnd) != null) {
            state = "请假";
        } else if (needIn && in == null || needOut && out == null) {
            state = "旷工";
        } else if (needIn && in.isAfter(needWork)) {
            state = "迟到";
            minutes = Duration.between(needWork, in).toMinutes();
        } else if (needOut && out.isBefore(needEnd)) {
            state = "早退";
            minutes = Duration.between(out, needEnd).toMinutes();
        }
        db.insert("insert into daily(personId, workDay, DateWeek, Running, SliceName, NeedWorkTime, FactWorkTime,"
                + " NeedEndTime, FactEndTime, needIn, State, STime) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                person, d, d + " 星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1), running,
                slice.get(s, "Tname"), show(needWork), show(in), show(needEnd), show(out), needIn, state, minutes);
    }

    /** A slice's time on day d; an overnight slice's times before its first sign-in fall on the next day. */
    static LocalDateTime at(LocalDate d, String time, LocalTime first, boolean overnight) {
        LocalTime t = LocalTime.parse(time);
        return d.atTime(t).plusDays(overnight && t.isBefore(first) ? 1 : 0);
    }

    static String show(LocalDateTime t) {
        return t == null ? "" : t.format(Db.SHOW);
    }

    public Table T_DailyGet(Params p) throws SQLException {
        return db.select("select t.ID, p.name personName, t.DateWeek, t.State from daily t"
                + " join person p on p.id=t.personId where 1=1")
                .eq("p.departId", p.get("departId")).eq("t.personId", p.get("personId")).table();
    }

    public Table T_DailyGetById(Params p) throws SQLException {
        return db.table("select p.name personName, d.name departName, t.DateWeek, t.State, t.STime, t.Running,"
                + " t.SliceName, t.NeedWorkTime, t.FactWorkTime, t.NeedEndTime, t.FactEndTime from daily t"
                + " join person p on p.id=t.personId left join depart d on d.id=p.departId where t.ID=?", p.get("id"));
    }

    /** One row per person with daily rows. */
    public Table GatherReportGet(Params p) throws SQLException {
        return db.select("select p.id, d.name departName, p.name personName from person p"
                + " left join depart d on d.id=p.departId where exists(select 1 from daily t where t.personId=p.id)")
                .eq("p.departId", p.get("departId")).eq("p.id", p.get("personId")).table();
    }

    public Table GatherReportGetById(Params p) throws SQLException {
        return db.table("select p.name personName, d.name departName, count(distinct t.workDay) StatDays,"
                + " count(case when t.needIn then 1 end) NeedWorkDay, count(case when t.FactWorkTime<>'' then 1 end)"
                + " FactWorkDay, count(case when t.State='旷工' then 1 end) Truant,"
                + " count(case when t.State='迟到' then 1 end) LateMins,"
                + " coalesce(sum(case when t.State='迟到' then t.STime end), 0) LateSum,"
                + " count(case when t.State='早退' then 1 end) EarlyMins,"
                + " coalesce(sum(case when t.State='早退' then t.STime end), 0) EarlySum"
                + " from person p left join depart d on d.id=p.departId join daily t on t.personId=p.id"
                + " where p.id=? group by p.name, d.name", p.get("id"));
    }

    /** Approved leaves. */
    public Table LeaveReportGet(Params p) throws SQLException {
        return db.select("select l.id ID, p.account personAccount, p.name personName, t.name leaveTypeName"
                + " from leave l join person p on p.id=l.personId left join leavetype t on t.id=l.leaveTypeId"
                + " where l.status='1'").eq("p.departId", p.get("departId")).eq("l.personId", p.get("personId"))
                .to("l.startTime", p.get("endDate")).from("l.endTime", p.get("startDate")).table();
    }

    public Table LeaveReportGetById(Params p) throws SQLException {
        return db.table("select p.name personName, d.name departName,"
                + " formatdatetime(l.startTime, 'yyyy-MM-dd HH:mm') starTimeShow,"
                + " formatdatetime(l.endTime, 'yyyy-MM-dd HH:mm') endTimeShow, t.name leaveTypeName,"
                + " cast(datediff('MINUTE', l.startTime, l.endTime)/60.0 as decimal(10,1)) SumTimeLeng,"
                + " formatdatetime(l.writeTime, 'yyyy-MM-dd HH:mm') WriteTimeShow from leave l"
                + " join person p on p.id=l.personId left join depart d on d.id=p.departId"
                + " left join leavetype t on t.id=l.leaveTypeId where l.id=?", p.get("id"));
    }
}
