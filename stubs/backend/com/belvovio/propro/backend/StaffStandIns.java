/*
 * Stand-ins for the parts of the staff app's servers that are not plain http on 8083:
 *  - the https hosts (the face service and camera cloud uat.saas.example, the door cloud klplusapp.easyto.cc and
 *    app.door-portal.example): an https server on 127.0.0.1:443 with a self-signed certificate (made with the
 *    JDK's keytool the first time) that hands each request to the Backend's routes; while it runs, Volley's
 *    HttpsURLConnection trusts that certificate;
 *  - the IM server's push channel, ws://chat.example:8090/im/push?imToken=…, which relays each published message
 *    to the other members of its conversation;
 *  - the door cloud's result channel, ws://ws.door-portal.example/?ticket=… (port 80 on 127.0.0.2, where
 *    stubs/hosts points that host), which reports the outcome of each remote door opening.
 * Backend.start() starts them and Backend.stop() stops them; StaffStandIns.start(b) hands back the running set.
 */
package com.belvovio.propro.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class StaffStandIns {

    private static final String PASSWORD = "propro";
    private static final String[] HOSTS = {"uat.saas.example", "app.door-portal.example", "klplusapp.easyto.cc",
            // the residents' door, face, gate and lift clouds (IntelligentRoutes)
            "api.example", "app.example", "api.doorapp.example", "app-server.example", "door-api.example", "door-service.example",
            "face-api.example", "face-service.example", "faceapp.example", "member-app.example", "owner.example",
            "gs-api.uface.uni-ubi.com", "ladder.example", "lift.example",
            // the residents' face list of the my tab (MyRoutes)
            "uat.saas.vendor.example"};

    /** The running stand-ins (one set at a time), for the routes that push. */
    static volatile StaffStandIns current;

    private final HttpsServer https;
    private final Channel chat;
    private final Channel door;
    private final SSLSocketFactory savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    /** A websocket server whose connections are keyed by one query parameter of their URL. */
    static final class Channel extends WebSocketServer {
        private final String key;
        private final Map<WebSocket, String> clients = new ConcurrentHashMap<>();
        private final CountDownLatch started = new CountDownLatch(1);

        Channel(InetSocketAddress address, String key) {
            super(address);
            this.key = key;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String query = handshake.getResourceDescriptor();
            String value = "";
            for (String pair : query.substring(query.indexOf('?') + 1).split("&")) {
                if (pair.startsWith(key + "=")) value = URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
            }
            clients.put(conn, value);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            clients.remove(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        /** Sends text to every connection whose key parameter is value. */
        void send(String value, String text) {
            for (Map.Entry<WebSocket, String> c : clients.entrySet()) {
                if (c.getValue().equals(value) && c.getKey().isOpen()) c.getKey().send(text);
            }
        }

        /** Whether a client with that key value is connected. */
        boolean connected(String value) {
            return clients.containsValue(value);
        }
    }

    private StaffStandIns(HttpsServer https, Channel chat, Channel door) {
        this.https = https;
        this.chat = chat;
        this.door = door;
    }

    public static StaffStandIns start(final Backend b) throws Exception {
        if (current != null) return current;
        File store = keyStore();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        final Method serve = Backend.class.getDeclaredMethod("serve", HttpExchange.class);
        serve.setAccessible(true);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("backend.host", "127.0.0.1"), 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        s.createContext("/", ex -> {
            try {
                serve.invoke(b, ex);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        });
        s.start();

        Channel chat = new Channel(new InetSocketAddress(System.getProperty("backend.host", "127.0.0.1"), 8090), "imToken");
        Channel door = new Channel(new InetSocketAddress("127.0.0.2", 80), "ticket");
        chat.start();
        door.start();
        chat.started.await(5, TimeUnit.SECONDS);
        door.started.await(5, TimeUnit.SECONDS);

        StaffStandIns st = new StaffStandIns(s, chat, door);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        current = st;
        return st;
    }

    public void stop() throws Exception {
        if (current != this) return;
        current = null;
        https.stop(0);
        chat.stop(1000);
        door.stop(1000);
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
    }

    /** Whether the app's IM push channel is connected for that IM token. */
    public boolean chatConnected(String imToken) {
        return chat.connected(imToken);
    }

    /** Whether the app's door result channel is connected for that ticket. */
    public boolean doorConnected(String ticket) {
        return door.connected(ticket);
    }

    static void pushChat(String imToken, String text) {
        StaffStandIns st = current;
        if (st != null) st.chat.send(imToken, text);
    }

    /** The lock's result reaches the app a moment after its request, once the app listens on the ticket's channel. */
    static void pushDoor(String ticket, String text) {
        StaffStandIns st = current;
        if (st == null) return;
        new Thread(() -> {
            for (int i = 0; i < 50 && !st.door.connected(ticket); i++) {
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
            st.door.send(ticket, text);
        }).start();
    }

    /** A self-signed certificate for the https hosts above, made once per machine in the temp folder. */
    private static synchronized File keyStore() throws IOException, InterruptedException {
        File f = new File(System.getProperty("java.io.tmpdir"), "propro-staff-standin-" + Integer.toHexString(java.util.Arrays.hashCode(HOSTS)) + ".p12");
        if (f.exists()) return f;
        File tmp = new File(f.getPath() + "." + ProcessHandle.current().pid());
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "staff", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOSTS[0], "-ext", san.toString(), "-keystore", tmp.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
        if (p.waitFor() != 0 || !tmp.renameTo(f)) throw new IOException("keytool could not make " + f);
        return f;
    }
}
