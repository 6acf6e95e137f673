package com.SydeLix;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the app's screens the way the host starts them. */
public abstract class AppTest {

    static {
        // The screens' AsyncTasks run their background step at once, on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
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

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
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
