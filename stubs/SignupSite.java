/*
 * Stand-in for the carrier's sign-up site, which can't be had here: HTTPS on this machine. The
 * app reaches it at the URLs that UserRegistImpl names through the hosts file stubs/hosts and the
 * trust store that the build makes with keytool (target/signup.p12).
 *   GET  /sso/p/no_msisdn_register.jsp  the sign-up page
 *   GET  /sso/vc                        a PNG verify image; its code belongs to the session
 *   POST /sso/oauth2/register           the form (uname, passwd, verifyNum); the page answered
 *                                       carries the marker of its outcome
 * A session is kept by the cookie JSESSIONID; registered names are remembered while it runs.
 * Run: java stubs/SignupSite.java [key store] [port]    (defaults: target/signup.p12, 443)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SignupSite {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final SecureRandom random = new SecureRandom();
    /** Each session's verify code, "" before its first image. */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    static final Set<String> users = ConcurrentHashMap.newKeySet();

    public static HttpsServer start(Path keyStore, int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(managers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/sso/", SignupSite::handle);
        server.start();
        return server;
    }

    /** The verify code of the session in this Cookie header. */
    public static String code(String cookies) {
        return sessions.get(session(cookies));
    }

    private static String session(String cookies) {
        for (String cookie : (cookies == null ? "" : cookies).split(";\\s*")) {
            if (cookie.startsWith("JSESSIONID=") && sessions.containsKey(cookie.substring(11))) {
                return cookie.substring(11);
            }
        }
        return null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String session = session(exchange.getRequestHeaders().getFirst("Cookie"));
        if (session == null) {
            session = UUID.randomUUID().toString();
            sessions.put(session, "");
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        }
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/sso/vc")) {
            String code = String.valueOf(1000 + random.nextInt(9000));
            sessions.put(session, code);
            send(exchange, 200, "image/png", image(code));
        } else if (path.equals("/sso/oauth2/register") && exchange.getRequestMethod().equals("POST")) {
            String outcome = register(session, form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            send(exchange, 200, "text/html; charset=UTF-8", page(outcome));
        } else if (path.equals("/sso/p/no_msisdn_register.jsp")) {
            send(exchange, 200, "text/html; charset=UTF-8", page("<form method=\"post\" action=\"/sso/oauth2/register\">"
                    + "<input name=\"uname\"><input name=\"passwd\" type=\"password\"><img src=\"/sso/vc\">"
                    + "<input name=\"verifyNum\"><input type=\"submit\"></form>"));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static String register(String session, Map<String, String> form) {
        String name = form.getOrDefault("uname", "");
        String verifyNum = form.getOrDefault("verifyNum", "");
        if (verifyNum.isEmpty() || !verifyNum.equals(sessions.get(session))) {
            return "验证码错误，请重新输入";
        }
        if (!name.matches("[A-Za-z][A-Za-z0-9_]{3,19}")) {
            return "用户名格式错误：4-20位字母、数字或下划线，以字母开头";
        }
        if (!form.getOrDefault("passwd", "").matches("[\\x21-\\x7e]{6,16}")) {
            return "密码格式错误：6-16位字母、数字或符号";
        }
        if (!users.add(name)) {
            return "此用户名已被注册";
        }
        return "注册成功，欢迎 " + name;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] page(String body) {
        return ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] image(String code) throws IOException {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 80, 30);
        graphics.setColor(Color.DARK_GRAY);
        graphics.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        graphics.drawString(code, 16, 22);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        start(Paths.get(args.length > 0 ? args[0] : "target/signup.p12"), port);
        System.out.println("sign-up site on https port " + port);
    }
}
