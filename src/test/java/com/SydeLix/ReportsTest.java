/*
 * Checks the four reports under 查询统计 against one schedule seeded before each test. 王五 is on a
 * daily 08:00-17:00 slice for six days and 李四 on it for the first day only, with check-ins on days
 * 1, 2 and 6, a holiday on day 4 and approved leave on day 5. report(n) opens a report from the
 * admin menu, and generate builds the daily rows, which the summary test must call first.
 */
package com.SydeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest extends AppTest {

    /** 王五 in 车间 on a one-day shift with one slice, 08:00-17:00, from 2026-12-01 (a Tuesday) to 12-06. */
    @Before
    public void schedule() throws Exception {
        service.db.insert("insert into depart(name) values ('车间')");
        service.db.insert("insert into depart(name) values ('仓库')");
        // Ids follow insertion order: 王五 is 2 and 李四 is 3, and departments 车间 and 仓库 are 1 and 2,
        // which the rows below refer to.
        person("wang", "王五", "2", 1);
        person("li", "李四", "2", 2);
        service.db.insert("insert into running(runname, cyclenum, cycletype, typeName) values ('常白班', 1, 1, '天')");
        service.db.insert("insert into runningday(runningId, DayIndex) values (1, 0)");
        service.db.insert("insert into slice(Tname, BeginTime, EndTime, BeginInTime, EndInTime, BeginOutTime,"
                + " EndOutTime, CheckIn, CheckOut) values ('白班', '08:00', '17:00', '07:00', '09:00', '16:00', '18:00', true, true)");
        service.db.insert("insert into runningslice(dayId, sliceId) values (1, 1)");
        service.db.insert("insert into personview(PersonID, RunningID, dateStart, dateEnd) values (2, 1, '2026-12-01', '2026-12-06')");
        service.db.insert("insert into personview(PersonID, RunningID, dateStart, dateEnd) values (3, 1, '2026-12-01', '2026-12-01')");
        // Day 1 is on time (07:55 in, 17:05 out), day 2 arrives 20 minutes late and day 6 leaves
        // 30 minutes early; days 3 to 5 have no records.
        String[][] checkIns = {{"2026-12-01 07:55", "0"}, {"2026-12-01 17:05", "1"}, {"2026-12-02 08:20", "0"},
                {"2026-12-02 17:10", "1"}, {"2026-12-06 08:00", "0"}, {"2026-12-06 16:30", "1"}};
        for (String[] c : checkIns) {
            service.db.insert("insert into checkin(Person_Joint, departId, CheckTime, CheckType_ID, WriterId)"
                    + " values (2, 1, ?, ?, 1)", c[0], c[1]);
        }
        service.db.insert("insert into holiday(HRName, strTime, endTime) values ('厂庆', '2026-12-04', '2026-12-04')");
        service.db.insert("insert into leavetype(name, createDate) values ('事假', current_date)");
        service.db.insert("insert into leave(personId, verifyPersonId, leaveTypeId, startTime, endTime, reason, status,"
                + " writeTime) values (2, 1, 1, '2026-12-05 08:00', '2026-12-05 17:00', '', '1', '2026-11-30 10:00')");
        // Status '0' leaves this later leave unapproved, so the leave report is expected to skip
        // it.
        service.db.insert("insert into leave(personId, verifyPersonId, leaveTypeId, startTime, endTime, reason, status,"
                + " writeTime) values (2, 1, 1, '2026-12-09 08:00', '2026-12-09 17:00', '', '0', '2026-11-30 10:00')");
    }

    /** Menu → 查询统计 → the report at that position. */
    Activity report(int n) {
        return row(row(login("admin", "admin"), R.id.mian_listView1, 3), R.id.Page5_listView1, n);
    }

    /** The text that row n of the list shows in the view with that id. */
    static String shown(Activity a, int listId, int n, int id) {
        ListView list = (ListView) a.findViewById(listId);
        // Has the adapter build row n's view and reads that TextView, so the test checks the
        // displayed text, not only the row's data.
        return ((TextView) list.getAdapter().getView(n, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void rawRecordsShowTheirTimesAndSearch() {
        Activity list = report(0);
        assertEquals("1/1", page(list));
        assertEquals(6, rows(list, R.id.Page5_A_listView1, "personName").size());
        assertEquals("王五", shown(list, R.id.Page5_A_listView1, 0, R.id.ItemStyle4_tv1));
        assertEquals("2026-12-01 07:55", shown(list, R.id.Page5_A_listView1, 0, R.id.ItemStyle4_tv2));

        Activity search = next(list, R.id.Page5_A_button2);
        // A start after the end is refused with a warning, and the assertNull confirms that no
        // result page was started.
        type(search, R.id.Page5_A_Search_editText1, "2026-12-31");
        type(search, R.id.Page5_A_Search_editText2, "2026-12-01");
        click(search, R.id.Page5_A_Search_button1);
        assertEquals("开始日期不能晚于结束日期", warning());
        assertNull(shadowOf(search).getNextStartedActivity());
        select(search, R.id.Page5_A_Search_spinner1, "车间");
        select(search, R.id.Page5_A_Search_spinner2, "王五");
        // Narrowed to 车间, 王五, a name containing 王 and the second day alone, only that day's two
        // records remain; the one of type 1 reads 下班签退.
        type(search, R.id.Page5_A_Search_editText1, "2026-12-02");
        type(search, R.id.Page5_A_Search_editText2, "2026-12-02");
        type(search, R.id.Page5_A_Search_editText3, "王");
        Activity found = next(search, R.id.Page5_A_Search_button1);
        assertEquals(List.of("2026-12-02 08:20", "2026-12-02 17:10"), rows(found, R.id.Page5_A_listView1, "CheckTimeShow"));
        assertEquals("姓名：王五\n部门：车间\n考勤时间：2026-12-02 17:10\n考勤类型：下班签退",
                text(row(found, R.id.Page5_A_listView1, 1), R.id.Page5_A_View_textView1));
    }

    /**
     * Always checks the reversed-range warning first, then types the given dates into the same
     * form and returns the page it opens.
     */
    Activity generate(String start, String end) {
        Activity form = next(report(1), R.id.Page5_B_button1);
        type(form, R.id.Page5_B_Add_editText1, "2026-12-06");
        type(form, R.id.Page5_B_Add_editText2, "2026-12-01");
        click(form, R.id.Page5_B_Add_button1);
        assertEquals("开始日期不能晚于结束日期", warning());
        type(form, R.id.Page5_B_Add_editText1, start);
        type(form, R.id.Page5_B_Add_editText2, end);
        return next(form, R.id.Page5_B_Add_button1);
    }

    @Test
    public void dailyRowsFromScheduleSlicesAndCheckIns() {
        Activity list = generate("2026-12-01", "2026-12-06");
        // One row per person-day: day 1 正常, day 2 迟到, day 3 旷工 with no records, day 4 节假日 from the
        // holiday, day 5 请假 from the approved leave and day 6 早退 for leaving at 16:30, then 李四's
        // one day as 旷工.
        assertEquals(List.of("正常", "迟到", "旷工", "节假日", "请假", "早退", "旷工"),
                rows(list, R.id.Page5_B_listView1, "State"));
        assertEquals("2026-12-01 星期二", rows(list, R.id.Page5_B_listView1, "DateWeek").get(0));
        assertEquals("李四", rows(list, R.id.Page5_B_listView1, "personName").get(6));
        // 异常时间 20 is the gap from the 08:00 slice start to the 08:20 arrival.
        assertEquals("姓名：王五\n部门：车间\n日期：2026-12-02 星期三\n状态：迟到\n异常时间：20\n班次：常白班\n"
                + "时间段：白班\n上班时间：2026-12-02 08:00\n实到时间：2026-12-02 08:20\n下班时间：2026-12-02 17:00\n"
                + "实退时间：2026-12-02 17:10", text(row(list, R.id.Page5_B_listView1, 1), R.id.Page5_B_View_textView1));

        Activity search = next(start(list.getIntent()), R.id.Page5_B_button2);
        select(search, R.id.Page5_B_Search_spinner1, "仓库");
        select(search, R.id.Page5_B_Search_spinner2, "李四");
        // Filtering the restarted list by 仓库 and 李四 leaves only 李四's absent day.
        assertEquals(List.of("旷工"), rows(next(search, R.id.Page5_B_Search_button1), R.id.Page5_B_listView1, "State"));
    }

    @Test
    public void summaryTotalsEachPersonsDailyRows() {
        generate("2026-12-01", "2026-12-06");
        Activity list = report(2);
        assertEquals(List.of("王五", "李四"), rows(list, R.id.Page5_D_listView1, "personName"));
        // The totals match the daily rows: one 旷工 on day 3, one 迟到 of 20 minutes on day 2 and one
        // 早退 of 30 minutes on day 6.
        assertEquals("姓名：王五\n部门：车间\n统计天数：6\n应签次数：6\n实签次数：3\n旷工次数：1\n迟到次数：1\n迟到总时间：20\n"
                + "早退次数：1\n早退总时间：30", text(row(list, R.id.Page5_D_listView1, 0), R.id.Page5_D_View_textView1));
        Activity search = next(start(list.getIntent()), R.id.Page5_D_button2);
        select(search, R.id.Page5_D_Search_spinner1, "仓库");
        assertEquals(List.of("李四"), rows(next(search, R.id.Page5_D_Search_button1), R.id.Page5_D_listView1, "personName"));
    }

    @Test
    public void leaveReportHoldsApprovedLeaves() {
        Activity list = report(3);
        assertEquals(List.of("wang"), rows(list, R.id.Page5_C_listView1, "personAccount"));
        // 总时长 9.0 is the 08:00 to 17:00 span in hours.
        assertEquals("姓名：王五\n部门：车间\n开始时间：2026-12-05 08:00\n结束时间：2026-12-05 17:00\n类别：事假\n"
                + "总时长：9.0\n登记时间：2026-11-30 10:00", text(row(list, R.id.Page5_C_listView1, 0), R.id.Page5_C_View_textView1));
        Activity search = next(start(list.getIntent()), R.id.Page5_C_button2);
        select(search, R.id.Page5_C_Search_spinner1, "车间");
        // The day 5 leave ends before a start date of day 6, so nothing is listed.
        type(search, R.id.Page5_C_Search_editText1, "2026-12-06");
        assertEquals(List.of(), rows(next(search, R.id.Page5_C_Search_button1), R.id.Page5_C_listView1, "ID"));
    }
}
