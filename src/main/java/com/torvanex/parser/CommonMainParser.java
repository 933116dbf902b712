/*
 * Accepts a JSON reply whose msgcode is "1" or "2"; a missing msgcode, or invalid JSON after its
 * stack trace is printed, yields false.
 */
package com.torvanex.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonMainParser {

    /**
     * 服务器是否受理请求：msgcode 为 "1" 或 "2"
     */
    public static boolean IsForNet(String json) {
        try {
            String msgcode = new JSONObject(json).optString("msgcode");
            return "1".equals(msgcode) || "2".equals(msgcode);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
