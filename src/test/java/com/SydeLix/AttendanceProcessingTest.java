package com.SydeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceProcessingTest extends AppTest {
    String worker;

    @Before
    public void people() throws Exception {
        long shop = service.db.insert("insert into depart(name) values ('车间')");
        worker = person("wang", "王五", "2", shop);
        person("boss", "主管", "1", shop);
        service.db.insert("insert into leavetype(name, createDate) values ('事假', current_date)");
    }

    /** Menu → 考勤处理 → the part at that position; Page4 is the menu's third entry for managers. */
    Activity part(String account, int n) {
        Activity menu = login(account, account);
        return row(row(menu, R.id.mian_listView1, StatusInfo.role.equals("2") ? 1 : 2), R.id.Page4_listView1, n);
    }

    void checkIn(Activity form, String person, String type, String time) {
        select(form, R.id.Page4_A_Add_spinner1, "车间");
        select(form, R.id.Page4_A_Add_spinner2, person);
        select(form, R.id.Page4_A_Add_spinner3, type);
        type(form, R.id.Page4_A_Add_editText1, time);
        click(form, R.id.Page4_A_Add_button1);
    }

    @Test
    public void supplementaryCheckIns() throws Exception {
        Activity list = part("admin", 0);
        Activity form = next(list, R.id.Page4_A_button1);
        checkIn(form, "请选择", "上班签到", "2026-12-01 08:05");
        assertEquals("请选择员工", warning());
        checkIn(form, "王五", "请选择", "2026-12-01 08:05");
        assertEquals("请选择签到类型", warning());
        checkIn(form, "王五", "上班签到", "2026-12-01 8点");
        assertEquals("签到时间格式不正确(yyyy-MM-dd HH:mm)", warning());
        checkIn(form, "王五", "上班签到", "2026-12-01 08:05");
        assertEquals("添加补签记录成功", warning());
        checkIn(form, "王五", "下班签退", "2026-12-02 17:30");

        hold();
        list = start(list.getIntent());
        release();
        assertEquals(List.of("2026-12-01 08:05", "2026-12-02 17:30"), rows(list, R.id.Page4_A_listView1, "CheckTimeShow"));
        hold();
        Activity view = row(list, R.id.Page4_A_listView1, 0);
        release();
        assertEquals("人员编号：" + worker + "\n部门：车间\n姓名：王五\n签到类型：上班签到\n签到时间：2026-12-01 08:05\n登记人：管理员",
                text(view, R.id.Page4_A_View_textView1));

        hold();
        Activity edit = next(view, R.id.Page4_A_View_button1);
        release();
        assertEquals("车间", selected(edit, R.id.Page4_A_Edit_spinner1));
        assertEquals("王五", selected(edit, R.id.Page4_A_Edit_spinner2));
        assertEquals("上班签到", selected(edit, R.id.Page4_A_Edit_spinner3));
        type(edit, R.id.Page4_A_Edit_editText1, "2026-12-01 08:10");
        view = next(edit, R.id.Page4_A_Edit_button1);
        assertTrue(text(view, R.id.Page4_A_View_textView1).contains("\n部门：车间\n姓名：王五\n签到类型：上班签到\n签到时间：2026-12-01 08:10\n"));

        Activity search = next(list, R.id.Page4_A_button2);
        type(search, R.id.Page4_A_Search_editText1, "王");
        type(search, R.id.Page4_A_Search_editText2, "2026-12-02");
        type(search, R.id.Page4_A_Search_editText3, "2026-12-01");
        click(search, R.id.Page4_A_Search_button1);
        assertEquals("开始日期不能晚于结束日期", warning());
        assertFalse(search.isFinishing());
        type(search, R.id.Page4_A_Search_editText3, "2026-12-02");
        select(search, R.id.Page4_A_Search_spinner1, "车间");
        assertEquals(List.of("2026-12-02 17:30"), rows(next(search, R.id.Page4_A_Search_button1), R.id.Page4_A_listView1, "CheckTimeShow"));

        click(view, R.id.Page4_A_View_button2);
        hold();
        confirm();
        release();
        assertEquals(List.of("王五"), rows(opened(view), R.id.Page4_A_listView1, "personName"));
    }

    @Test
    public void searchDatesMustBeDatesInOrder() {
        Activity search = next(part("admin", 1), R.id.Page4_C_button2);
        String[][] cases = {{"2026-02-30", ""}, {"", "明天"}, {"2026-12-02", "2026-12-01"}};
        String[] messages = {"日期格式不正确(yyyy-MM-dd)", "日期格式不正确(yyyy-MM-dd)", "开始日期不能晚于结束日期"};
        for (int i = 0; i < cases.length; i++) {
            type(search, R.id.Page4_C_Search_editText1, cases[i][0]);
            type(search, R.id.Page4_C_Search_editText2, cases[i][1]);
            click(search, R.id.Page4_C_Search_button1);
            assertEquals(messages[i], warning());
            assertNull(shadowOf(search).getNextStartedActivity());
        }
        type(search, R.id.Page4_C_Search_editText1, "");
        type(search, R.id.Page4_C_Search_editText2, "2026-12-01");
        assertEquals(Page4_C.class, next(search, R.id.Page4_C_Search_button1).getClass());
    }

    void leave(Activity form, String approver, String type, String start, String end) {
        select(form, R.id.Page4_C_Add_spinner1, "车间");
        select(form, R.id.Page4_C_Add_spinner2, approver);
        select(form, R.id.Page4_C_Add_spinner3, type);
        type(form, R.id.Page4_C_Add_editText1, start);
        type(form, R.id.Page4_C_Add_editText2, end);
        type(form, R.id.Page4_C_Add_editText3, "家里有事");
        click(form, R.id.Page4_C_Add_button1);
    }

    /** Which of edit, approve and delete are enabled. */
    static String buttons(Activity view) {
        return enabled(view, R.id.Page4_C_View_button1, R.id.Page4_C_View_button2, R.id.Page4_C_View_button3);
    }

    @Test
    public void askEditApproveAndDeleteLeave() throws Exception {
        Activity list = part("wang", 1);
        Activity form = next(list, R.id.Page4_C_button1);
        leave(form, "请选择", "事假", "2026-12-03 08:00", "2026-12-03 17:00");
        assertEquals("请选择审核人", warning());
        leave(form, "主管", "请选择", "2026-12-03 08:00", "2026-12-03 17:00");
        assertEquals("请选择请假类型", warning());
        leave(form, "主管", "事假", "2026-12-03 17:00", "2026-12-03 17:00");
        assertEquals("开始时间必须早于结束时间", warning());
        leave(form, "主管", "事假", "2026-12-03 08:00", "2026-12-03 17:00");
        assertEquals("添加请假记录成功", warning());
        leave(form, "主管", "事假", "2026-12-20 08:00", "2026-12-21 17:00");

        hold();
        list = start(list.getIntent());
        release();
        assertEquals(List.of("事假", "事假"), rows(list, R.id.Page4_C_listView1, "leaveTypeName"));
        Activity view = row(list, R.id.Page4_C_listView1, 0);
        assertEquals("员工部门：车间\n员工姓名：王五\n审核人部门：车间\n审核人姓名：主管\n开始时间：2026-12-03 08:00\n"
                + "结束时间：2026-12-03 17:00\n类别：事假\n原因：家里有事\n状态：未审核", text(view, R.id.Page4_C_View_textView1));
        assertEquals("101", buttons(view));

        Activity edit = next(view, R.id.Page4_C_View_button1);
        assertEquals("主管", selected(edit, R.id.Page4_C_Edit_spinner2));
        assertEquals("事假", selected(edit, R.id.Page4_C_Edit_spinner3));
        type(edit, R.id.Page4_C_Edit_editText3, "看病");
        view = next(edit, R.id.Page4_C_Edit_button1);
        assertTrue(text(view, R.id.Page4_C_View_textView1).contains("\n原因：看病\n"));

        Activity search = next(list, R.id.Page4_C_button2);
        type(search, R.id.Page4_C_Search_editText1, "2026-12-21");
        list = next(search, R.id.Page4_C_Search_button1);
        assertEquals(1, rows(list, R.id.Page4_C_listView1, "id").size());
        Activity second = row(list, R.id.Page4_C_listView1, 0);
        click(second, R.id.Page4_C_View_button3);
        confirm();
        assertEquals(1, rows(opened(second), R.id.Page4_C_listView1, "id").size());

        view = row(part("boss", 1), R.id.Page4_C_listView1, 0);
        assertEquals("010", buttons(view));
        click(view, R.id.Page4_C_View_button2);
        assertTrue(text(view, R.id.Page4_C_View_textView1).endsWith("状态：已审核"));
        assertEquals("000", buttons(view));
        assertEquals("000", buttons(row(part("wang", 1), R.id.Page4_C_listView1, 0)));
        assertEquals(List.of(), rows(part("admin", 1), R.id.Page4_C_listView1, "id"));
    }
}
