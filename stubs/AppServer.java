/*
 * Stand-in for the app's own server, which can't be had here: plain HTTP on this machine.
 *   GET /channels  the channel list, from channels.json in the data folder
 *   GET /pay.conf  the pay module's settings file, from pay.conf in the data folder
 * Both files are read at each request, so they can be edited while it runs.
 * Run: java stubs/AppServer.java [port] [data folder]    (defaults: 18080, stubs)
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class AppServer {

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String name = Map.of("/channels", "channels.json", "/pay.conf", "pay.conf").get(exchange.getRequestURI().getPath());
            byte[] body = name == null ? new byte[0] : Files.readAllBytes(data.resolve(name));
            exchange.sendResponseHeaders(name == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port, Paths.get(args.length > 1 ? args[1] : "stubs"));
        System.out.println("app server on http://localhost:" + port);
    }
}
