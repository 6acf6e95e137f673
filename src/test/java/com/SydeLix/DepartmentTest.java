/*
 * Drives the department screens through the UI under Robolectric; they are the first entry under
 * the first main-menu item. Tests add departments with and without a parent, then view, rename and
 * delete them. They also check that a delete is refused while a department has children or
 * employees, walk the pager, and combine the three search filters. Rows for the delete, paging and
 * search checks are inserted straight into the service database, and lists are restarted from
 * their intent to reload.
 */
package com.SydeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepartmentTest extends AppTest {

    Activity departments() {
        // Main-menu row 0, then its row 0, opens the department list.
        return row(row(login("admin", "admin"), R.id.mian_listView1, 0), R.id.Page1_listView1, 0);
    }

    void add(Activity form, String name, String parent, String remark) {
        type(form, R.id.Page1_A_Add_editText1, name);
        select(form, R.id.Page1_A_Add_spinner1, parent);
        type(form, R.id.Page1_A_Add_editText2, remark);
        click(form, R.id.Page1_A_Add_button1);
    }

    @Test
    public void addViewEditAndDeleteDepartments() throws Exception {
        Activity menu = row(login("admin", "admin"), R.id.mian_listView1, 0);
        hold();
        Activity list = row(menu, R.id.Page1_listView1, 0);
        release();
        assertEquals(List.of(), rows(list, R.id.Page1A_listView1, "name"));
        Activity form = next(list, R.id.Page1A_button1);
        // 无 is the no-parent choice, and an empty name is refused.
        add(form, "", "无", "");
        assertEquals("部门名称不能为空", warning());
        add(form, "研发部", "无", "写代码");
        assertEquals("添加成功", warning());
        // A successful add empties the name field, so the same form can take the next entry.
        assertEquals("", text(form, R.id.Page1_A_Add_editText1));
        // The form is started again before the department just added is chosen as a parent.
        form = start(form.getIntent());
        add(form, "测试组", "研发部", "");
        assertEquals("添加成功", warning());

        list = start(list.getIntent());
        assertEquals(Arrays.asList("研发部", "测试组"), rows(list, R.id.Page1A_listView1, "name"));
        hold();
        Activity view = row(list, R.id.Page1A_listView1, 1);
        release();
        assertEquals("部门名称：测试组", text(view, R.id.Page1_A_View_textView2));
        assertEquals("上级部门：研发部", text(view, R.id.Page1_A_View_textView3));

        Activity edit = next(view, R.id.Page1_A_View_button1);
        assertEquals("测试组", text(edit, R.id.Page1_A_Edit_editText1));
        // The edit form preselects the saved parent.
        assertEquals("研发部", selected(edit, R.id.Page1_A_Edit_spinner1));
        type(edit, R.id.Page1_A_Edit_editText1, "质量组");
        view = next(edit, R.id.Page1_A_Edit_button1);
        assertEquals("部门名称：质量组", text(view, R.id.Page1_A_View_textView2));

        // Row 0 is the parent, which still has the renamed child, so its delete is refused.
        Activity parent = row(start(list.getIntent()), R.id.Page1A_listView1, 0);
        click(parent, R.id.Page1_A_View_button2);
        confirm();
        assertEquals("该部门下还有子部门，不能删除", warning());

        click(view, R.id.Page1_A_View_button2);
        hold();
        confirm();
        release();
        list = opened(view);
        assertEquals(List.of("研发部"), rows(list, R.id.Page1A_listView1, "name"));
    }

    @Test
    public void departmentWithEmployeesIsNotDeleted() throws Exception {
        // The key returned by insert ties the employee to the new department.
        person("zhang", "张三", "2", service.db.insert("insert into depart(name) values ('研发部')"));
        Activity view = row(departments(), R.id.Page1A_listView1, 0);
        click(view, R.id.Page1_A_View_button2);
        confirm();
        assertEquals("该部门下还有员工，不能删除", warning());
    }

    @Test
    public void pagingStaysWithinThePages() throws Exception {
        Activity list = departments();
        assertEquals("1/1", page(list));
        // 16 departments at 15 a page give two pages, and the second holds only the last
        // department.
        for (int i = 1; i <= 16; i++) {
            service.db.insert("insert into depart(name) values (?)", "部门" + i);
        }
        list = start(list.getIntent());
        assertEquals("1/2", page(list));
        assertEquals(15, rows(list, R.id.Page1A_listView1, "name").size());
        // Previous on page 1 and next on the last page leave the page unchanged. button1 and
        // button4 jump to the first and last page.
        click(list, R.id.Page_Foot_button2);
        assertEquals("1/2", page(list));
        click(list, R.id.Page_Foot_button3);
        assertEquals("2/2", page(list));
        assertEquals(List.of("部门16"), rows(list, R.id.Page1A_listView1, "name"));
        click(list, R.id.Page_Foot_button3);
        assertEquals("2/2", page(list));
        click(list, R.id.Page_Foot_button1);
        assertEquals("1/2", page(list));
        click(list, R.id.Page_Foot_button4);
        assertEquals("2/2", page(list));
        click(list, R.id.Page_Foot_button2);
        assertEquals("1/2", page(list));
    }

    @Test
    public void searchFiltersByNameParentAndRemark() throws Exception {
        // The three departments differ in parent and remark, so only one matches the name part,
        // the remark and the parent together.
        long top = service.db.insert("insert into depart(name, remark) values ('总部', '北京')");
        service.db.insert("insert into depart(name, parentId, remark) values ('销售一部', ?, '上海')", top);
        service.db.insert("insert into depart(name, parentId, remark) values ('销售二部', ?, '北京')", top);
        Activity search = next(departments(), R.id.Page1A_button2);
        type(search, R.id.Page1_A_Add_editText1, "销售");
        type(search, R.id.Page1_A_Add_editText2, "北京");
        select(search, R.id.Page1_A_Add_spinner1, "总部");
        // The search screen reuses the add form's view ids, with its button labelled 搜索.
        assertEquals("搜索", text(search, R.id.Page1_A_Add_button1));
        Activity list = next(search, R.id.Page1_A_Add_button1);
        assertEquals(List.of("销售二部"), rows(list, R.id.Page1A_listView1, "name"));
    }
}
