/*
 * Keeps the signed-in user's profile in static fields that the whole app shares. set fills them
 * from row 0 of a status lookup, and startup calls it with an empty account, so nothing loads
 * then.
 */
package com.SydeLix;

import android.app.Application;

public class StatusInfo extends Application {

    public static String id;
    public static String account;
    public static String pwd;
    public static String name;
    public static String role;
    public static String departId;

    @Override
    public void onCreate() {
        super.onCreate();
        set(null, "");
    }

    public static void set(WebDB webDB, String _account) {
        // With an empty account the lookup is skipped and the fields keep their values, which lets
        // onCreate pass a null webDB.
        if (!_account.equals("")) {
            DataTable dt = webDB.GetStatusInfo(_account);
            id = dt.GetValue(0, "id");
            account = _account;
            pwd = dt.GetValue(0, "pwd");
            name = dt.GetValue(0, "name");
            role = dt.GetValue(0, "role");
            departId = dt.GetValue(0, "departId");
        }
    }

}
