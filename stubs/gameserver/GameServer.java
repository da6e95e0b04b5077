// Stand-in for the game's server: serves the config and version JSON that its starter gives it and keeps the reports it receives.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public GameServer(int port, String config, String version) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/config", exchange -> answer(exchange, config));
        server.createContext("/version", exchange -> answer(exchange, version));
        server.createContext("/report", exchange -> {
            String report = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("GameServer report " + report);
            reports.add(report);
            answer(exchange, "{}");
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new GameServer(Integer.parseInt(args[0]), args[1], args[2]);
    }
}
