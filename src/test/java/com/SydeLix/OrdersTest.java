/*
 * Drives the order pages through the UI helpers inherited from AppTest: each test logs in, walks
 * from the menu to the order list via orders(account), and acts on forms and row views. twoPeople
 * seeds a department and the accounts ask and send before every test, and both tests rely on them
 * being created in that order.
 */
package com.SydeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTest {

    @Before
    public void twoPeople() throws Exception {
        // The name must match the spinner entry that add selects.
        long depart = service.db.insert("insert into depart(name) values ('物流部')");
        person("ask", "订货人", "2", depart);
        person("send", "发货人", "2", depart);
    }

    Activity orders(String account) {
        return row(row(login(account, account), R.id.mian_listView1, 0), R.id.Page1_listView1, 0);
    }

    /**
     * The content is derived from the title (纸箱 gives 纸箱的内容), and the same form is reused by the
     * following calls.
     */
    void add(Activity form, String title, String person) {
        type(form, R.id.Page2_A_Add_editText1, title);
        type(form, R.id.Page2_A_Add_editText2, title + "的内容");
        select(form, R.id.Page2_A_Add_spinner1, "物流部");
        select(form, R.id.Page2_A_Add_spinner2, person);
        click(form, R.id.Page2_A_Add_button1);
    }

    /** Which of edit, delete, ship and receive are enabled. */
    static String buttons(Activity view) {
        return enabled(view, R.id.Page2_A_View_button1, R.id.Page2_A_View_button2,
                R.id.Page2_A_View_button3, R.id.Page2_A_View_button4);
    }

    @Test
    public void askEditDeleteShipAndReceiveOrders() throws Exception {
        Activity list = orders("ask");
        Activity form = next(list, R.id.Page2_A_button1);
        // Each attempt breaks one rule: first an empty title, then the 请选择 placeholder for the
        // sender.
        add(form, "", "发货人");
        assertEquals("标题不能为空", warning());
        add(form, "纸箱", "请选择");
        assertEquals("请选择发货人", warning());
        add(form, "纸箱", "发货人");
        assertEquals("添加成功", warning());
        // A successful add clears the title, so the form can take 胶带 next.
        assertEquals("", text(form, R.id.Page2_A_Add_editText1));
        add(form, "胶带", "发货人");

        hold();
        // Restarting the list from its own intent reloads it with both new orders.
        list = start(list.getIntent());
        release();
        assertEquals(List.of("纸箱", "胶带"), rows(list, R.id.Page2_A_listView1, "title"));
        assertEquals(List.of("未发货", "未发货"), rows(list, R.id.Page2_A_listView1, "statusShow"));
        Activity view = row(list, R.id.Page2_A_listView1, 0);
        assertEquals("标题：纸箱\n内容：纸箱的内容\n订货人：订货人\n发货人：发货人\n状态：未发货",
                text(view, R.id.Page2_A_View_textView1));
        // The asker may edit and delete an unshipped order, as the 1100 shows.
        assertEquals("1100", buttons(view));

        Activity edit = next(view, R.id.Page2_A_View_button1);
        assertEquals("纸箱", text(edit, R.id.Page2_A_Edit_editText1));
        assertEquals("物流部", selected(edit, R.id.Page2_A_Edit_spinner1));
        assertEquals("发货人", selected(edit, R.id.Page2_A_Edit_spinner2));
        type(edit, R.id.Page2_A_Edit_editText1, "大纸箱");
        view = next(edit, R.id.Page2_A_Edit_button1);
        assertTrue(text(view, R.id.Page2_A_View_textView1).startsWith("标题：大纸箱\n"));

        // After the edit, row 0 is 大纸箱 and row 1 is 胶带, so deleting row 1 leaves one order.
        view = row(start(list.getIntent()), R.id.Page2_A_listView1, 1);
        click(view, R.id.Page2_A_View_button2);
        confirm();
        assertEquals(List.of("大纸箱"), rows(opened(view), R.id.Page2_A_listView1, "title"));

        // The sender may only ship (0010); once the order is shipped, every button is off.
        view = row(orders("send"), R.id.Page2_A_listView1, 0);
        assertEquals("0010", buttons(view));
        click(view, R.id.Page2_A_View_button3);
        assertTrue(text(view, R.id.Page2_A_View_textView1).endsWith("状态：已发货"));
        assertEquals("0000", buttons(view));

        view = row(orders("ask"), R.id.Page2_A_listView1, 0);
        assertEquals("0001", buttons(view));
        click(view, R.id.Page2_A_View_button4);
        assertTrue(text(view, R.id.Page2_A_View_textView1).endsWith("状态：已收货"));
        assertEquals("0000", buttons(view));
    }

    @Test
    public void listHoldsOnlyTheUsersOwnOrdersAndSearchFilters() throws Exception {
        person("other", "旁人", "2", null);
        // Ids 2 and 3 are ask and send. 纸箱 is asked by ask and sent by send, and 胶带 is asked by
        // send and sent by person 1, so ask sees one order, other sees none and send sees both.
        service.db.insert("insert into orders(title, con, askPersonId, fromPersonId, status) values ('纸箱', '一百个', 2, 3, '0')");
        service.db.insert("insert into orders(title, con, askPersonId, fromPersonId, status) values ('胶带', '两卷', 3, 1, '0')");
        assertEquals(List.of("纸箱"), rows(orders("ask"), R.id.Page2_A_listView1, "title"));
        assertEquals(List.of(), rows(orders("other"), R.id.Page2_A_listView1, "title"));
        Activity list = orders("send");
        assertEquals(List.of("纸箱", "胶带"), rows(list, R.id.Page2_A_listView1, "title"));
        Activity search = next(list, R.id.Page2_A_button2);
        // 卷 occurs only in the content of 胶带, so the search matches on content.
        type(search, R.id.Page2_A_Search_editText2, "卷");
        assertEquals(List.of("胶带"), rows(next(search, R.id.Page2_A_Search_button1), R.id.Page2_A_listView1, "title"));
    }
}
