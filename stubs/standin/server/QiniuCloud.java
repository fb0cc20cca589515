/*
 * Stand-in for Qiniu's cloud storage (Kodo), which can't be had here, for the real Qiniu Android SDK that the app
 * uploads images with. The SDK speaks HTTPS to Qiniu's hosts; the JVM's https.proxyHost/https.proxyPort point at a
 * small CONNECT proxy here, which tunnels only Qiniu's hosts to a local HTTPS server (a key made at start with the
 * JDK's keytool, trusted through javax.net.ssl.trustStore). That server answers the zone lookup (GET /v2/query), the
 * form upload (multipart POST /: the file is stored under its key) and the upload logs (POST /log/3, dropped).
 * The stored files are served back at the bucket's download domain http://media.example/<key> (through
 * StandInServer, the JVM's http proxy). Upload tokens are "accessKey:sign:policy", signed here and checked here.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class QiniuCloud {
    /** The app's one bucket and its download domain (QNImage builds the URLs from it). */
    public static final String BUCKET = "mlmanager-media";
    public static final String MEDIA_HOST = "media.example";
    static final String ACCESS_KEY = "standin-ak";
    private static final String SECRET_KEY = "standin-sk";
    /** Qiniu's domains: only these are tunnelled, and the key's names cover them. */
    private static final List<String> DOMAINS = List.of("qbox.me", "qiniup.com", "qiniu.com", "qiniuapi.com", "qiniucs.com");
    private static final String PASSWORD = "standin";
    private static File keyStore;
    private static File trustStore;

    private final ServerSocket proxy;
    private final HttpsServer https;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    QiniuCloud() throws IOException {
        makeKey();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::handle);
        https.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "qiniu-connect-proxy");
        t.setDaemon(true);
        t.start();
    }

    /** Sends the JVM's HTTPS requests through this cloud's CONNECT proxy (its key is trusted from makeKey on). */
    void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    void stop() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        try {
            proxy.close();
        } catch (IOException ignored) {
            // closed anyway
        }
        https.stop(0);
    }

    /** The bytes stored under a key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    /** Stores a file under its key, as an upload does, and answers its address on the download domain. */
    String store(String key, byte[] file) {
        files.put(key, file);
        return "http://" + MEDIA_HOST + "/" + key;
    }

    /** An upload token for the bucket, valid for an hour: accessKey:base64url(HMAC-SHA1(policy)):policy. */
    public static String uploadToken() {
        JSONObject policy = new JSONObject(new LinkedHashMap<>());
        policy.put("scope", BUCKET);
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    // ---- the download domain (GETs that reach StandInServer through the http proxy)

    /** Answers GET http://media.example/<key> with the stored bytes. */
    void serveMedia(HttpExchange ex) throws IOException {
        String key = URLDecoder.decode(ex.getRequestURI().getRawPath().replaceFirst("^/", ""), StandardCharsets.UTF_8);
        byte[] body = files.get(key);
        ex.getRequestBody().readAllBytes();
        if (body == null) {
            reply(ex, 404, error("Document not found"));
            return;
        }
        // Qiniu serves the MIME type it recorded for the file at upload. Here the type is guessed
        // from the stored bytes on each GET, and is application/octet-stream when no guess is
        // found.
        String type = URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(body));
        ex.getResponseHeaders().add("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- Qiniu's HTTPS hosts

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        try {
            if (method.equals("GET") && path.equals("/v2/query")) {
                zone(ex);
            } else if (method.equals("POST") && path.equals("/")) {
                upload(ex, body);
            } else if (method.equals("POST") && path.startsWith("/log/")) {
                reply(ex, 200, new JSONObject());
            } else {
                // Qiniu's resumable upload APIs (mkblk, bput and mkfile, and the v2 multipart
                // uploads), which its SDK uses for files above its put threshold, are not answered
                // here and get this 404.
                reply(ex, 404, error("no such api"));
            }
        } catch (RuntimeException e) {
            reply(ex, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /** The zone of the bucket: its upload hosts (all tunnelled back here). */
    private void zone(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (!ACCESS_KEY.equals(q.get("ak")) || !BUCKET.equals(q.get("bucket"))) {
            reply(ex, 631, error("no such bucket"));
            return;
        }
        JSONObject up = new JSONObject(new LinkedHashMap<>());
        up.put("acc", hosts("upload.qiniup.com"));
        up.put("src", hosts("up.qiniup.com"));
        up.put("old_acc", hosts("upload.qbox.me"));
        up.put("old_src", hosts("up.qbox.me"));
        JSONObject zone = new JSONObject(new LinkedHashMap<>());
        zone.put("ttl", 86400);
        zone.put("up", up);
        reply(ex, 200, zone);
    }

    private static JSONObject hosts(String main) {
        JSONObject o = new JSONObject();
        o.put("main", List.of(main));
        return o;
    }

    /** The form upload: fields token, key, crc32 and the file part. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        Map<String, byte[]> parts = multipart(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), body);
        String token = text(parts.get("token"));
        JSONObject policy = checkToken(token);
        if (policy == null) {
            reply(ex, 401, error("bad token"));
            return;
        }
        if (policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            reply(ex, 401, error("expired token"));
            return;
        }
        byte[] file = parts.get("file");
        if (file == null) {
            reply(ex, 400, error("file is not specified in multipart"));
            return;
        }
        String crc = text(parts.get("crc32"));
        if (!crc.isEmpty()) {
            CRC32 c = new CRC32();
            c.update(file);
            if (!crc.equals(String.valueOf(c.getValue()))) {
                reply(ex, 406, error("crc32 not match"));
                return;
            }
        }
        String hash = etag(file);
        String key = parts.containsKey("key") ? text(parts.get("key")) : hash;
        // Only the policy's scope and deadline are read. Fields that Qiniu honours, such as
        // returnBody, insertOnly, saveKey, fsizeLimit or mimeLimit, have no effect here.
        String scope = policy.getString("scope");
        if (!scope.equals(BUCKET) && !scope.equals(BUCKET + ":" + key)) {
            reply(ex, 403, error("key doesn't match with scope"));
            return;
        }
        // This always overwrites. Qiniu, when the scope is the bare bucket, refuses with 614 a
        // file under an existing key whose content differs, and overwrites only when the scope
        // names the key as well.
        files.put(key, file);
        JSONObject ret = new JSONObject(new LinkedHashMap<>());
        ret.put("key", key);
        ret.put("hash", hash);
        reply(ex, 200, ret);
    }

    /** The token's policy if the token is well formed and signed with this cloud's secret key, else null. */
    private static JSONObject checkToken(String token) {
        String[] p = token.split(":");
        if (p.length != 3 || !p[0].equals(ACCESS_KEY) || !p[1].equals(sign(p[2]))) {
            return null;
        }
        try {
            return JSONObject.parseObject(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The parts of a multipart/form-data body by name (bytes kept as sent). */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> out = new LinkedHashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return out;
        }
        // ISO-8859-1 keeps each byte as one char, so the file part comes back unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (name.find()) {
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                out.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return out;
    }

    // ---- the CONNECT proxy

    private void acceptLoop() {
        while (!proxy.isClosed()) {
            Socket client;
            try {
                client = proxy.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(() -> tunnel(client), "qiniu-tunnel");
            t.setDaemon(true);
            t.start();
        }
    }

    /** "CONNECT host:443": to one of Qiniu's hosts, a tunnel to the HTTPS server; any other host is refused. */
    private void tunnel(Socket client) {
        try {
            String head = readHead(client.getInputStream());
            String[] line = head.split("\r\n", 2)[0].split(" ");
            String host = line.length > 1 ? line[1].replaceFirst(":\\d+$", "").toLowerCase() : "";
            OutputStream out = client.getOutputStream();
            if (!line[0].equals("CONNECT") || !isQiniu(host)) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                client.close();
                return;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread back = new Thread(() -> pump(server, client), "qiniu-tunnel-back");
            back.setDaemon(true);
            back.start();
            pump(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    private static boolean isQiniu(String host) {
        for (String d : DOMAINS) {
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }

    /** The request line and headers, up to the blank line (read byte by byte: what follows belongs to the tunnel). */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            buf.write(c);
            String s = buf.toString(StandardCharsets.ISO_8859_1);
            if (s.endsWith("\r\n\r\n")) {
                return s;
            }
        }
        throw new IOException("connection closed in request head");
    }

    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // one side closed: the tunnel ends
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    // ---- the key of the HTTPS server

    /**
     * Once per JVM: a key pair and self-signed certificate for Qiniu's host names (keytool), and a trust store holding
     * that certificate, which the JVM's default trust (javax.net.ssl.trustStore) reads. The certificate's validity
     * spans from 1970 on, since code under Robolectric may read a simulated clock.
     */
    private static synchronized void makeKey() throws IOException {
        if (keyStore != null) {
            return;
        }
        File dir = Files.createTempDirectory("qiniu-standin").toFile();
        dir.deleteOnExit();
        File ks = new File(dir, "key.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (String d : DOMAINS) {
            san.append("dns:").append(d).append(",dns:*.").append(d).append(",");
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "qiniu", "-keyalg", "EC", "-groupname", "secp256r1",
                "-dname", "CN=Qiniu stand-in", "-ext", san.substring(0, san.length() - 1),
                "-startdate", "1970/01/02 00:00:00", "-validity", "47000",
                "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + log);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            try (FileInputStream in = new FileInputStream(ks)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyStore trust = KeyStore.getInstance("PKCS12", "SUN");
            trust.load(null, null);
            trust.setCertificateEntry("qiniu", keys.getCertificate("qiniu"));
            File ts = new File(dir, "trust.p12");
            try (FileOutputStream out = new FileOutputStream(ts)) {
                trust.store(out, PASSWORD.toCharArray());
            }
            ks.deleteOnExit();
            ts.deleteOnExit();
            keyStore = ks;
            trustStore = ts;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
            try (FileInputStream in = new FileInputStream(keyStore)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            // the first provider's TLS: under Robolectric that is Conscrypt, and the JDK's own TLS then fails to start
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // ---- small helpers

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's hash of a file of up to one block (4 MB): 0x16 and the SHA-1 of the bytes, base64url. */
    private static String etag(byte[] data) {
        try {
            // A file larger than one 4 MB block still gets 0x16 and a single SHA-1 here. Qiniu's
            // etag for such a file is 0x96 followed by the SHA-1 of the blocks' SHA-1s, so the
            // hashes differ.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] out = new byte[sha1.length + 1];
            out[0] = 0x16;
            System.arraycopy(sha1, 0, out, 1, sha1.length);
            return base64(out);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static JSONObject error(String message) {
        JSONObject o = new JSONObject();
        o.put("error", message);
        return o;
    }

    private static void reply(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.getResponseHeaders().add("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
