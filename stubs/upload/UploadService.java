/*
 * Stand-in for the upload service behind both uploadUrl values (uygulama.sg.gov.tr and portal.example), which
 * can't be had here: an HTTPS form-post service on 127.0.0.1:443. It takes text, rec and subject (UTF-8) on any
 * path, delivers each message to OUTBOX and prints it, and refuses a post without rec or text with 400. Its
 * certificate (stubs/upload-server.p12) is issued by the CA in src/main/res/raw/gscar; stubs/hosts maps the
 * two hosts to this machine. Run on its own: java stubs/upload/UploadService.java
 */
package upload;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class UploadService {
    private static final char[] PASSWORD = "changeit".toCharArray();

    /** Each delivered message's form fields. */
    public static final List<Map<String, String>> OUTBOX = Collections.synchronizedList(new ArrayList<>());

    public static HttpsServer start(String keyStorePath) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", UploadService::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(field.substring(0, eq), UTF_8), URLDecoder.decode(field.substring(eq + 1), UTF_8));
            }
        }
        boolean complete = !form.getOrDefault("rec", "").isEmpty() && !form.getOrDefault("text", "").isEmpty();
        if (complete) {
            OUTBOX.add(form);
            System.out.println("delivered to " + form.get("rec") + " [" + form.get("subject") + "]:\n" + form.get("text"));
        }
        byte[] answer = (complete ? "delivered" : "rec and text are required").getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(complete ? 200 : 400, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/upload-server.p12");
        System.out.println("upload service on https://127.0.0.1:443");
    }
}
