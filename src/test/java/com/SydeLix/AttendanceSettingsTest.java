/*
 * Drives the attendance-settings screens through the UI under Robolectric. These screens are
 * reached from the second main-menu entry, and the tests cover leave types, holidays, time slices,
 * shifts and staff schedules, one test per sub-screen chosen by its position. Each test fills
 * forms, reads the warning shown, restarts lists from their own intent to see saved rows, and
 * checks row columns, detail text, search and delete. Rows that belong to another screen, such as
 * a leave record, slices, staff or a shift, are inserted straight into the service database before
 * the screen that needs them opens.
 */
package com.SydeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceSettingsTest extends AppTest {

    /** Menu → 考勤设置 → the part at that position. */
    Activity part(int n) {
        // Row 1 of the main menu is the attendance-settings entry. n then picks 0 for leave types,
        // 1 for holidays, 2 for time slices, 3 for shifts and 4 for staff schedules, which is how
        // the tests below call it.
        return row(row(login("admin", "admin"), R.id.mian_listView1, 1), R.id.Page3_listView1, n);
    }

    /** Clicks the view with that id inside row n of a list with its own adapter. */
    static void clickInRow(Activity a, int listId, int n, int id) {
        ListView list = (ListView) a.findViewById(listId);
        // The row's view is asked of the adapter with no view to reuse, so the click does not
        // depend on that row being laid out on screen.
        list.getAdapter().getView(n, null, list).findViewById(id).performClick();
        // idle runs after the click so the checks that follow see its effects.
        idle();
    }

    @Test
    public void leaveTypes() throws Exception {
        // Covers the empty-name warning, adding two types, search, view, rename, and a delete that
        // is refused while a leave record uses the type.
        Activity list = part(0);
        Activity form = next(list, R.id.Page3_A_button1);
        click(form, R.id.Page3_A_Add_button1);
        assertEquals("名称不能为空", warning());
        for (String name : new String[] {"事假", "病假"}) {
            type(form, R.id.Page3_A_Add_editText1, name);
            type(form, R.id.Page3_A_Add_editText2, name + "备注");
            click(form, R.id.Page3_A_Add_button1);
            assertEquals("添加成功", warning());
        }
        // The list is started again from its own intent so it reloads and shows both new types.
        list = start(list.getIntent());
        assertEquals(List.of("事假", "病假"), rows(list, R.id.Page3_A_listView1, "name"));
        Activity search = next(list, R.id.Page3_A_button2);
        // Search by part of the name: only the second type contains that character.
        type(search, R.id.Page3_A_Search_editText2, "病");
        assertEquals(List.of("病假"), rows(next(search, R.id.Page3_A_Search_button1), R.id.Page3_A_listView1, "name"));

        hold();
        Activity view = row(list, R.id.Page3_A_listView1, 0);
        release();
        // The detail text joins name, remark and creation date, and the date is expected to be
        // today.
        assertEquals("名称：事假\n备注：事假备注\n创建日期：" + LocalDate.now(), text(view, R.id.Page3_A_View_textView1));
        hold();
        Activity edit = next(view, R.id.Page3_A_View_button1);
        release();
        assertEquals("事假", text(edit, R.id.Page3_A_Edit_editText1));
        type(edit, R.id.Page3_A_Edit_editText1, "婚假");
        view = next(edit, R.id.Page3_A_Edit_button1);
        assertTrue(text(view, R.id.Page3_A_View_textView1).startsWith("名称：婚假\n"));

        // A leave row with leaveTypeId 1 puts the first, now renamed type in use, so its delete is
        // refused.
        service.db.insert("insert into leave(personId, verifyPersonId, leaveTypeId, startTime, endTime, status,"
                + " writeTime) values (1, 1, 1, now(), now(), '0', now())");
        click(view, R.id.Page3_A_View_button2);
        confirm();
        assertEquals("该假类已被请假记录使用，不能删除", warning());
        // Row 1 is the unused type. Deleting it leaves only the renamed one, which is read from
        // the screen opened after the confirm.
        view = row(start(list.getIntent()), R.id.Page3_A_listView1, 1);
        click(view, R.id.Page3_A_View_button2);
        hold();
        confirm();
        release();
        assertEquals(List.of("婚假"), rows(opened(view), R.id.Page3_A_listView1, "name"));
    }

    void holiday(Activity form, String name, String start, String end) {
        type(form, R.id.Page3_B_Add_editText1, name);
        type(form, R.id.Page3_B_Add_editText3, start);
        type(form, R.id.Page3_B_Add_editText4, end);
        click(form, R.id.Page3_B_Add_button1);
    }

    @Test
    public void holidays() {
        Activity list = part(1);
        Activity form = next(list, R.id.Page3_B_button1);
        // Each warning is checked with otherwise valid input: a malformed end date, a start after
        // the end, then an empty name.
        holiday(form, "国庆", "2026-10-01", "2026-10-0x");
        assertEquals("日期格式不正确(yyyy-MM-dd)", warning());
        holiday(form, "国庆", "2026-10-07", "2026-10-01");
        assertEquals("开始日期不能晚于结束日期", warning());
        holiday(form, "", "2026-10-01", "2026-10-07");
        assertEquals("节日名称不能为空", warning());
        holiday(form, "国庆", "2026-10-01", "2026-10-07");
        assertEquals("添加节日成功", warning());
        // A single-digit month and day are accepted and later shown zero-padded, as the view and
        // edit checks below expect.
        holiday(form, "元旦", "2027-1-1", "2027-1-1");

        list = start(list.getIntent());
        // HRName is the column holding the holiday name.
        assertEquals(List.of("国庆", "元旦"), rows(list, R.id.Page3_B_listView1, "HRName"));
        Activity view = row(list, R.id.Page3_B_listView1, 1);
        assertEquals("节假日名称：元旦\n开始时间：2027-01-01\n结束时间：2027-01-01\n备注：",
                text(view, R.id.Page3_B_View_textView1));
        Activity edit = next(view, R.id.Page3_B_View_button1);
        assertEquals("2027-01-01", text(edit, R.id.Page3_B_Edit_editText3));
        // Only the end date changes, and the view shown after saving must carry it.
        type(edit, R.id.Page3_B_Edit_editText4, "2027-01-03");
        view = next(edit, R.id.Page3_B_Edit_button1);
        assertTrue(text(view, R.id.Page3_B_View_textView1).contains("结束时间：2027-01-03"));

        Activity search = next(list, R.id.Page3_B_button2);
        type(search, R.id.Page3_B_Search_editText1, "国");
        assertEquals(List.of("国庆"), rows(next(search, R.id.Page3_B_Search_button1), R.id.Page3_B_listView1, "HRName"));
        // view still holds the edited second holiday, so deleting it leaves only the first.
        click(view, R.id.Page3_B_View_button2);
        confirm();
        assertEquals(List.of("国庆"), rows(opened(view), R.id.Page3_B_listView1, "HRName"));
    }

    /**
     * times needs at least six entries, typed in order into the six time fields after the name.
     * Fewer entries throw ArrayIndexOutOfBoundsException.
     */
    void slice(Activity form, String name, String... times) {
        type(form, R.id.Page3_C_Add_editText1, name);
        int[] ids = {R.id.Page3_C_Add_editText2, R.id.Page3_C_Add_editText3, R.id.Page3_C_Add_editText4,
                R.id.Page3_C_Add_editText5, R.id.Page3_C_Add_editText6, R.id.Page3_C_Add_editText7};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], times[i]);
        }
        reach(form, R.id.Page3_C_Add_button1);
        click(form, R.id.Page3_C_Add_button1);
    }

    @Test
    public void timeSlicesKeepTheirBoxes() {
        Activity list = part(2);
        Activity form = next(list, R.id.Page3_C_button1);
        // 25:00 in the last time field is not a valid HH:mm time and gives the format warning.
        slice(form, "早班", "8:00", "12:00", "7:30", "8:30", "11:30", "25:00");
        assertEquals("时间格式不正确(HH:mm)", warning());
        ((CheckBox) form.findViewById(R.id.Page3_C_Add_checkBox1)).setChecked(true);
        slice(form, "早班", "8:00", "12:00", "7:30", "8:30", "11:30", "12:30");
        assertEquals("添加时间段成功", warning());
        ((CheckBox) form.findViewById(R.id.Page3_C_Add_checkBox2)).setChecked(true);
        slice(form, "夜班", "22:00", "06:00", "21:30", "22:30", "05:30", "07:00");

        list = start(list.getIntent());
        assertEquals(List.of("早班", "夜班"), rows(list, R.id.Page3_C_listView1, "Tname"));
        Activity view = row(list, R.id.Page3_C_listView1, 1);
        // The night slice, saved with box 2 checked and an end before its start, is shown as
        // crossing the day.
        assertTrue(text(view, R.id.Page3_C_View_textView1).contains("\n是否跨天：跨天\n开始签到时间：21:30\n"));
        view = row(start(list.getIntent()), R.id.Page3_C_listView1, 0);
        // The first slice, saved with only box 1 checked, is shown as not crossing the day.
        assertTrue(text(view, R.id.Page3_C_View_textView1).contains("\n是否跨天：不跨天\n"));

        Activity edit = next(view, R.id.Page3_C_View_button1);
        // The edit form restores both boxes as saved: 1 on, 2 off.
        assertTrue(((CheckBox) edit.findViewById(R.id.Page3_C_Edit_checkBox1)).isChecked());
        assertFalse(((CheckBox) edit.findViewById(R.id.Page3_C_Edit_checkBox2)).isChecked());
        type(edit, R.id.Page3_C_Edit_editText1, "上午班");
        reach(edit, R.id.Page3_C_Edit_button1);
        view = next(edit, R.id.Page3_C_Edit_button1);
        // Opening edit again after the save shows that the rename was kept and that saving did not
        // clear box 1.
        edit = next(view, R.id.Page3_C_View_button1);
        assertEquals("上午班", text(edit, R.id.Page3_C_Edit_editText1));
        assertTrue(((CheckBox) edit.findViewById(R.id.Page3_C_Edit_checkBox1)).isChecked());

        Activity search = next(list, R.id.Page3_C_button2);
        type(search, R.id.Page3_C_Search_editText1, "夜");
        assertEquals(List.of("夜班"), rows(next(search, R.id.Page3_C_Search_button1), R.id.Page3_C_listView1, "Tname"));
        // Row 1 is the night slice, so deleting it leaves the renamed first slice.
        view = row(start(list.getIntent()), R.id.Page3_C_listView1, 1);
        click(view, R.id.Page3_C_View_button2);
        confirm();
        assertEquals(List.of("上午班"), rows(opened(view), R.id.Page3_C_listView1, "Tname"));
    }

    void shift(Activity form, String name, String number, String unit) {
        type(form, R.id.Page3_D_Add_editText1, name);
        type(form, R.id.Page3_D_Add_editText2, number);
        select(form, R.id.Page3_D_Add_spinner1, unit);
        click(form, R.id.Page3_D_Add_button1);
    }

    @Test
    public void shiftsGetTheirDaysAndSlicesTickPerDay() throws Exception {
        // Two slices are seeded so each day's detail lists two rows that can be ticked.
        service.db.insert("insert into slice(Tname, BeginTime, EndTime) values ('早班', '08:00', '12:00')");
        service.db.insert("insert into slice(Tname, BeginTime, EndTime) values ('午班', '13:00', '17:00')");
        Activity list = part(3);
        Activity form = next(list, R.id.Page3_D_button1);
        // Two rejections come before the valid add: the placeholder unit, then a count that is not
        // a number.
        shift(form, "两周班", "2", "请选择");
        assertEquals("请选择单位", warning());
        shift(form, "两周班", "两", "周");
        assertEquals("周期数必须是正整数", warning());
        shift(form, "两周班", "2", "周");
        assertEquals("添加班次成功", warning());
        shift(form, "月班", "1", "月");

        list = start(list.getIntent());
        assertEquals(List.of("两周班", "月班"), rows(list, R.id.Page3_D_listView1, "runname"));
        Activity view = row(list, R.id.Page3_D_listView1, 0);
        assertEquals("班次段名：两周班\n单位：周\n周期数：2", text(view, R.id.Page3_D_View_textView1));
        // Two cycles of the week unit give 2 × 7 = 14 days, all on one page, so the pager reads
        // 1/1.
        assertEquals("1/1", page(view));
        List<Object> days = rows(view, R.id.Page3_D_View_listView1, "DayIndexShow");
        assertEquals(14, days.size());
        assertEquals("第1天", days.get(0));
        Activity month = row(start(list.getIntent()), R.id.Page3_D_listView1, 1);
        // A one-month shift lists 31 days. At 15 rows a page that is 15 + 15 + 1, so page 1 of 3,
        // and the last page holds only day 31.
        assertEquals("1/3", page(month));
        click(month, R.id.Page_Foot_button4);
        assertEquals(List.of("第31天"), rows(month, R.id.Page3_D_View_listView1, "DayIndexShow"));

        Activity day1 = row(view, R.id.Page3_D_View_listView1, 0);
        clickInRow(day1, R.id.Page3_D_Detail_listView1, 1, R.id.ItemStyle2_checkBox1);
        // Ticking slice 1 of day 1 sets isCheckShow for that row only.
        assertEquals(List.of(false, true), column(((Page3_D_Detail) day1).list, "isCheckShow"));
        Activity day2 = row(start(view.getIntent()), R.id.Page3_D_View_listView1, 1);
        // Day 2, opened afresh, still has both rows unticked, so ticks are kept per day.
        assertEquals(List.of(false, false), column(((Page3_D_Detail) day2).list, "isCheckShow"));
        // A second click on the same box clears the tick again.
        clickInRow(day1, R.id.Page3_D_Detail_listView1, 1, R.id.ItemStyle2_checkBox1);
        assertEquals(List.of(false, false), column(((Page3_D_Detail) day1).list, "isCheckShow"));

        Activity search = next(list, R.id.Page3_D_button2);
        type(search, R.id.Page3_D_Search_editText1, "月");
        assertEquals(List.of("月班"), rows(next(search, R.id.Page3_D_Search_button1), R.id.Page3_D_listView1, "runname"));
        // Deleting from the month shift's view leaves only the two-week shift.
        click(month, R.id.Page3_D_View_button1);
        confirm();
        assertEquals(List.of("两周班"), rows(opened(month), R.id.Page3_D_listView1, "runname"));
    }

    @Test
    public void staffSchedules() throws Exception {
        // insert returns the new department's key, which becomes the department of the two staff
        // added next.
        long sales = service.db.insert("insert into depart(name) values ('销售部')");
        person("zhang", "张三", "2", sales);
        person("li", "李四", "2", sales);
        // A one-day shift is seeded so the schedule form's shift spinner has an entry to select.
        service.db.insert("insert into running(runname, cyclenum, cycletype, typeName) values ('常白班', 1, 1, '天')");
        Activity list = part(4);
        // The list starts with the administrator, followed by the two staff in the order they were
        // inserted.
        assertEquals(List.of("管理员", "张三", "李四"), column(((Page3_E) list).list, "name"));

        hold();
        Activity search = next(list, R.id.Page3_E_button2);
        release();
        // Filtering by department and by part of a name leaves one person.
        select(search, R.id.Page3_E_Search_spinner1, "销售部");
        type(search, R.id.Page3_E_Search_editText2, "李");
        list = next(search, R.id.Page3_E_Search_button1);
        assertEquals(List.of("李四"), column(((Page3_E) list).list, "name"));

        hold();
        Activity view = row(list, R.id.Page3_E_listView1, 0);
        release();
        assertTrue(text(view, R.id.Page3_E_View_textView1).startsWith("账号：li\n部门名称：销售部\n员工姓名：李四"));
        hold();
        Activity form = next(view, R.id.Page3_E_View_button1);
        release();
        type(form, R.id.Page3_E_Add_editText1, "2026-12-01");
        type(form, R.id.Page3_E_Add_editText2, "2026-12-31");
        // Saving with no shift chosen is refused. After a shift is chosen, a start later than the
        // end is refused.
        click(form, R.id.Page3_E_Add_button1);
        assertEquals("请选择班次", warning());
        select(form, R.id.Page3_E_Add_spinner1, "常白班");
        type(form, R.id.Page3_E_Add_editText1, "2027-01-01");
        click(form, R.id.Page3_E_Add_button1);
        assertEquals("开始日期不能晚于结束日期", warning());
        type(form, R.id.Page3_E_Add_editText1, "2026-12-01");
        // A valid save opens the staff view, whose list holds one schedule with its start date and
        // shift name.
        view = next(form, R.id.Page3_E_Add_button1);
        assertEquals(List.of("2026-12-01"), column(((Page3_E_View) view).list, "dateStart"));
        assertEquals(List.of("常白班"), column(((Page3_E_View) view).list, "runName"));

        // The delete button sits inside the schedule row, so it is clicked through the adapter.
        // After the confirm, the reopened view lists no schedules.
        clickInRow(view, R.id.Page3_E_View_listView1, 0, R.id.ItemStyle3_button1);
        hold();
        confirm();
        release();
        assertEquals(List.of(), column(((Page3_E_View) opened(view)).list, "runName"));
    }
}
