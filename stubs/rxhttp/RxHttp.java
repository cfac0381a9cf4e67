/*
 * Builds requests as RxHttp's generated class does but sends them over HttpURLConnection instead
 * of OkHttp, with the whole body prepared as one byte array before sending, so multipart uploads
 * read every file fully into memory, unlike RxHttp's streamed request bodies.
 */
package rxhttp;

// Stand-in for RxHttp (its runtime and the rxhttp-compiler that generates this class are not served):
// the called members only, doing real HTTP over HttpURLConnection and handing results to RxJava 3.

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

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

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import rxhttp.wrapper.callback.UriFactory;
import rxhttp.wrapper.entity.Progress;

public class RxHttp {
    private static final String BOUNDARY = "----RxHttpBoundary7MA4YWxkTrZu0gW";
    private final String method;
    private final String url;
    private final boolean json;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final List<Object[]> parts = new ArrayList<>(); // {name, fileName, InputStream opener}

    private RxHttp(String method, String url, boolean json) {
        this.method = method;
        this.url = url;
        this.json = json;
    }

    public static RxHttp get(String url) {
        return new RxHttp("GET", url, false);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp("POST", url, false);
    }

    public static RxHttp postJson(String url) {
        return new RxHttp("POST", url, true);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        parts.add(new Object[]{key, file.getName(), file});
        return this;
    }

    /** Each element is a File or a path. */
    public RxHttp addFiles(String key, List<?> files) {
        for (Object f : files) {
            if (f != null) addFile(key, f instanceof File ? (File) f : new File(f.toString()));
        }
        return this;
    }

    public RxHttp addPart(Context context, String key, Uri uri) {
        String name = uri.getLastPathSegment() == null ? key : uri.getLastPathSegment();
        parts.add(new Object[]{key, name, new Object[]{context, uri}});
        return this;
    }

    public Observable<String> asString() {
        return Observable.fromCallable(this::executeString);
    }

    /** Downloads into the Uri the factory inserts, reporting 0-100 progress on the given scheduler. */
    public Observable<Uri> asDownload(UriFactory factory, Scheduler scheduler, Consumer<Progress> progressConsumer) {
        return Observable.<Uri>create(emitter -> {
            HttpURLConnection c = open();
            try {
                check(c);
                long total = c.getContentLengthLong();
                Uri uri = factory.insert();
                try (InputStream in = c.getInputStream();
                     OutputStream out = factory.getContext().getContentResolver().openOutputStream(uri)) {
                    if (out == null) throw new IOException("cannot open " + uri);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int last = -1, n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        int p = total > 0 ? (int) (done * 100 / total) : 0;
                        if (p != last) {
                            last = p;
                            Progress progress = new Progress(p, done, total);
                            scheduler.scheduleDirect(() -> {
                                try {
                                    progressConsumer.accept(progress);
                                } catch (Throwable ignored) {
                                }
                            });
                        }
                    }
                }
                emitter.onNext(uri);
                emitter.onComplete();
            } finally {
                c.disconnect();
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Runs the request on the calling thread and returns the body as text. */
    public String executeString() throws IOException {
        HttpURLConnection c = open();
        try {
            check(c);
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }

    private HttpURLConnection open() throws IOException {
        String target = url;
        byte[] body = null;
        String type = null;
        if ("GET".equals(method)) {
            String q = query();
            if (!q.isEmpty()) target += (target.contains("?") ? "&" : "?") + q;
        } else if (json) {
            body = new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (parts.isEmpty()) {
            body = query().getBytes(StandardCharsets.UTF_8);
            type = "application/x-www-form-urlencoded";
        } else {
            body = multipart();
            type = "multipart/form-data; boundary=" + BOUNDARY;
        }
        HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
        // Timeouts are fixed here, whereas RxHttp takes them from the OkHttpClient it was set up
        // with.
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        return c;
    }

    private static void check(HttpURLConnection c) throws IOException {
        int code = c.getResponseCode();
        // Any status of 300 or more becomes a plain IOException here; RxHttp reports unsuccessful
        // responses with its own HttpStatusCodeException, which carries the status.
        if (code >= 300) throw new IOException("HTTP " + code + " " + c.getResponseMessage());
    }

    private String query() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private byte[] multipart() throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Object[] part : parts) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part[0]
                    + "\"; filename=\"" + part[1] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            // Each file or Uri is read to its end into the body buffer before the request is
            // opened.
            try (InputStream in = openPart(part[2])) {
                out.write(readAll(in));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static InputStream openPart(Object source) throws IOException {
        if (source instanceof File) return new FileInputStream((File) source);
        Object[] cu = (Object[]) source;
        InputStream in = ((Context) cu[0]).getContentResolver().openInputStream((Uri) cu[1]);
        if (in == null) throw new IOException("cannot open " + cu[1]);
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
