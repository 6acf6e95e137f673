/*
 * Tests two parts of 系统管理 reached through part(menu, n): changing the password, and the operation
 * log's list, view, delete and search. change fills in the old, new and repeated passwords and
 * submits. The log tests check entries the app writes as the test runs, or rows inserted for one
 * operator.
 */
package com.SydeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemTest extends AppTest {

    /** Menu → 系统管理 → the part at that position. */
    Activity part(Activity menu, int n) {
        return row(row(menu, R.id.mian_listView1, 4), R.id.Page6_listView1, n);
    }

    void change(Activity form, String old, String new1, String new2) {
        type(form, R.id.Page6_B_editText1, old);
        type(form, R.id.Page6_B_editText2, new1);
        type(form, R.id.Page6_B_editText3, new2);
        click(form, R.id.Page6_B_button1);
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        Activity form = part(login("admin", "admin"), 0);
        // The checks run in this order: wrong old password, empty new one, mismatched repeats. A
        // success then clears the old-password field.
        change(form, "wrong", "n1", "n1");
        assertEquals("原密码错误", warning());
        change(form, "admin", "", "");
        assertEquals("新密码不能为空", warning());
        change(form, "admin", "n1", "n2");
        assertEquals("两次输入的新密码不一致", warning());
        change(form, "admin", "n1", "n1");
        assertEquals("修改密码成功", warning());
        assertEquals("", text(form, R.id.Page6_B_editText1));

        // Afterwards the old password is refused and the new one reaches Menu.
        loginWith("admin", "admin");
        assertEquals("密码错误", warning());
        assertEquals(Menu.class, login("admin", "n1").getClass());
    }

    @Test
    public void logListsWhatTheAppLoggedNewestFirstAndDeletes() {
        Activity menu = login("admin", "admin");
        Activity form = next(row(row(menu, R.id.mian_listView1, 0), R.id.Page1_listView1, 0), R.id.Page1A_button1);
        type(form, R.id.Page1_A_Add_editText1, "研发部");
        click(form, R.id.Page1_A_Add_button1);

        Activity list = part(menu, 1);
        // Logging in and adding 研发部 each write an entry, and the list is newest first, so the
        // department entry leads.
        assertEquals(List.of("(Android)添加部门：研发部", "(Android)登录系统"), rows(list, R.id.Page6_C_listView1, "LogContent"));
        Activity view = row(list, R.id.Page6_C_listView1, 0);
        String shown = text(view, R.id.Page6_C_View_textView1);
        assertTrue(shown, shown.startsWith("日志时间：" + LocalDateTime.now().toLocalDate()));
        assertTrue(shown, shown.endsWith("\n日志内容：(Android)添加部门：研发部\n操作人：管理员\n角色名称：系统管理员"));
        click(view, R.id.Page6_C_View_button2);
        confirm();
        assertEquals(List.of("(Android)登录系统"), rows(opened(view), R.id.Page6_C_listView1, "LogContent"));
    }

    @Test
    public void logSearchFiltersByOperatorAndDates() throws Exception {
        String zhang = person("zhang", "张三", "2", null);
        // The 张三 entries straddle the searched days: a minute before the first day, its midnight,
        // a minute before the second day ends, and the midnight after it. The fifth entry belongs
        // to person 1.
        String[][] entries = {{zhang, "(Android)添加请假", "2026-11-30 23:59"}, {zhang, "(Android)编辑请假", "2026-12-01 00:00"},
                {zhang, "(Android)删除请假", "2026-12-02 23:59"}, {zhang, "(Android)审核请假", "2026-12-03 00:00"},
                {"1", "(Android)生成报表", "2026-12-02 12:00"}};
        for (String[] e : entries) {
            service.db.insert("insert into syslog(personId, LogContent, LogTime) values (?, ?, ?)", e[0], e[1], e[2]);
        }
        Activity search = next(part(login("admin", "admin"), 1), R.id.Page6_C_button2);
        type(search, R.id.Page6_C_Search_editText3, "2026-12-01");
        // The truncated end date fails the format check; the start date typed above stays in place
        // for the next search.
        type(search, R.id.Page6_C_Search_editText4, "2026-12-0");
        click(search, R.id.Page6_C_Search_button1);
        assertEquals("日期格式不正确(yyyy-MM-dd)", warning());
        type(search, R.id.Page6_C_Search_editText1, "张");
        type(search, R.id.Page6_C_Search_editText4, "2026-12-02");
        Activity list = next(search, R.id.Page6_C_Search_button1);
        // With operator 张 and both days inclusive, the entries at the first day's midnight and the
        // second day's 23:59 are kept, newest first, and the rest drop out.
        assertEquals(List.of("(Android)删除请假", "(Android)编辑请假"), rows(list, R.id.Page6_C_listView1, "LogContent"));
    }
}
