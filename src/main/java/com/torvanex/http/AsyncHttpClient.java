/*
 * Runs form-encoded or multipart POST requests on a shared pool of background threads and delivers
 * each result to a ResponseHandlerInterface on the main thread. post snapshots the parameters and
 * timeout, queues onStart on the main Looper, then hands the request to the pool. The worker
 * builds the body with writeBody, reads status, headers and body through readAll and copy, and
 * posts one runnable that calls onSuccess or onFailure and then onFinish. The static pool is
 * shared by every instance, while each instance keeps its own timeout and main-thread Handler.
 */
package com.torvanex.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 在后台线程发 POST 请求，结果回到主线程
 */
public class AsyncHttpClient {

    /**
     * Three daemon threads, all named AsyncHttpClient, serve every instance, so a fourth
     * concurrent request waits in the pool's queue; being daemons, they do not keep the process
     * alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AsyncHttpClient");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Bound to the main Looper, so every handler callback runs on the UI thread whichever thread
     * calls post.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int timeout = 10 * 1000;

    /**
     * Affects only requests started after the call, because post copies the value when it is
     * invoked.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void post(final String url, RequestParams params, final ResponseHandlerInterface handler) {
        // Copying the map and the timeout here keeps later changes to params or setTimeout away
        // from a request already queued on the worker.
        final Map<String, Object> values = new LinkedHashMap<>(params.values);
        final int requestTimeout = timeout;
        // onStart is queued before the request reaches the pool, so it lands on the main queue
        // ahead of the result runnable the worker posts.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Defaults for the failure path: if the connection fails before a response, the
                // handler gets status 0 and null headers and body.
                int status = 0;
                Header[] headers = null;
                byte[] body = null;
                Throwable error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(requestTimeout);
                    conn.setReadTimeout(requestTimeout);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    writeBody(conn, values);
                    status = conn.getResponseCode();
                    List<Header> list = new ArrayList<>();
                    // The status line comes back under a null key and is skipped; a field with
                    // several values becomes several Header entries.
                    for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
                        if (field.getKey() != null) {
                            for (String value : field.getValue()) {
                                list.add(new BasicHeader(field.getKey(), value));
                            }
                        }
                    }
                    headers = list.toArray(new Header[0]);
                    // For 4xx and 5xx the body comes from the error stream, which can be null, and
                    // then readAll returns null.
                    body = readAll(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
                    // Any non-2xx status becomes an IOException, so a 404 reaches onFailure with
                    // status 404, its headers, the error body and the message HTTP 404 followed by
                    // the reason text.
                    if (status < 200 || status >= 300) {
                        error = new IOException("HTTP " + status + " " + conn.getResponseMessage());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final int fStatus = status;
                final Header[] fHeaders = headers;
                final byte[] fBody = body;
                final Throwable fError = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onFinish runs in the same runnable, right after whichever outcome was
                        // called.
                        if (fError == null) {
                            handler.onSuccess(fStatus, fHeaders, fBody);
                        } else {
                            handler.onFailure(fStatus, fHeaders, fBody, fError);
                        }
                        handler.onFinish();
                    }
                });
            }
        });
    }

    /**
     * Picks the encoding from the values: a single File switches the whole request to multipart;
     * otherwise the values are URL-encoded as UTF-8 form data with null sent as an empty value,
     * e.g. {a: "x y", b: null} gives a=x+y&b=. Content-Type is set before getOutputStream because
     * request headers cannot change once the output stream is opened.
     */
    private static void writeBody(HttpURLConnection conn, Map<String, Object> values) throws IOException {
        boolean multipart = false;
        for (Object value : values.values()) {
            multipart |= value instanceof File;
        }
        OutputStream out;
        if (!multipart) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue().toString(), "UTF-8"));
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            out = conn.getOutputStream();
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            // Each part is --boundary, a Content-Disposition line (plus filename and an
            // octet-stream type for files), a blank line, the content and CRLF; the body ends with
            // --boundary--. A null non-file value gives an empty part.
            String boundary = "----Boundary" + System.currentTimeMillis();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            out = conn.getOutputStream();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object value = entry.getValue();
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"";
                if (value instanceof File) {
                    head += "; filename=\"" + ((File) value).getName() + "\"\r\nContent-Type: application/octet-stream";
                }
                out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                if (value instanceof File) {
                    // File content is streamed in 8 KB chunks, and the file is closed even if the
                    // copy fails.
                    InputStream in = new FileInputStream((File) value);
                    try {
                        copy(in, out);
                    } finally {
                        in.close();
                    }
                } else if (value != null) {
                    out.write(value.toString().getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        out.close();
    }

    /**
     * A null stream gives null; otherwise the stream is read to its end, closed, and its bytes
     * returned.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(in, bytes);
        in.close();
        return bytes.toByteArray();
    }

    /**
     * Copies until read returns -1 and leaves both streams open for the caller.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
