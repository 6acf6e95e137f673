/*
 * Covers the server-address settings page and the text-file helper. A saved address must be what a
 * newly opened Login reads, and CreateTxt must write its argument to abc.txt on external storage.
 */
package com.SydeLix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @Test
    public void settingsRefuseBlankAndSaveTheAddressThatLoginReads() {
        Activity login = launch();
        Activity settings = next(login, R.id.Login_button2);
        assertEquals(address, text(settings, R.id.Login2_editText1));
        // Spaces alone count as blank: the save is refused and the stored IpStr keeps the first
        // address.
        type(settings, R.id.Login2_editText1, "   ");
        click(settings, R.id.Login2_button1);
        assertEquals("请完善资料", warning());
        assertEquals(address, MyConfig.getValue(settings, "IpStr"));

        type(settings, R.id.Login2_editText1, "127.0.0.1:8123");
        click(settings, R.id.Login2_button1);
        assertEquals("保存成功", warning());

        Login again = (Login) next(settings, R.id.Login2_button2);
        assertEquals("127.0.0.1:8123", again.webDB.IpStr);
    }

    @Test
    public void createTxtWritesItsContentToTheCard() throws Exception {
        // Storage is marked mounted first so that CreateTxt has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("ok", new PublicMethod().CreateTxt("考勤"));
        assertEquals("考勤", Files.readString(new File(Environment.getExternalStorageDirectory(), "abc.txt").toPath()));
    }
}
