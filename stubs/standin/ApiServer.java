// Stand-in for the app's two web endpoints (fix.php and redeem.php), on the JDK's own HTTP server
// bound to 127.0.0.1. Point the app at it with -Dagentsmd.api=<base URL that start() returns>.
// fix.php picks the rules the request sends whose titles share words with the complaint;
// redeem.php refuses every code.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {
    private static final Set<String> COMMON = Set.of("keep", "make", "with", "that", "this", "your", "what", "when", "from", "have", "just", "every");

    /** Starts the server on port (0: a free one) and returns its base URL. */
    public static String start(int port) throws IOException, InterruptedException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/fix.php", exchange -> answer(exchange, fix(read(exchange)), 200));
        server.createContext("/redeem.php", exchange -> {
            read(exchange);
            answer(exchange, "{\"ok\":false,\"error\":\"That code isn't valid.\"}", 403);
        });
        // Started from a daemon thread, so the server's own thread is a daemon and never holds the JVM open.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    static String fix(String body) {
        try {
            JSONObject request = new JSONObject(body);
            Set<String> words = words(request.optString("text"));
            JSONArray rules = request.optJSONArray("rules");
            // Each shared word weighs 1 / the number of titles holding it, so rare words count most;
            // best first, catalog order among equals, at most 3.
            Map<String, Integer> titlesWith = new HashMap<>();
            for (int i = 0; rules != null && i < rules.length(); i++) {
                for (String word : words(rules.getJSONObject(i).optString("t"))) {
                    titlesWith.merge(word, 1, Integer::sum);
                }
            }
            List<JSONObject> matched = new ArrayList<>();
            for (int i = 0; rules != null && i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                Set<String> shared = words(rule.optString("t"));
                shared.retainAll(words);
                double score = 0;
                for (String word : shared) {
                    score += 1.0 / titlesWith.get(word);
                }
                if (score > 0) {
                    matched.add(rule.put("score", score));
                }
            }
            matched.sort(Comparator.comparingDouble((JSONObject rule) -> rule.optDouble("score")).reversed());
            List<JSONObject> picked = matched.subList(0, Math.min(3, matched.size()));
            if (picked.isEmpty()) {
                return new JSONObject().put("ok", false).put("error", "No rule matches that.").toString();
            }
            JSONArray ids = new JSONArray();
            List<String> titles = new ArrayList<>();
            for (JSONObject rule : picked) {
                ids.put(rule.getString("id"));
                titles.add(rule.getString("t"));
            }
            return new JSONObject().put("ok", true).put("ids", ids)
                    .put("problem", "Matched " + titles.size() + (titles.size() == 1 ? " rule: " : " rules: ") + String.join(", ", titles) + ".")
                    .put("solution", String.join(". ", titles) + ".").toString();
        } catch (JSONException e) {
            return "{\"ok\":false,\"error\":\"Bad request.\"}";
        }
    }

    /** Lower-case words of at least 4 letters, with -ing, -ed and -s cut off, common words left out. */
    static Set<String> words(String text) {
        Set<String> words = new HashSet<>();
        for (String word : text.toLowerCase().split("[^a-z]+")) {
            for (String ending : new String[] {"ing", "ed", "s"}) {
                if (word.endsWith(ending) && word.length() - ending.length() >= 4) {
                    word = word.substring(0, word.length() - ending.length());
                    break;
                }
            }
            if (word.length() >= 4 && !COMMON.contains(word)) {
                words.add(word);
            }
        }
        return words;
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, String json, int status) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
