/*
 * Minimal HTTP GET client. Each sendGETRequest starts a new thread named HttpUtils, reads the
 * whole body into memory and reports through the callback on that same thread, so callers must
 * pass results to the main thread themselves.
 */
package com.tendcloud.wd.admix.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求工具类. Requests run on a worker thread, and so do their callbacks.
 */
public class HttpUtils {

    public interface HttpCallback {
        void onSuccess(String body);

        void onFailure(String msg);
    }

    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils getInstance() {
        return instance;
    }

    /**
     * GET url: the body goes to onSuccess on HTTP 200, any other status or an exception to
     * onFailure.
     */
    public void sendGETRequest(final String url, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("GET");
                    // Both limits are 10 seconds; exceeding either raises an IOException, which
                    // ends up in onFailure.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // A refused connection throws here, so onFailure receives e.toString(),
                    // starting with "java.net.ConnectException".
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        // A 404 gives a message such as "HTTP 404 Not Found", and the body is not
                        // read.
                        callback.onFailure("HTTP " + code + " " + connection.getResponseMessage());
                        return;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        // Bytes are gathered first and decoded once as UTF-8, so multi-byte
                        // characters split across 4096-byte reads stay intact.
                        callback.onSuccess(out.toString("UTF-8"));
                    }
                } catch (IOException e) {
                    callback.onFailure(e.toString());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "HttpUtils").start();
    }
}
