/*
 * Stand-in for the app's own servers, which can't be had here: the game launcher API
 * (GameLauncherApi/GameCatalogApi on the hosts of network/di/NetworkModule), the galaxyapps update
 * check, the consent server, GMP, the ureca log server and Discord's presence report (POST
 * /api/v6/presences, kept as the logs are). It is not those servers: it answers the
 * endpoints that the built screens and workers call (README, "The servers' stand-in") from its own
 * small data file, stubs/server/standin.json, and its placeholder images, stubs/server/images.
 *
 * It runs on this machine and is reached through settings alone: it is the JVM's HTTPS proxy
 * (https.proxyHost/https.proxyPort), answers each CONNECT with TLS under a self-signed certificate
 * that it makes at start for the hosts of its data file, and the JVM's trust store
 * (javax.net.ssl.trustStore) holds that certificate. The code's hosts stay as they are.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StandInServer {

    private static StandInServer running;

    private final StandInData data;
    private final KeyManagerFactory keys;
    private SSLContext tls;
    private final HttpServer http;
    private final ServerSocket proxy;

    private StandInServer(StandInData data, File keyStore, char[] password) throws Exception {
        this.data = data;
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, password);
        }
        keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(StandInServer::daemon));
        http.start();
        proxy = new ServerSocket(0, 50, loopback);
        daemon(this::acceptTunnels).start();
    }

    /**
     * Starts the stand-in once in this JVM, from the data file in folder (stubs/server), and points
     * the JVM's HTTPS proxy and trust store at it.
     */
    public static synchronized StandInServer start(File folder, File work) throws Exception {
        if (running == null) {
            StandInData data = StandInData.read(folder);
            work.mkdirs();
            File keyStore = new File(work, "standin.p12");
            String password = "standin";
            // One certificate for all the starts of a JVM: its TLS, and each client made since, keeps the trust
            // that it first read. This class stands once in each class loader (each Robolectric sandbox has its
            // own), so the JVM-wide trust store setting, and no field of it, tells that the certificate is made.
            if (!keyStore.getPath().equals(System.getProperty("javax.net.ssl.trustStore"))) {
                keyStore.delete();
                StringBuilder names = new StringBuilder();
                for (String host : data.hosts()) {
                    names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
                }
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-keyalg", "RSA", "-keysize", "2048", "-alias", "standin", "-dname", "CN=stand-in server",
                        "-ext", names.toString(), "-validity", "30", "-storetype", "PKCS12",
                        "-keystore", keyStore.getPath(), "-storepass", password).redirectErrorStream(true).start();
                String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + out);
                }
            }
            running = new StandInServer(data, keyStore, password.toCharArray());
            running.data.receivedLog = new File(work, "received.txt");
            running.http.createContext("/v1/me/", new CmsStandIn(folder)::serve);
            System.setProperty("javax.net.ssl.trustStore", keyStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", password);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
            System.setProperty("https.proxyPort", String.valueOf(running.proxy.getLocalPort()));
        }
        return running;
    }

    /** Stops the stand-in and takes the JVM's proxy setting back, so that later runs reach no server. */
    public static synchronized void stop() throws IOException {
        if (running != null) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            running.proxy.close();
            running.http.stop(0);
            running = null;
        }
    }

    /** What the app sent to the log and report endpoints, one "METHOD path body" a line. */
    public List<String> received() {
        synchronized (data.received) {
            return new ArrayList<>(data.received);
        }
    }

    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers a CONNECT, takes the TLS from the client and hands the plain HTTP to the server. */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    client.close();
                    return;
                }
                head.write(b);
            }
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split(" ");
            if (!line[0].equals("CONNECT")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            String host = line[1].substring(0, line[1].lastIndexOf(':'));
            if (!data.hosts().contains(host)) {
                // Not one of the servers that it stands in for: as unreachable as the real one here.
                client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            client.getOutputStream().flush();
            SSLSocket secure = (SSLSocket) tls().getSocketFactory().createSocket(client, host, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
            daemon(() -> pipe(plain, secure)).start();
            pipe(secure, plain);
        } catch (IOException e) {
            close(client);
        }
    }

    /**
     * The TLS of the security provider that is first when the app first connects: under Robolectric
     * that is its Conscrypt, with which the JDK's own TLS classes no longer start.
     */
    private synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            try {
                tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), null, null);
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        StandInData.Answer answer;
        try {
            answer = data.answer(exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Host"),
                    exchange.getRequestURI(), new String(body, StandardCharsets.UTF_8), exchange.getRequestHeaders().getFirst("CC"),
                    exchange.getRequestHeaders().getFirst("AV"), exchange.getRequestHeaders().getFirst("MC"),
                    exchange.getRequestHeaders().getFirst("GD"), exchange.getRequestHeaders().getFirst("x-gmp-mid"));
        } catch (RuntimeException | IOException e) {
            answer = new StandInData.Answer(500, "application/json", ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI() + " -> " + answer.status);
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work, "stand-in server");
        thread.setDaemon(true);
        return thread;
    }
}
