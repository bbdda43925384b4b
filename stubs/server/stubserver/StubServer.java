// Stand-in for the app's message server, which can't be had here: a small JDK HttpServer that
// answers the four addresses the app's strings name (top, msg, status, token) on this machine.
// Messages come from top.txt, msg.txt and status.txt beside this folder, one a line, the line
// number being the message's id. Start it with the README's command, or in-process from a test.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StubServer {
    static final int BATCH = 10;

    private final HttpServer server;
    private final Path dataDir;
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<String>());

    public StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/top", exchange -> messages(exchange, "top.txt", "m"));
        server.createContext("/msg", exchange -> messages(exchange, "msg.txt", "msg"));
        server.createContext("/status", exchange -> messages(exchange, "status.txt", "msg"));
        server.createContext("/token", this::token);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The tokens registered so far, in the order they came. */
    public List<String> tokens() {
        return new ArrayList<String>(tokens);
    }

    /** Answers up to BATCH messages whose id is above the posted id, in id order. */
    private void messages(HttpExchange exchange, String file, String textKey) throws IOException {
        JSONObject request = readJson(exchange);
        if (request == null) {
            return;
        }
        long after;
        try {
            after = Long.parseLong(String.valueOf(request.get("id")));
        } catch (RuntimeException e) {
            answer(exchange, 400, "{\"error\":\"bad id\"}");
            return;
        }
        List<String> lines = Files.readAllLines(dataDir.resolve(file), StandardCharsets.UTF_8);
        JSONArray data = new JSONArray();
        for (int id = (int) Math.max(after, 0) + 1; id <= lines.size() && data.size() < BATCH; id++) {
            JSONObject message = new JSONObject();
            message.put("id", id);
            message.put(textKey, lines.get(id - 1));
            data.add(message);
        }
        JSONObject response = new JSONObject();
        response.put("data", data);
        answer(exchange, 200, response.toJSONString());
    }

    /** Records a non-empty token and answers error 0; anything else answers error 1. */
    private void token(HttpExchange exchange) throws IOException {
        JSONObject request = readJson(exchange);
        if (request == null) {
            return;
        }
        Object token = request.get("token");
        JSONObject response = new JSONObject();
        if (token != null && !token.toString().isEmpty()) {
            tokens.add(token.toString());
            System.out.println("token registered: " + token);
            response.put("error", 0);
        } else {
            response.put("error", 1);
        }
        answer(exchange, 200, response.toJSONString());
    }

    /** Parses the body as a JSON object; a body that is not one gets 400 and null back. */
    private JSONObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            Object parsed = new JSONParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (parsed instanceof JSONObject) {
                return (JSONObject) parsed;
            }
        } catch (org.json.simple.parser.ParseException e) {
            // answered below
        }
        answer(exchange, 400, "{\"error\":\"not JSON\"}");
        return null;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        new StubServer(port, dir).start();
        System.out.println("stub server on http://localhost:" + port);
    }
}
