// Stands in for the app's backend (api.example, portal.example, service.example, app.example over HTTPS,
// cleartext hosts such as 203.0.113.10 over HTTP), which can't be had. It listens on 127.0.0.1:443 and :80
// and answers GET/POST by host and path from a data folder: DIR/<host>/<path> (e.g.
// DIR/api.example/app-api/api/intercept/url/list); no file → 404. In a served file the text ${request}
// becomes the JSON of the request received (method, path, query, fields, files with name and size).
// Every request is recorded (requests()) with its form/multipart fields and uploaded file bytes.
// Names reach it through -Djdk.net.hosts.file and its certificate through the trust store (pom.xml).
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn {
    /** One request as received. */
    public static class Request {
        public String method, host, path, query, body;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();

        @Override
        public String toString() {
            return method + " " + host + path + (query == null ? "" : "?" + query) + (fields.isEmpty() ? "" : " " + fields)
                    + (files.isEmpty() ? "" : " " + files.size() + " file(s)");
        }
    }

    /** One uploaded file of a multipart request. */
    public static class Part {
        public String field, name;
        public byte[] bytes;
    }

    private final File dir;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private HttpServer http;
    private HttpsServer https;

    private BackendStandIn(File dir) {
        this.dir = dir;
    }

    /** Serves the folder named by the system property backend.dir, default src/test/resources/backend. */
    public static BackendStandIn start() throws Exception {
        return start(new File(System.getProperty("backend.dir", "src/test/resources/backend")));
    }

    public static BackendStandIn start(File dir) throws Exception {
        BackendStandIn s = new BackendStandIn(dir);
        s.https = HttpsServer.create();
        s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        s.http = HttpServer.create();
        for (HttpServer server : new HttpServer[]{s.https, s.http}) {
            server.createContext("/", s::handle);
            server.setExecutor(s.pool);
        }
        bind(s.https, 443);
        bind(s.http, 80);
        s.https.start();
        s.http.start();
        return s;
    }

    /** Binds 127.0.0.1:port, waiting up to a minute while another run on this machine holds it. */
    private static void bind(HttpServer server, int port) throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                server.bind(new InetSocketAddress("127.0.0.1", port), 0);
                return;
            } catch (BindException e) {
                // Tries 0 to 119 each sleep 500 ms, which makes the minute; the BindException at
                // try 120 is rethrown.
                if (tries == 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    /** The key pair that pom.xml makes with keytool (system property backend.keystore). */
    private static SSLContext sslContext() throws Exception {
        char[] pass = System.getProperty("backend.keystore.password", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/backend.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    public List<Request> requests() {
        return requests;
    }

    public void stop() {
        if (https != null) https.stop(0);
        if (http != null) http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange x) throws IOException {
        Request r = new Request();
        r.method = x.getRequestMethod();
        String host = x.getRequestHeaders().getFirst("Host");
        // Drops a trailing port, so "api.example:443" and "api.example" both look under
        // DIR/api.example.
        r.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        r.path = x.getRequestURI().getPath();
        r.query = x.getRequestURI().getRawQuery();
        byte[] body = x.getRequestBody().readAllBytes();
        r.body = new String(body, StandardCharsets.UTF_8);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : r.body.split("&")) {
                String[] p = kv.split("=", 2);
                if (!p[0].isEmpty()) r.fields.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
        } else if (type != null && type.startsWith("multipart/form-data")) {
            // 9 is the length of "boundary=", so the rest of the header after it is taken as the
            // boundary.
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9));
        }
        requests.add(r);
        File f = new File(new File(dir, r.host), r.path);
        if (!f.isFile() || r.path.contains("..")) {
            send(x, 404, "text/plain", ("no file " + f).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = Files.readAllBytes(f.toPath());
        String mime = URLConnection.guessContentTypeFromName(f.getName());
        if (f.getName().endsWith(".apk")) mime = "application/vnd.android.package-archive";
        // Only names whose extension guessContentTypeFromName does not know, such as extensionless
        // API paths, are sent as JSON with ${request} filled in; a .png keeps image/png and its
        // bytes untouched.
        if (mime == null) {
            mime = "application/json; charset=utf-8";
            data = new String(data, StandardCharsets.UTF_8).replace("${request}", echo(r)).getBytes(StandardCharsets.UTF_8);
        }
        send(x, 200, mime, data);
    }

    private static void send(HttpExchange x, int code, String mime, byte[] data) throws IOException {
        x.getResponseHeaders().set("Content-Type", mime);
        x.sendResponseHeaders(code, data.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(data);
        }
    }

    /** Splits a multipart body into text fields and files (bytes kept as sent, through ISO-8859-1). */
    private static void multipart(Request r, byte[] body, String boundary) {
        // ISO-8859-1 turns each byte into one char and back, so file bytes survive the split;
        // fields and file names are then reread as UTF-8.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = chunk.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = chunk.substring(0, end);
            // Cuts the CRLF before the next boundary; Math.max gives an empty string instead of a
            // negative range for a part shorter than that.
            String content = chunk.substring(end + 4, Math.max(end + 4, chunk.length() - 2));
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            if (fileName == null) {
                r.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                Part p = new Part();
                p.field = name;
                p.name = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                p.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                r.files.add(p);
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String echo(Request r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("method", r.method);
        m.put("path", r.path);
        m.put("query", r.query);
        m.put("fields", r.fields);
        List<Map<String, Object>> files = new ArrayList<>();
        for (Part p : r.files) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("field", p.field);
            f.put("name", p.name);
            f.put("size", p.bytes.length);
            files.add(f);
        }
        m.put("files", files);
        return new Gson().toJson(m);
    }
}
