package org.hotelstub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the hotel's backend HTTP server: answers the app's API paths from the data in {@link Store}.
 * The app reaches it through the JVM proxy settings, so only the path of each request counts: one port takes
 * proxied http:// requests and CONNECT tunnels for https://, served with the certificate in stubs/server/hotel.p12.
 */
public class HotelServer {

    public static final String BASE = "http://hotel.example";
    static final String PASS = "hotelstub";
    private static HotelServer forTests;

    public interface Handler {
        /** Returns the reply's data (any Gson-serialisable value, or null), or throws {@link Fail}. */
        Object handle(Req r) throws Exception;
    }

    /** A refusal: the reply carries this code and msg. */
    public static class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One file part of a multipart body. */
    public static class Part {
        public final String name, fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A parsed request as handlers see it. */
    public static class Req {
        public final String path;
        public final Store store;
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String flag, msg = "请求成功";

        Req(String path, Store store) {
            this.path = path;
            this.store = store;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        /** The param's value; a missing or empty one refuses the request. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new Fail("1", "缺少参数：" + name);
            return v.trim();
        }

        public List<Part> files(String name) {
            List<Part> l = new ArrayList<>();
            for (Part p : files) if (p.name.equals(name)) l.add(p);
            return l;
        }

        /** The staff member whose token is in header flag; an unknown token gives code "4". */
        public JsonObject user() {
            JsonObject u = flag == null || flag.isEmpty() ? null : store.findBy("staff", "token", flag);
            if (u == null) throw new Fail("4", "请重新登录");
            return u;
        }

        /** Sets the msg of a successful reply. */
        public void msg(String msg) {
            this.msg = msg;
        }
    }

    private final ServerSocket front;
    private final HttpServer http;
    private final HttpsServer https;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    public final Store store = new Store();

    private HotelServer(int port) throws IOException {
        front = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore())) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        http.createContext("/", this::serve);
        https.createContext("/", this::serve);
        UserApi.register(this);
        OrderApi.register(this);
        MarketApi.register(this);
        ClientApi.register(this);
        ZeroApi.register(this);
        UserApi.registerMy(this);
        IndexApi.register(this);
        ScheduledApi.register(this);
        MaterialApi.register(this);
        MenuApi.register(this);
    }

    public static HotelServer start(int port) throws IOException {
        HotelServer s = new HotelServer(port);
        s.http.start();
        s.https.start();
        daemon(s::accept);
        return s;
    }

    /** One instance per JVM on a free port; every http:// and https:// request of the app is sent to it. */
    public static synchronized HotelServer startForTests() throws IOException {
        if (forTests == null) forTests = start(0);
        for (String p : new String[]{"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", "" + forTests.port());
        }
        System.setProperty("http.nonProxyHosts", "");
        System.setProperty("javax.net.ssl.trustStore", keyStore().getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        return forTests;
    }

    static File keyStore() {
        return new File(Store.seed().getAbsoluteFile().getParentFile(), "hotel.p12");
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        close(front);
        http.stop(0);
        https.stop(0);
        synchronized (HotelServer.class) {
            if (forTests == this) forTests = null;
        }
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket c = front.accept();
                daemon(() -> relay(c));
            } catch (IOException ignored) {
            }
        }
    }

    /** A client connection: CONNECT gets a tunnel to the https side, other requests go on to the http side. */
    private void relay(Socket c) {
        Socket s = null;
        try {
            InputStream in = new BufferedInputStream(c.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, last = 0; last != 0x0d0a0d0a; last = last << 8 | b) {
                if ((b = in.read()) < 0) throw new IOException("closed");
                head.write(b);
            }
            boolean tunnel = head.toString("ISO-8859-1").startsWith("CONNECT ");
            Socket to = s = new Socket();
            s.connect((tunnel ? https : http).getAddress());
            if (tunnel) c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            else s.getOutputStream().write(head.toByteArray());
            daemon(() -> pump(in, to, c));
            pump(s.getInputStream(), c, s);
        } catch (IOException e) {
            close(c, s);
        }
    }

    /** Copies in to the socket {@code to} until either side ends, then closes both sockets. */
    private static void pump(InputStream in, Socket to, Socket from) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException ignored) {
        }
        close(to, from);
    }

    private static void close(Closeable... all) {
        for (Closeable s : all) {
            try {
                if (s != null) s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "hotelstub-proxy");
        t.setDaemon(true);
        t.start();
    }

    /** Back to the seed data: drops saved records, tokens and uploads. */
    public synchronized void reset() {
        store.load();
    }

    /** Registers the handler of an API path. */
    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    public static String url(String fileName) {
        return BASE + "/uploads/" + fileName;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/uploads/")) {
                byte[] b = store.files.get(path.substring(9));
                status = b == null ? 404 : 200;
                send(ex, status, type(path), b == null ? new byte[0] : b);
            } else if (path.matches("/about/\\d+\\.html")) {
                JsonObject p = store.find("pages", path.substring(7, path.length() - 5));
                status = p == null ? 404 : 200;
                String html = p == null ? "" : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Store.s(p, "title")
                        + "</title></head><body><h3>" + Store.s(p, "title") + "</h3>" + Store.s(p, "content") + "</body></html>";
                send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (!handlers.containsKey(path)) {
                status = 404;
                send(ex, 404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = parse(ex, path, body);
                JsonObject reply = new JsonObject();
                try {
                    Object data = handlers.get(path).handle(r);
                    reply.addProperty("code", "0");
                    reply.addProperty("msg", r.msg);
                    reply.add("data", gson.toJsonTree(data));
                } catch (Fail f) {
                    reply.addProperty("code", f.code);
                    reply.addProperty("msg", f.getMessage());
                }
                System.out.println("hotelstub " + ex.getRequestMethod() + " " + path + " -> " + reply.get("code").getAsString());
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            send(ex, 500, "text/plain; charset=utf-8", ("500 " + e).getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("hotelstub " + ex.getRequestMethod() + " " + path + " -> HTTP " + status);
    }

    private Req parse(HttpExchange ex, String path, byte[] body) throws IOException {
        Req r = new Req(path, store);
        r.flag = ex.getRequestHeaders().getFirst("flag");
        form(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            into.put(URLDecoder.decode(k, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null && fileName != null) r.files.add(new Part(name, fileName, content));
            else if (name != null) r.params.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String type(String name) {
        String t = URLConnection.guessContentTypeFromName(name);
        return t == null ? "application/octet-stream" : t;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        HotelServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Hotel backend stand-in on 127.0.0.1:" + s.port() + " (use it as the HTTP and HTTPS proxy)");
    }
}
