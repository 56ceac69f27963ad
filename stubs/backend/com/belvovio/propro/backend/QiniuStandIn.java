/*
 * Stand-in for Qiniu's upload host (upload.qiniup.com, the first host of FixedZone.zone0), which the served Qiniu
 * SDK (com.qiniu:qiniu-android-sdk) posts its form uploads to over https. stubs/hosts points the host name at this
 * machine; this class answers it on port 443 of 127.0.0.2 (that of the backend's address is StaffStandIns') with a
 * self-signed certificate (made with the JDK's keytool the first time) and, while it runs, names that certificate as
 * the JVM's trust store (javax.net.ssl.trustStore), so the SDK's OkHttp client accepts it (tests that use it turn
 * Robolectric's Conscrypt off, whose trust manager ignores that setting). Each upload is logged in the Backend's log
 * under the path "/qiniu/<key>". Backend.start() starts it and Backend.stop() stops it; start(b) hands back the
 * running one.
 */
package com.belvovio.propro.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class QiniuStandIn {

    public static final String HOST = "upload.qiniup.com";
    private static final String PASSWORD = "propro";
    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword"};

    /** The running upload host (one at a time). */
    private static volatile QiniuStandIn current;

    private final HttpsServer server;
    private final String[] saved = new String[TRUST.length];

    private QiniuStandIn(HttpsServer server) {
        this.server = server;
    }

    /** Starts the upload host; uploads are logged in b.log. */
    public static QiniuStandIn start(final Backend b) throws Exception {
        if (current != null) return current;
        File store = keyStore();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.2", 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        s.createContext("/", ex -> {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
            }
            Matcher m = Pattern.compile("name=\"key\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(new String(buf.toByteArray(), StandardCharsets.ISO_8859_1));
            String key = m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : "";
            Backend.Request r = new Backend.Request(ex.getRequestMethod(), HOST, "/qiniu/" + key);
            r.body = buf.toByteArray();
            synchronized (b.log) {
                b.log.add(r);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("key", key);
            reply.addProperty("hash", "Fh" + Integer.toHexString(key.hashCode()));
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.getResponseHeaders().set("X-Reqid", "stand-in-" + System.nanoTime());
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        s.start();
        QiniuStandIn q = new QiniuStandIn(s);
        for (int i = 0; i < TRUST.length; i++) q.saved[i] = System.getProperty(TRUST[i]);
        System.setProperty(TRUST[0], store.getPath());
        System.setProperty(TRUST[1], "PKCS12");
        System.setProperty(TRUST[2], PASSWORD);
        current = q;
        return q;
    }

    public void stop() {
        if (current != this) return;
        current = null;
        server.stop(0);
        for (int i = 0; i < TRUST.length; i++) {
            if (saved[i] == null) System.clearProperty(TRUST[i]);
            else System.setProperty(TRUST[i], saved[i]);
        }
    }

    /** A self-signed certificate for the upload host, made once per machine in the temp folder. */
    private static synchronized File keyStore() throws IOException, InterruptedException {
        File f = new File(System.getProperty("java.io.tmpdir"), "propro-qiniu-standin.p12");
        if (f.exists()) return f;
        File tmp = new File(f.getPath() + "." + ProcessHandle.current().pid());
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "qiniu", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-keystore", tmp.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
        if (p.waitFor() != 0 || !tmp.renameTo(f)) throw new IOException("keytool could not make " + f);
        return f;
    }
}
