// Stand-in for the game's own server (the addresses GameServer.baseUrl and GameServer.moreGamesUrl):
// a plain HTTP server on 127.0.0.1 built on the JDK's com.sun.net.httpserver, keeping per user_id,
// in memory, what it was sent. The paths the app calls:
//   POST login       JSON body with user_id (and game_data when the app sends it). A user_id with no
//                    game_data kept yet is registered with what was sent and a new unique_id; the
//                    answer is {"err":0,"flag":true,"data":<what is kept for the user_id>}.
//   POST updateData  JSON body with user_id and game_data: kept in place of the earlier one (the
//                    unique_id stays); the same answer.
//   POST deleteUser  form body with user_id: forgets the user; {"err":0,"flag":<whether it was known>}.
//   GET  offlinegame the more-games list: the file moregames.json beside this one (read from
//                    stubs/server/ under the working directory), with {base} made this server's address.
//   GET  img/<name>  an image of that list: the PNG file of that name beside this one.
// A body without user_id gets 400 with {"err":1,...}; any other path 404.
// Use: StandInGameServer server = new StandInGameServer(0).start();   // 0 = a free port
//      GameServer.baseUrl = server.baseUrl(); GameServer.moreGamesUrl = server.moreGamesUrl();
//      ... server.stop();
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class StandInGameServer {
    private static final Path MORE_GAMES = Paths.get("stubs", "server", "moregames.json");

    // Touched only on the server's one dispatcher thread.
    private final Map<String, JSONObject> users = new HashMap<>();
    private final HttpServer http;

    public StandInGameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public StandInGameServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public String moreGamesUrl() {
        return baseUrl() + "offlinegame?det=android&game_name=tonk";
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            byte[] image = Files.readAllBytes(MORE_GAMES.resolveSibling(Paths.get(path).getFileName()));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        try {
            JSONObject sent = path.equals("/offlinegame") ? null : read(exchange.getRequestBody());
            String userId = sent == null ? "" : sent.optString("user_id");
            if (path.equals("/offlinegame")) {
                answer = new String(Files.readAllBytes(MORE_GAMES), StandardCharsets.UTF_8).replace("{base}", baseUrl());
            } else if (!path.equals("/login") && !path.equals("/updateData") && !path.equals("/deleteUser")) {
                status = 404;
                answer = error("no such path: " + path);
            } else if (userId.isEmpty()) {
                status = 400;
                answer = error("user_id missing");
            } else if (path.equals("/deleteUser")) {
                answer = new JSONObject().put("err", 0).put("flag", users.remove(userId) != null).toString();
            } else {
                JSONObject user = users.get(userId);
                if (path.equals("/updateData") || user == null || !user.has("game_data")) {
                    sent.put("unique_id", user != null ? user.optString("unique_id") : UUID.randomUUID().toString());
                    users.put(userId, sent);
                    user = sent;
                }
                answer = new JSONObject().put("err", 0).put("flag", true).put("data", user).toString();
            }
        } catch (Exception e) {
            status = 400;
            answer = error(String.valueOf(e));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A JSON object body as it is; a form body (name=value&...) as a JSON object of its fields.
    private static JSONObject read(InputStream in) throws Exception {
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            return new JSONObject(body);
        }
        JSONObject fields = new JSONObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String error(String message) {
        return "{\"err\":1,\"message\":" + JSONObject.quote(message) + "}";
    }
}
