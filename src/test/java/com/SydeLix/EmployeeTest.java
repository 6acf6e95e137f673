/*
 * Drives the employee screens under Robolectric; they are the second entry under the first
 * main-menu item. One test picks a photo through the app's file-browser dialog from a temporary
 * folder, then adds an employee past several refused inputs, and finally views, edits and deletes
 * that employee. The other test seeds staff to check paging by ten and the search filters. Two
 * departments are inserted before each list opens, and names reads the activity's own row list
 * rather than the ListView.
 */
package com.SydeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTest extends AppTest {

    /**
     * The paging test passes 1 and 2 as department keys and expects them to be these two
     * departments, in this order.
     */
    Activity employees() throws Exception {
        service.db.insert("insert into depart(name) values ('研发部')");
        service.db.insert("insert into depart(name) values ('市场部')");
        return row(row(login("admin", "admin"), R.id.mian_listView1, 0), R.id.Page1_listView1, 1);
    }

    static List<Object> names(Activity list) {
        return column(((Page1_B) list).list, "name");
    }

    void fill(Activity form, String account, String name, String depart, String birthday) {
        type(form, R.id.Page1B_Add_EditText1, account);
        // Every call types the same password. Only the account, name, birthday and department
        // vary.
        type(form, R.id.Page1B_Add_EditText2, "secret");
        type(form, R.id.Page1B_Add_EditText3, name);
        type(form, R.id.Page1B_Add_EditText4, birthday);
        select(form, R.id.Page1B_Add_spinner1, depart);
        reach(form, R.id.Page1B_Add_button1);
        click(form, R.id.Page1B_Add_button1);
    }

    /** Opens the entry of the file browser's list with that name. */
    static void browse(Dialog browser, String name) {
        ListView list = (ListView) browser.findViewById(R.id.ItemFileBrowser_listView1);
        for (int i = 0; i < list.getCount(); i++) {
            // The first row whose name value equals the given name is clicked. A name that is not
            // found fails the test instead of being skipped.
            if (((Map<?, ?>) list.getItemAtPosition(i)).get("name").equals(name)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(name + " is not in the browser");
    }

    @Test
    public void addViewEditAndDeleteAnEmployeeWithAPhoto() throws Exception {
        Path dir = Files.createTempDirectory("photos");
        // A 200×150 PNG with an upper-case extension and a text file are the two files the browser
        // will offer.
        ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("face.PNG").toFile());
        Files.writeString(dir.resolve("notes.txt"), "x");

        Activity list = employees();
        assertEquals(List.of("管理员"), names(list));
        hold();
        Activity form = next(list, R.id.Page1B_button1);
        release();
        ImageView photo = (ImageView) form.findViewById(R.id.Page1B_Add_imageView1);
        // The drawable shown before picking is kept so the test can show it gets replaced.
        Object butterfly = photo.getDrawable();
        click(form, R.id.Page1B_Add_button2);
        Dialog browser = ShadowDialog.getLatestDialog();
        // The leading separator is dropped, then each folder of the temporary path is opened from
        // the root down.
        for (String folder : dir.toString().substring(1).split(File.separator)) {
            browse(browser, folder);
        }
        browse(browser, "notes.txt");
        assertEquals("不是图像文件", warning());
        browse(browser, "face.PNG");
        assertNotSame(butterfly, photo.getDrawable());
        // The image is 150 pixels high but is expected at 100, so the picked image is not shown at
        // its own size.
        assertEquals(100, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());

        select(form, R.id.Page1B_Add_spinner2, "女");
        select(form, R.id.Page1B_Add_spinner3, "管理员");
        fill(form, "zhang", "张三", "研发部", "1990-01-02");
        assertEquals("添加员工成功", warning());
        // The same account again is refused. The next two calls check the department placeholder
        // and an impossible month and day.
        fill(form, "zhang", "张四", "研发部", "");
        assertEquals("账号已存在", warning());
        fill(form, "li", "李四", "请选择", "");
        assertEquals("请选择部门", warning());
        fill(form, "li", "李四", "市场部", "1990-13-45");
        assertEquals("生日格式不正确", warning());

        list = start(list.getIntent());
        assertEquals(List.of("管理员", "张三"), names(list));
        // The saved row carries a non-empty img value.
        assertTrue(((Page1_B) list).list.get(1).get("img").toString().length() > 0);
        Activity view = row(list, R.id.Page1B_listView1, 1);
        String shown = text(view, R.id.Page1_B_View_textView1);
        assertTrue(shown, shown.contains("部门：研发部\n性别：女\n生日：1990-01-02"));
        assertTrue(shown, shown.endsWith("角色：管理员"));

        hold();
        Activity edit = next(view, R.id.Page1_B_View_button1);
        release();
        assertEquals("zhang", text(edit, R.id.Page1B_Edit_EditText1));
        assertEquals("研发部", selected(edit, R.id.Page1B_Edit_spinner1));
        assertEquals("女", selected(edit, R.id.Page1B_Edit_spinner2));
        assertEquals("管理员", selected(edit, R.id.Page1B_Edit_spinner3));
        select(edit, R.id.Page1B_Edit_spinner1, "市场部");
        select(edit, R.id.Page1B_Edit_spinner2, "男");
        select(edit, R.id.Page1B_Edit_spinner3, "普通员工");
        reach(edit, R.id.Page1B_Edit_button1);
        view = next(edit, R.id.Page1B_Edit_button1);
        shown = text(view, R.id.Page1_B_View_textView1);
        assertTrue(shown, shown.contains("部门：市场部\n性别：男"));
        assertTrue(shown, shown.endsWith("角色：普通员工"));

        click(view, R.id.Page1_B_View_button2);
        hold();
        confirm();
        release();
        list = opened(view);
        assertEquals(List.of("管理员"), names(list));
        Activity admin = next(row(list, R.id.Page1B_listView1, 0), R.id.Page1_B_View_button1);
        // The administrator has no department, so the edit form shows the placeholder.
        assertEquals("请选择", selected(admin, R.id.Page1B_Edit_spinner1));
    }

    @Test
    public void searchFiltersByDepartmentAndPagesByTen() throws Exception {
        Activity list = employees();
        for (int i = 1; i <= 11; i++) {
            // 11 staff in department 1, 1 in department 2, plus the administrator make 13 rows: 10
            // on page 1 and 3 on page 2.
            person("r" + i, "研发" + i, "2", 1);
        }
        person("m1", "市场1", "2", 2);
        list = start(list.getIntent());
        assertEquals(10, names(list).size());
        assertEquals("1/2", page(list));
        click(list, R.id.Page_Foot_button4);
        assertEquals(List.of("研发10", "研发11", "市场1"), names(list));

        hold();
        Activity search = next(list, R.id.Page1B_button2);
        release();
        select(search, R.id.Page1B_Search_spinner1, "市场部");
        assertEquals(List.of("市场1"), names(next(search, R.id.Page1B_Search_button1)));
        search = next(list, R.id.Page1B_button2);
        type(search, R.id.Page1B_Search_editText2, "研发1");
        // The name search matches any name containing the text, so 研发1 also matches 研发10 and 研发11.
        assertEquals(List.of("研发1", "研发10", "研发11"), names(next(search, R.id.Page1B_Search_button1)));
    }
}
