/*
 * Sends a form-encoded POST on a new thread and reports through HttpConnectionCallback: onComplete
 * with the UTF-8 body and the caller's custom object for HTTP 200, and onFault for any other
 * status or an IOException. Callbacks run on that worker thread, not the caller's, so receivers
 * that touch UI must hand off themselves. encodeParams builds the request body from the parameter
 * map before anything is sent.
 */
package com.dorrivan.integrate.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 在后台线程发起HTTP请求，结果通过回调返回
 */
public class HttpConnectionUtil {

    /**
     * Only POST exists; its name() goes straight to setRequestMethod.
     */
    public enum HttpMethod {
        POST
    }

    public interface HttpConnectionCallback {

        /**
         * custom is the object given to asyncConnect, returned unchanged.
         */
        void onComplete(String response, Object custom);

        void onFault();
    }

    public static void asyncConnect(final String url, final Map<String, Object> params, final HttpMethod method,
                                    final Object custom, final HttpConnectionCallback callback) {
        // A new thread per call; callers get no handle to wait on or cancel it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method.name());
                    // Needed to obtain the output stream; a body is always written, and an empty
                    // map sends zero bytes.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(encodeParams(params).getBytes("UTF-8"));
                    out.close();
                    // Any status but 200, including other 2xx codes, counts as a fault, and the
                    // body is not read.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        callback.onFault();
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // Collects the whole body in 1 KB chunks before decoding, so multi-byte UTF-8
                    // characters split across chunk boundaries still decode correctly.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        body.write(buffer, 0, len);
                    }
                    in.close();
                    callback.onComplete(body.toString("UTF-8"), custom);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Connection, write and read failures all end here, so onFault covers both
                    // network errors and bad statuses.
                    callback.onFault();
                }
            }
        }).start();
    }

    /**
     * 表单编码：key=value&key=value
     */
    private static String encodeParams(Map<String, Object> params) throws IOException {
        // Joins URL-encoded pairs in the map's iteration order and puts & before every pair but
        // the first; for example, {a=x&y, b=2} in that order gives a=x%26y&b=2, and an empty map
        // gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            // String.valueOf turns a null value into the text null rather than failing; URLEncoder
            // encodes a space as +, so zone one becomes zone+one.
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }
}
