/*
 * Stand-in for the SDK's account server behind logUrl (a sign-in service that can't be had here).
 * Serves api/login and api/order under /istormserver/ on 127.0.0.1:18082, with the keys of
 * src/main/assets/dyb_config.properties. Runs alone: java stubs/server/AccountServer.java
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class AccountServer {

    private static final String CONFIG = "src/main/assets/dyb_config.properties";
    private static HttpServer server;

    private final Map<String, Integer> userIds = new HashMap<>();
    private final String logKey;
    private final String appSecret;
    private long orders;

    private AccountServer(Properties config) {
        logKey = config.getProperty("logKey");
        appSecret = config.getProperty("appSecret");
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("account server on http://127.0.0.1:18082/istormserver/");
    }

    /** Starts the server once in this process. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(CONFIG)) {
            config.load(in);
        }
        AccountServer accounts = new AccountServer(config);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18082), 0);
        server.createContext("/istormserver/", accounts::handle);
        server.start();
    }

    /** For tests: the server goes down until the next start. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.endsWith("api/login")) {
            answer = login(form);
        } else if (path.endsWith("api/order")) {
            answer = order(form);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** sign = MD5(token + advChannel + logKey); a sid keeps the userId it got when first seen. */
    private String login(Map<String, String> form) {
        String sid = form.get("token");
        if (sid == null || !md5(sid + form.get("advChannel") + logKey).equals(form.get("sign"))) {
            return "{\"code\":403,\"msg\":\"sign error\"}";
        }
        Integer userId = userIds.get(sid);
        if (userId == null) {
            userId = userIds.size() + 1;
            userIds.put(sid, userId);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        return "{\"code\":200,\"data\":{\"userId\":\"" + userId + "\",\"token\":\"" + token
                + "\",\"thirdId\":\"uc" + md5(sid).substring(0, 16) + "\"}}";
    }

    /** sign = MD5(userId + productId + channel + gameZoneId + roleId + gameOrderId + logKey + appSecret). */
    private String order(Map<String, String> form) {
        String signed = form.get("userId") + form.get("productId") + form.get("channel") + form.get("gameZoneId")
                + form.get("roleId") + form.get("gameOrderId") + logKey + appSecret;
        if (!md5(signed).equals(form.get("sign"))) {
            return "{\"code\":403,\"msg\":\"sign error\"}";
        }
        String transactionId = String.format("%d%04d", System.currentTimeMillis(), ++orders);
        return "{\"code\":200,\"data\":{\"transactionId\":\"" + transactionId
                + "\",\"oExInfo\":\"" + md5(transactionId + appSecret) + "\"}}";
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
