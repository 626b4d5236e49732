// Stand-in for the project's tag server (/api/v1/ace.node.js?op=...), which is not here: a small
// working replacement that listens on this machine only and keeps its data in memory.
// Start: java -cp app/target/classes:$(cat app/target/test-classpath.txt) ace.server.TagServer [port] [published app version]
package ace.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

public final class TagServer {
    /** Submissions a device may make in one minute; the next one gets 429. */
    public static final int RATE_LIMIT_PER_MINUTE = 3;

    private final HttpServer http;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> submissions = new LinkedHashMap<>();   // rid -> submission
    private final Map<String, Map<String, Integer>> disputeDetails = new HashMap<>(); // series -> key -> count
    private final Map<String, Set<String>> participated = new HashMap<>();       // device -> series
    private final Map<String, Deque<Long>> recent = new HashMap<>();             // device -> submit times
    private final List<JSONObject> reports = new ArrayList<>();
    private int projectionVersion;
    private int tagsVersion;
    private String latestApp = "";

    public TagServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/v1/ace.node.js", this::handle);
        http.start();
    }

    /** The base address to give the code (setting ace.server). */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes an app release: op=version answers it as the latest (empty: none published). */
    public synchronized void publish(String version) {
        latestApp = version;
    }

    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    public static void main(String[] args) throws IOException {
        TagServer s = new TagServer(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        if (args.length > 1) s.publish(args[1]);
        System.out.println("tag server at " + s.base() + " (run the app with -Dace.server=" + s.base() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String device = q.getOrDefault("d", "");
        JSONObject body = null;
        byte[] in = ex.getRequestBody().readAllBytes();
        int code = 200;
        JSONObject out;
        try {
            if (in.length > 0) body = new JSONObject(new String(in, StandardCharsets.UTF_8));
            if (device.isEmpty()) { code = 400; out = fail("no device"); }
            else synchronized (this) { out = op(q.getOrDefault("op", ""), q, device, body); }
            if (out.optInt("code") == 429) code = 429;
            else if (!out.optBoolean("ok") && out.has("code")) code = out.optInt("code");
        } catch (Exception e) {
            code = 400;
            out = fail("bad request: " + e.getMessage());
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private JSONObject op(String op, Map<String, String> q, String device, JSONObject body) throws Exception {
        switch (op) {
            case "whoami": {
                String token = tokens.computeIfAbsent(device, d -> UUID.randomUUID().toString());
                return ok().put("token", token).put("minClientVersion", 1)
                    .put("projectionVersion", projectionVersion).put("tagsVersion", tagsVersion)
                    .put("library", rows().length());
            }
            case "snap":
                return ok().put("version", projectionVersion).put("rows", rows());
            case "annotations": {
                if (limited(device)) return fail("rate limited").put("code", 429);
                String sid = body.getString("seriesId");
                boolean created = rows().optJSONObject(sid) == null;
                String rid = UUID.randomUUID().toString().substring(0, 8);
                submissions.put(rid, new JSONObject().put("rid", rid).put("device", device).put("seriesId", sid)
                    .put("tags", body.getJSONArray("tags")).put("kind", body.optString("kind"))
                    .put("at", System.currentTimeMillis()));
                participated.computeIfAbsent(device, d -> new LinkedHashSet<>()).add(sid);
                projectionVersion++;
                tagsVersion++;
                return ok().put("created", created).put("rid", rid);
            }
            case "disputes": {
                if (limited(device)) return fail("rate limited").put("code", 429);
                String sid = body.getString("seriesId");
                String key = body.optString("tagId", body.getString("kind"));
                disputeDetails.computeIfAbsent(sid, s -> new HashMap<>()).merge(key, 1, Integer::sum);
                participated.computeIfAbsent(device, d -> new LinkedHashSet<>()).add(sid);
                projectionVersion++;
                int total = disputeDetails.get(sid).values().stream().mapToInt(Integer::intValue).sum();
                return ok().put("demoted", total >= 3);
            }
            case "reports":
                reports.add(new JSONObject(body.toString()).put("device", device));
                return ok();
            case "revoke": {
                JSONObject s = submissions.get(body.getString("rid"));
                boolean revoked = s != null && s.getString("device").equals(device);
                if (revoked) {
                    submissions.remove(s.getString("rid"));
                    projectionVersion++;
                }
                return ok().put("revoked", revoked);
            }
            case "mine": {
                JSONArray mine = new JSONArray();
                for (JSONObject s : submissions.values()) if (s.getString("device").equals(device)) mine.put(s);
                return ok().put("submissions", mine)
                    .put("participated", new JSONArray(participated.getOrDefault(device, Set.of())));
            }
            case "version":
                return ok().put("latest", latestApp);
            default:
                return fail("unknown op " + op).put("code", 404);
        }
    }

    /** More than RATE_LIMIT_PER_MINUTE submissions from one device in the last minute. */
    private boolean limited(String device) {
        long now = System.currentTimeMillis();
        Deque<Long> times = recent.computeIfAbsent(device, d -> new ArrayDeque<>());
        while (!times.isEmpty() && now - times.peekFirst() > 60_000) times.pollFirst();
        if (times.size() >= RATE_LIMIT_PER_MINUTE) return true;
        times.addLast(now);
        return false;
    }

    /** Snapshot rows: per series the tag counts (t), dispute total (d) and dispute details (dm). */
    private JSONObject rows() throws Exception {
        JSONObject rows = new JSONObject();
        for (JSONObject s : submissions.values()) {
            JSONObject row = rows.optJSONObject(s.getString("seriesId"));
            if (row == null) rows.put(s.getString("seriesId"), row = new JSONObject().put("t", new JSONObject()));
            JSONObject t = row.getJSONObject("t");
            JSONArray tags = s.getJSONArray("tags");
            for (int i = 0; i < tags.length(); i++) t.put(tags.getString(i), t.optInt(tags.getString(i)) + 1);
        }
        for (Map.Entry<String, Map<String, Integer>> e : disputeDetails.entrySet()) {
            JSONObject row = rows.optJSONObject(e.getKey());
            if (row == null) rows.put(e.getKey(), row = new JSONObject().put("t", new JSONObject()));
            row.put("dm", new JSONObject(e.getValue()));
            row.put("d", e.getValue().values().stream().mapToInt(Integer::intValue).sum());
        }
        return rows;
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("ok", true);
    }

    private static JSONObject fail(String msg) {
        try { return new JSONObject().put("ok", false).put("msg", msg); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
