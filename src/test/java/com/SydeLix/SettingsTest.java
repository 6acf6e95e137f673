package com.SydeLix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    @Test
    public void settingsRefuseBlankAndSaveTheAddressThatLoginReads() {
        Activity login = launch();
        Login2 settings = (Login2) next(login, R.id.Login_button2);
        type(settings, R.id.Login2_editText1, "   ");
        click(settings, R.id.Login2_button1);
        assertEquals("请完善资料", warning());
        assertEquals("", MyConfig.getValue(settings, "IpStr"));

        type(settings, R.id.Login2_editText1, "127.0.0.1:8123");
        click(settings, R.id.Login2_button1);
        assertEquals("保存成功", warning());

        Login again = (Login) next(settings, R.id.Login2_button2);
        assertEquals("127.0.0.1:8123", again.webDB.IpStr);
        assertEquals("127.0.0.1:8123",
                ((EditText) next(again, R.id.Login_button2).findViewById(R.id.Login2_editText1)).getText().toString());
    }
}
