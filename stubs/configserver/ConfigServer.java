package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the mix SDK's config server (https://mixsdk.example): on 127.0.0.1:443 it answers
 * GET /index.php/getMixSDK?uniqid=KEY&devid=ID with the file KEY.json of its folder, or 404 for an
 * unknown KEY. Clients reach it through a hosts file naming mixsdk.example and trust its keystore
 * (see the README).
 * <p>
 * Usage: java stubs/configserver/ConfigServer.java [folder [keystore [password]]], by default
 * stubs/configserver, its mixsdk.p12 and the password mixsdk.
 */
public class ConfigServer {

    public static HttpsServer start(File folder, File keystore, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/index.php/getMixSDK", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        String key = "";
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("uniqid=")) {
                key = pair.substring("uniqid=".length());
            }
        }
        File file = new File(folder, key + ".json");
        boolean known = key.matches("[\\w-]+") && file.isFile();
        byte[] body = known ? Files.readAllBytes(file.toPath())
                : ("unknown key: " + key).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", known ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(known ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "stubs/configserver");
        File keystore = new File(args.length > 1 ? args[1] : "stubs/configserver/mixsdk.p12");
        start(folder, keystore, args.length > 2 ? args[2] : "mixsdk");
        System.out.println("config server: https://mixsdk.example (127.0.0.1:443), configs in " + folder.getAbsolutePath());
    }
}
