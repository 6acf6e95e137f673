/*
 * Checks what login leads to, under Robolectric. A rejected password keeps the login screen and
 * shows the service's message. A stopped service gives a connection warning before login and a
 * ConnectException root cause after it. The administrator and an ordinary employee get menus of
 * different sizes whose entries open the expected screens, and StatusInfo.role is read after login
 * to confirm the role.
 */
package com.SydeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import java.net.ConnectException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    int entries(Activity menu) {
        // Entries are counted from the adapter, not from the child views laid out on screen.
        return ((ListView) menu.findViewById(R.id.mian_listView1)).getAdapter().getCount();
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndStaysOnLogin() {
        Activity login = loginWith("admin", "nope");
        assertEquals("密码错误", warning());
        // No next activity started and the login screen not finishing mean the user stays on
        // login.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void noServerAtTheAddressShowsConnectionFailure() {
        service.stop();
        loginWith("admin", "admin");
        assertEquals("连接服务器失败", warning());
    }

    @Test
    public void aServerLostAfterLoginFailsWithTheConnectionError() {
        Activity basic = row(login("admin", "admin"), R.id.mian_listView1, 0);
        service.stop();
        // The failure reaches the test wrapped, and the loop walks down to the innermost cause.
        Throwable t = assertThrows(RuntimeException.class, () -> row(basic, R.id.Page1_listView1, 0));
        while (t.getCause() != null) {
            t = t.getCause();
        }
        assertEquals(ConnectException.class, t.getClass());
    }

    @Test
    public void administratorGetsTheSixEntryMenuWhoseEntriesOpenTheirScreens() {
        Activity login = loginWith("admin", "admin");
        assertTrue(login.isFinishing());
        Activity menu = opened(login);
        assertEquals("0", StatusInfo.role);
        // The administrator's menu has six entries. The first five are checked against their
        // screen classes, in order.
        assertEquals(6, entries(menu));
        Class<?>[] screens = {Page1.class, Page3.class, Page4.class, Page5.class, Page6.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], row(menu, R.id.mian_listView1, i).getClass());
        }
    }

    @Test
    public void employeeGetsTheFiveEntryMenuWithOrders() throws Exception {
        // The employee is created with role 2 and no department.
        person("emp", "员工甲", "2", null);
        Activity menu = login("emp", "emp");
        assertEquals("2", StatusInfo.role);
        assertEquals(5, entries(menu));
        // Four of the five entries are checked, and the first opens Page2 where the
        // administrator's opens Page1.
        Class<?>[] screens = {Page2.class, Page4.class, Page5.class, Page6.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i], row(menu, R.id.mian_listView1, i).getClass());
        }
    }
}
