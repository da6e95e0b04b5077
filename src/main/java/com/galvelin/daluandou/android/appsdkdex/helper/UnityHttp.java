/*
 * Sends requests to the game's server at UnityConstant.SERVER_URL plus a path and returns the
 * whole answer as one string. dataReporting builds a JSON report on a new thread and posts it
 * through request. The report holds the given type and value, the stored oaid, the channel, the
 * package name and the installed versionCode. Any failure is only logged. request blocks, so each
 * caller here runs it on a thread of its own.
 */
package com.galvelin.daluandou.android.appsdkdex.helper;

import android.content.Context;
import android.util.Log;

import com.galvelin.daluandou.android.appsdkdex.unity.UnityConstant;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

// Calls to the game's server: the event reports, and a request (a GET, or a POST with a body) that returns the answer.
public class UnityHttp {
    public static void dataReporting(Context context, String type, String value) {
        new Thread(() -> {
            try {
                JSONObject json = new JSONObject();
                json.put("type", type);
                json.put("value", value);
                // The oaid comes from the "unity" preferences, where getOaid stores it. Until
                // getOaid has run, the report carries the default given here.
                json.put("oaid", context.getSharedPreferences("unity", Context.MODE_PRIVATE).getString("oaid", ""));
                json.put("channel", UnityConstant.CHANNEL);
                json.put("package", context.getPackageName());
                json.put("versionCode", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
                // The server's answer is read and then dropped. Only the delivery of the report
                // matters.
                request("/report", json.toString());
            } catch (Throwable e) {
                Log.d("UnityHttp", "dataReporting " + e);
            }
        }).start();
    }

    /**
     * With a null body this is a GET. With a body, setDoOutput makes HttpURLConnection send a POST
     * and the body is written as UTF-8. Both timeouts are 5000 ms, so an unreachable server ends
     * in an exception after about five seconds instead of hanging.
     */
    public static String request(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(UnityConstant.SERVER_URL + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes("UTF-8"));
        }
        // An error status (400 and up) makes getInputStream throw an IOException, so callers only
        // ever see a successful body.
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // stream as one token. An empty answer makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            // Runs whether the read succeeds or throws.
            connection.disconnect();
        }
    }
}
