/*
 * Stand-in for the more-apps ad server (https://apps.example/wp-content/uploads/MoreappsAds/),
 * which can't be had here: serves the files of one folder over HTTPS on this machine. The test
 * JVM's hosts file points apps.example at 127.0.0.1 and its trust store holds this server's
 * self-signed certificate (see pom.xml, argLine).
 */
package adserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MoreAppsAdServer implements Closeable {
    public static final String FOLDER = "/wp-content/uploads/MoreappsAds/";
    private final HttpsServer server;

    /**
     * Serves root's files under FOLDER on 127.0.0.1:port, with the key in the PKCS12 keyStore.
     */
    public MoreAppsAdServer(File root, int port, File keyStore, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        // Under Robolectric the client speaks through Conscrypt, and so must the server.
        SSLContext ssl = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(FOLDER, exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath().substring(FOLDER.length()));
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
