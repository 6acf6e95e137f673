// Part of the stand-in for the attendance web service (see WebService.java).
package webservice;

import java.util.HashMap;
import java.util.Map;

/** A request's parameters by name. A missing or null parameter reads as "". */
public class Params {
    final Map<String, String> values = new HashMap<String, String>();

    public String get(String name) {
        String v = values.get(name);
        return v == null ? "" : v;
    }

    /** Whether the parameter filters: null, "" and "-1" (the spinners' 请选择) mean no filter. */
    public boolean has(String name) {
        return given(get(name));
    }

    static boolean given(String v) {
        return v != null && !v.equals("") && !v.equals("-1");
    }

    /** The value, or null (SQL NULL) when it is not given. */
    public String orNull(String name) {
        return has(name) ? get(name) : null;
    }
}
