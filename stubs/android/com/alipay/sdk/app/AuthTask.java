// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask, which no registry here serves (and
// Alipay sign-in is a service that cannot be had here); written from the caller
// (user/ReloginActivity: new AuthTask(activity).authV2(authInfo, true), whose result is read as
// resultStatus / memo / result, with result_code, auth_code and user_id parsed from result).
// authV2 grants sign-in (resultStatus "9000", result_code 200, auth_code and user_id derived from
// authInfo) when authInfo is a well-formed key=value&... string holding an app_id; otherwise it
// answers resultStatus "4000" with result_code 1005.
package com.alipay.sdk.app;

import android.app.Activity;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (wellFormed(authInfo)) {
            String digest = md5Hex(authInfo);
            // user ids are "2088" + 12 digits, taken from the digest
            String userId = "2088" + String.format("%012d",
                    Long.parseLong(digest.substring(0, 12), 16) % 1000000000000L);
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "success=true&result_code=200&auth_code=" + digest.substring(0, 32)
                    + "&user_id=" + userId);
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "Invalid auth info.");
            result.put("result", "success=false&result_code=1005");
        }
        return result;
    }

    private static boolean wellFormed(String authInfo) {
        if (authInfo == null || authInfo.length() == 0) {
            return false;
        }
        boolean hasAppId = false;
        for (String pair : authInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                return false;
            }
            if (pair.substring(0, eq).equals("app_id") && eq < pair.length() - 1) {
                hasAppId = true;
            }
        }
        return hasAppId;
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.format("%032x", text.hashCode() & 0xffffffffL);
        }
    }
}
