package com.SydeLix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservice.WebService;

/** Drives the app's screens the way the host starts them. */
public abstract class AppTest {

    WebService service;
    /** The stand-in's address, as the settings screen stores it. */
    String address;
    int port;
    /** The screens' background steps, while hold() keeps them. */
    java.util.List<Runnable> held = new java.util.ArrayList<Runnable>();

    @Before
    public void startService() throws Exception {
        // The screens' AsyncTasks run their background step at once, on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        service = new WebService();
        port = service.start(0);
        address = "127.0.0.1:" + port;
        MyConfig.putValue(RuntimeEnvironment.getApplication(), "IpStr", address);
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Keeps the screens' background steps and takes the server away: until release(), a screen that asks it anything on the UI thread fails. */
    void hold() {
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        service.stop();
    }

    /** Runs the kept background steps with the server back, then lets the screens take their results while it is away again, until no step is left. */
    void release() throws Exception {
        while (!held.isEmpty()) {
            service.start(port);
            while (!held.isEmpty()) {
                held.remove(0).run();
            }
            service.stop();
            idle();
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        service.start(port);
    }

    /** Types the account and password on a Login started from the launcher, clicks 登录 and answers Login. */
    Activity loginWith(String account, String pwd) {
        Activity login = launch();
        type(login, R.id.Login_editText1, account);
        type(login, R.id.Login_editText2, pwd);
        click(login, R.id.Login_button1);
        return login;
    }

    /** Logs in from the launcher and answers the menu. */
    Activity login(String account, String pwd) {
        return opened(loginWith(account, pwd));
    }

    /** One key's values in the rows of a screen's list. */
    static java.util.List<Object> column(java.util.List<java.util.Map<String, Object>> list, String key) {
        java.util.List<Object> values = new java.util.ArrayList<Object>();
        for (java.util.Map<String, Object> m : list) {
            values.add(m.get(key));
        }
        return values;
    }

    /** Adds a person straight to the stand-in's data and answers the id. */
    String person(String account, String name, String role, Object departId) throws Exception {
        return service.db.insert("insert into person(account, pwd, name, role, departId) values (?, ?, ?, ?, ?)",
                account, account, name, role, departId) + "";
    }

    /** Login, started from the manifest's launcher entry. */
    Activity launch() {
        Intent i = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.SydeLix");
        return start(i);
    }

    Activity start(Intent i) {
        try {
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and starts the screen it opened. */
    Activity next(Activity a, int id) {
        click(a, id);
        return opened(a);
    }

    Activity opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen was opened", i);
        return start(i);
    }

    /** Scrolls the view into sight as a user would and checks that all of it is on the screen, at its own height. */
    void reach(Activity a, int id) {
        View v = a.findViewById(id);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle();
        Rect shown = new Rect();
        boolean seen = v.getGlobalVisibleRect(shown);
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue("off the screen", seen && shown.height() == v.getMeasuredHeight());
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Clicks row n of the list and starts the screen it opened. */
    Activity row(Activity a, int listId, int n) {
        ListView list = (ListView) a.findViewById(listId);
        list.performItemClick(null, n, n);
        idle();
        return opened(a);
    }

    /** The values of one column in the list's rows (its footer left out). */
    java.util.List<Object> rows(Activity a, int listId, String key) {
        ListView list = (ListView) a.findViewById(listId);
        java.util.List<Object> values = new java.util.ArrayList<Object>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof java.util.Map) {
                values.add(((java.util.Map<?, ?>) list.getItemAtPosition(i)).get(key));
            }
        }
        return values;
    }

    /** The list footer's page, index/pSum. */
    String page(Activity a) {
        return text(a, R.id.Page_Foot_textView1);
    }

    /** Which of the views are enabled, one "1" or "0" each. */
    static String enabled(Activity a, int... ids) {
        String s = "";
        for (int id : ids) {
            s += a.findViewById(id).isEnabled() ? "1" : "0";
        }
        return s;
    }

    /** Picks the spinner's entry with that text. */
    void select(Activity a, int id, String text) {
        Spinner s = (Spinner) a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(text)) {
                s.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(text + " is not in the spinner");
    }

    String selected(Activity a, int id) {
        return ((Spinner) a.findViewById(id)).getSelectedItem().toString();
    }

    /** Clicks the confirm dialog's 确定. */
    void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.MsgConfirm_button1).performClick();
        idle();
    }

    void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the newest warning dialog. */
    String warning() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        View t = d.findViewById(R.id.MsgWarn_textView1);
        return t == null ? null : ((TextView) t).getText().toString();
    }
}
