/*
 * Stand-in for the app's cloud backend, which can't be had: a small HTTP server on 127.0.0.1 with
 * only the endpoints the app calls (account API, tracking events, log-upload prepare/status, an
 * S3-style object store, agent store, skill cloud, AI icons). Everything is kept in memory and each
 * answer is computed from the request and that state; the regions and the agent catalogue come from
 * stubs/cloud/cloud-data.json. Sign-in is a plain stand-in: any registered e-mail with its password.
 * Verification codes (sign-up, password reset) are printed on stdout and kept for tests.
 *
 * Usage: java cloudstub.CloudServer [PORT (18080)] [--data FILE (stubs/cloud/cloud-data.json)]
 *                                   [--account EMAIL:PASSWORD[:REGION]]...
 * Point the app's base URLs (AppNetworkConfig, HttpBaseUrls) and the S3 endpoint at http://127.0.0.1:PORT/.
 */
package cloudstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Every HTTP exchange runs through exchange, which reads the body and decodes the query. It then
 * hands a Req to dispatch while holding the server's own monitor. The synchronized public
 * accessors hold that same monitor, so the in-memory maps are touched by one request or accessor
 * at a time, even though the executor is a cached pool. dispatch tries the routes in the order
 * they were registered, and each path regex also allows a trailing slash. A path that matches only
 * under another method gets 405, and a path that matches nothing gets 404. Handlers throw Fail for
 * business errors, which dispatch wraps in the JSON envelope with HTTP 200; any other exception
 * becomes a 500 carrying the exception text. Upload flows share state in a fixed order: the log
 * and skill endpoints first hand out object keys and tokens, the S3-style routes then store bytes
 * under bucket/key, and the status and verify calls finally read and check those bytes.
 */
public final class CloudServer {
    static final int TOKEN_INVALID = 40009, REFRESH_INVALID = 40010, REGION_REQUIRED = 40030;
    static final String LOG_BUCKET = "booster-logs", SKILL_BUCKET = "skill-cloud";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final java.nio.charset.Charset RAW = StandardCharsets.ISO_8859_1;

    /** A business error: answered as {code, message, data: null}. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    record Req(HttpExchange ex, String method, String path, Map<String, String> query, byte[] body) {
        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        String q(String name) { return query.get(name); }
        JsonObject json() {
            try { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(); }
            catch (RuntimeException e) { throw new Fail(40000, "Request body is not a JSON object"); }
        }
        boolean zh() { String l = header("Accept-Language"); return l != null && l.toLowerCase().startsWith("zh"); }
    }

    record Resp(int status, String type, byte[] body, Map<String, String> headers) {
        static Resp of(int status, String type, byte[] body) { return new Resp(status, type, body, new HashMap<>()); }
    }

    interface Handler { Resp handle(Req r, Matcher m) throws Exception; }

    record Route(String method, Pattern pattern, Handler handler) {}

    static final class Account { String uuid, email, password, nickname, region = "", avatar = ""; }
    static final class Session { String email, access, refresh; }
    static final class Registration { String email, region, registrationToken, code, setPasswordToken; }
    static final class LogUpload { int fileId; String taskId, robotSn, fileName, md5, objectKey, status = "prepared", failureReason = ""; long size; int recordId; }
    static final class Multipart { String key; final TreeMap<Integer, byte[]> parts = new TreeMap<>(); }
    static final class Skill {
        long id; int version; String owner, manifestId = "", name = "", nameEn = "", nameZh = "", description = "",
                skillType = "", capabilityType = "", iconPath = "", packageKey, createdAt, updatedAt;
        List<String> robotModels = new ArrayList<>();
    }
    static final class SkillPackage { long id, skillId, size; String owner, key, md5; Skill skill; }
    static final class FileUpload { long id, skillId, size; String archivePath, md5, key; }
    record StoredFile(String type, byte[] bytes) {}

    private final HttpServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    private final Map<String, Registration> registrations = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>(), resetTokens = new HashMap<>(), lastCodes = new HashMap<>();
    private final List<JsonObject> trackingEvents = new ArrayList<>(), deprecatedEvents = new ArrayList<>();
    private final Map<Integer, LogUpload> logUploads = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTokens = new HashMap<>();
    private final Map<String, Multipart> multiparts = new HashMap<>();
    private final Map<Long, Skill> skills = new LinkedHashMap<>();
    private final Map<Long, SkillPackage> skillPackages = new HashMap<>();
    private final Map<Long, FileUpload> fileUploads = new HashMap<>();
    private final Map<String, Integer> aiIconsPerDay = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, JsonObject> agents = new LinkedHashMap<>();
    private final Map<String, String> agentSha256 = new HashMap<>();
    private long nextSkillId = 1001, nextPackageId = 5001, nextFileUploadId = 9001, nextGenerationId = 1;
    private int nextLogFileId = 1, nextLogRecordId = 1, nextAvatar = 1;

    public CloudServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("agents")) loadAgent(e.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::exchange);
        accountRoutes();
        reportingRoutes();
        storeRoutes();
        skillRoutes();
        route("GET", "/files/(.+)", (r, m) -> {
            StoredFile f = files.get(m.group(1));
            return f == null ? Resp.of(404, "text/plain", "not found".getBytes()) : Resp.of(200, f.type(), f.bytes());
        });
        // Only path-style addresses (/bucket/key) of these two buckets are served, and only GET,
        // PUT and POST. A HEAD or DELETE on an object gets 405 from dispatch, where S3 would
        // return the object's headers or delete it.
        route("POST", "/(" + LOG_BUCKET + "|" + SKILL_BUCKET + ")/(.+)", this::objectPost);
        route("PUT", "/(" + LOG_BUCKET + "|" + SKILL_BUCKET + ")/(.+)", this::objectPut);
        route("GET", "/(" + LOG_BUCKET + "|" + SKILL_BUCKET + ")/(.+)", this::objectGet);
    }

    public static CloudServer start(int port, Path dataFile) throws IOException {
        CloudServer s = new CloudServer(port, dataFile);
        s.server.start();
        return s;
    }

    public void stop() { server.stop(0); ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow(); }
    public int port() { return server.getAddress().getPort(); }
    /** Root URL, ending in '/', for every base URL of the app. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public synchronized void addAccount(String email, String password, String region) {
        Account a = new Account();
        a.uuid = UUID.randomUUID().toString();
        a.email = email;
        a.password = password;
        a.region = region == null ? "" : region;
        a.nickname = email.substring(0, Math.max(email.indexOf('@'), 0));
        accounts.put(email.toLowerCase(), a);
    }
    public synchronized String lastVerificationCode(String email) { return lastCodes.get(email.toLowerCase()); }
    public synchronized List<JsonObject> trackingEvents() { return new ArrayList<>(trackingEvents); }
    public synchronized List<JsonObject> deprecatedTrackingEvents() { return new ArrayList<>(deprecatedEvents); }
    public synchronized long trackingEventCount(String eventName) {
        return trackingEvents.stream().filter(e -> eventName.equals(str(e, "event_name"))).count();
    }
    public synchronized String logUploadStatus(int fileId) { LogUpload u = logUploads.get(fileId); return u == null ? null : u.status; }
    public synchronized byte[] object(String bucket, String key) { return objects.get(bucket + "/" + key); }

    // ── plumbing ───────────────────────────────────────────────────────────

    private void route(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex + "/?"), h)); }

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                query.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            Req req = new Req(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), query, body);
            synchronized (this) { resp = dispatch(req); }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.of(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type());
        resp.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean empty = resp.body().length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(resp.status(), empty ? -1 : resp.body().length);
        if (!empty) ex.getResponseBody().write(resp.body());
        ex.close();
    }

    private Resp dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(req.path());
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method().equals(req.method())) continue;
            try { return r.handler().handle(req, m); }
            catch (Fail f) { return envelope(f.code, f.getMessage(), null); }
        }
        return Resp.of(pathKnown ? 405 : 404, "text/plain", (req.method() + " " + req.path() + ": no such endpoint").getBytes());
    }

    /** {code, message, data, request_id}: the account, log and tracking APIs read the first three, the KMP APIs all four. */
    private Resp envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        m.put("request_id", UUID.randomUUID().toString());
        return Resp.of(200, "application/json; charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }
    private Resp ok(Object data) { return envelope(0, "", data); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    private static String need(JsonObject o, String k) {
        String v = str(o, k).trim();
        if (v.isEmpty()) throw new Fail(40000, k + " is required");
        return v;
    }
    private static String loc(JsonElement e, boolean zh) {
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        String v = str(e.getAsJsonObject(), zh ? "zh" : "en");
        return v.isEmpty() ? str(e.getAsJsonObject(), zh ? "en" : "zh") : v;
    }
    private String token(String prefix) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return prefix + Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
    private static String now() { return Instant.now().toString(); }
    private static byte[] digest(String alg, byte[] b) {
        try { return MessageDigest.getInstance(alg).digest(b); } catch (Exception e) { throw new IllegalStateException(e); }
    }
    private static String hex(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    /** An MD5 given as 32 hex digits or as base64, as raw bytes (null if neither). */
    private static byte[] md5Bytes(String s) {
        s = s == null ? "" : s.trim();
        if (s.matches("[0-9a-fA-F]{32}")) return HexFormat.of().parseHex(s);
        try { byte[] b = Base64.getDecoder().decode(s); return b.length == 16 ? b : null; } catch (IllegalArgumentException e) { return null; }
    }

    // ── account API (AccountCall.AccountApi) ─────────────────────────────────

    private Account user(Req r) {
        String auth = r.header("Authorization");
        Session s = auth != null && auth.startsWith("Bearer ") ? byAccess.get(auth.substring(7).trim()) : null;
        Account a = s == null ? null : accounts.get(s.email);
        if (a == null) throw new Fail(TOKEN_INVALID, "Access token is invalid or expired");
        return a;
    }
    private Map<String, Object> userJson(Account a) {
        return obj("uuid", a.uuid, "user_uuid", a.uuid, "email", a.email, "nickname", a.nickname, "region", a.region, "avatar", a.avatar);
    }
    private Map<String, Object> newSession(String email) {
        Session s = new Session();
        s.email = email;
        s.access = token("at-");
        s.refresh = token("rt-");
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return obj("access", s.access, "refresh", s.refresh);
    }
    private void dropSessions(String email) {
        byAccess.values().removeIf(s -> s.email.equals(email));
        byRefresh.values().removeIf(s -> s.email.equals(email));
    }
    private String newCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        lastCodes.put(email.toLowerCase(), code);
        System.out.println("[cloud stand-in] verification code for " + email + ": " + code);
        return code;
    }
    private boolean regionEnabled(String code) {
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "code").equalsIgnoreCase(code) && o.get("enabled").getAsBoolean()) return true;
        }
        return false;
    }
    private Registration registration(String field, String value) {
        for (Registration g : registrations.values()) {
            String v = field.equals("registration") ? g.registrationToken : g.setPasswordToken;
            if (v != null && v.equals(value)) return g;
        }
        throw new Fail(40004, "The registration has expired; start again");
    }

    private void accountRoutes() {
        route("POST", "/api/v2/auth/login", (r, m) -> {
            JsonObject b = r.json();
            Account a = accounts.get(need(b, "email").toLowerCase());
            if (a == null || !a.password.equals(str(b, "password"))) throw new Fail(40001, "Incorrect e-mail or password");
            String region = str(b, "region");
            if (a.region.isEmpty() && region.isEmpty()) throw new Fail(REGION_REQUIRED, "Select your country or region");
            if (a.region.isEmpty()) {
                if (!regionEnabled(region)) throw new Fail(40031, "Region is not available: " + region);
                a.region = region.toUpperCase();
            }
            Map<String, Object> info = newSession(a.email.toLowerCase());
            info.put("user", userJson(a));
            return ok(info);
        });
        route("GET", "/api/v2/auth/user/profile", (r, m) -> ok(userJson(user(r))));
        route("POST", "/api/v2/auth/user/profile", (r, m) -> {
            Account a = user(r);
            a.nickname = need(r.json(), "nickname");
            return ok(userJson(a));
        });
        route("GET", "/api/v2/auth/regions", (r, m) -> ok(obj("version", str(data, "regions_version"), "regions", data.get("regions"))));
        route("PATCH", "/api/v2/auth/user/region", (r, m) -> {
            Account a = user(r);
            String region = need(r.json(), "region");
            if (!regionEnabled(region)) throw new Fail(40031, "Region is not available: " + region);
            a.region = region.toUpperCase();
            return ok(obj("region", a.region));
        });
        route("POST", "/api/v2/auth/register/challenge", (r, m) -> {
            JsonObject b = r.json();
            String email = need(b, "email"), region = need(b, "region");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(40000, "Invalid e-mail address");
            if (accounts.containsKey(email.toLowerCase())) throw new Fail(40002, "This e-mail is already registered");
            if (!regionEnabled(region)) throw new Fail(40031, "Region is not available: " + region);
            Registration g = new Registration();
            g.email = email;
            g.region = region.toUpperCase();
            String challenge = token("rc-");
            registrations.put(challenge, g);
            return ok(obj("registration_challenge_token", challenge));
        });
        route("POST", "/api/v2/auth/register/send-code", (r, m) -> {
            Registration g = registrations.get(str(r.json(), "registration_challenge_token"));
            if (g == null) throw new Fail(40004, "The registration has expired; start again");
            g.registrationToken = token("rg-");
            g.code = newCode(g.email);
            return envelope(0, "Verification code sent to " + g.email,
                    obj("registration_token", g.registrationToken, "expires_in", 1800, "verification_code_expires_in", 600));
        });
        route("POST", "/api/v2/auth/register/verify-code", (r, m) -> {
            JsonObject b = r.json();
            Registration g = registration("registration", str(b, "registration_token"));
            if (!str(b, "code").trim().equals(g.code)) throw new Fail(40005, "Incorrect verification code");
            g.setPasswordToken = token("sp-");
            return ok(obj("set_password_token", g.setPasswordToken, "expires_in", 1800));
        });
        route("POST", "/api/v2/auth/register/set-password", (r, m) -> {
            JsonObject b = r.json();
            Registration g = registration("set-password", str(b, "set_password_token"));
            addAccount(g.email, need(b, "password"), g.region);
            Account a = accounts.get(g.email.toLowerCase());
            if (!str(b, "nickname").isBlank()) a.nickname = str(b, "nickname");
            registrations.values().remove(g);
            return envelope(0, "Registered", obj("user_uuid", a.uuid, "email", a.email, "nickname", a.nickname, "source", "app", "region", a.region));
        });
        route("POST", "/api/v1/auth/password/reset/send-code", (r, m) -> {
            String email = need(r.json(), "email");
            if (!accounts.containsKey(email.toLowerCase())) throw new Fail(40006, "No account with this e-mail");
            resetCodes.put(email.toLowerCase(), newCode(email));
            return envelope(0, "Verification code sent to " + email, obj("expires_in", 600));
        });
        route("POST", "/api/v1/auth/password/reset/verify-code", (r, m) -> {
            JsonObject b = r.json();
            String email = need(b, "email").toLowerCase();
            if (!str(b, "code").trim().equals(resetCodes.get(email))) throw new Fail(40005, "Incorrect verification code");
            resetCodes.remove(email);
            String t = token("pr-");
            resetTokens.put(t, email);
            return ok(obj("token", t, "expires_in", 1800));
        });
        route("POST", "/api/v1/auth/password/reset/set-password", (r, m) -> {
            JsonObject b = r.json();
            String email = resetTokens.remove(str(b, "token"));
            if (email == null) throw new Fail(40004, "The reset has expired; start again");
            accounts.get(email).password = need(b, "new_password");
            dropSessions(email);
            return envelope(0, "Password reset", null);
        });
        route("POST", "/api/v1/auth/password/change", (r, m) -> {
            Account a = user(r);
            JsonObject b = r.json();
            if (!a.password.equals(str(b, "old_password"))) throw new Fail(40007, "The old password is incorrect");
            a.password = need(b, "new_password");
            dropSessions(a.email.toLowerCase());
            return envelope(0, "Password changed; sign in again", null);
        });
        route("POST", "/api/v1/auth/user/avatar", (r, m) -> {
            Account a = user(r);
            StoredFile image = multipartFile(r);
            String ext = image.type().contains("png") ? "png" : image.type().contains("webp") ? "webp" : "jpg";
            String path = "avatars/" + a.uuid + "-" + nextAvatar++ + "." + ext;
            files.put(path, image);
            a.avatar = baseUrl() + "files/" + path;
            return ok(obj("avatar", a.avatar));
        });
        route("POST", "/api/v1/auth/token/refresh", (r, m) -> {
            Session s = byRefresh.remove(str(r.json(), "refresh"));
            if (s == null) throw new Fail(REFRESH_INVALID, "Session expired; sign in again");
            byAccess.remove(s.access);
            return ok(newSession(s.email));
        });
        route("POST", "/api/v1/auth/logout", (r, m) -> {
            Account a = user(r);
            Session s = byRefresh.remove(str(r.json(), "refresh"));
            byAccess.remove(r.header("Authorization").substring(7).trim());
            if (s != null) byAccess.remove(s.access);
            return envelope(0, "Signed out " + a.email, null);
        });
        route("POST", "/api/v1/auth/user/deactivate", (r, m) -> {
            Account a = user(r);
            accounts.remove(a.email.toLowerCase());
            dropSessions(a.email.toLowerCase());
            skills.values().removeIf(s -> s.owner.equals(a.uuid));
            return envelope(0, "Account deactivated", null);
        });
    }

    /** The first part of a multipart/form-data body that carries a file. */
    private static StoredFile multipartFile(Req r) {
        String ct = r.header("Content-Type");
        Matcher bm = ct == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (bm == null || !bm.find()) throw new Fail(40000, "Expected multipart/form-data");
        String body = new String(r.body(), RAW), sep = "--" + bm.group(1);
        for (String part : body.split(Pattern.quote(sep))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("filename=")) continue;
            Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(part.substring(0, headEnd));
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (content.isEmpty()) throw new Fail(40000, "The uploaded file is empty");
            return new StoredFile(tm.find() ? tm.group(1).trim() : "application/octet-stream", content.getBytes(RAW));
        }
        throw new Fail(40000, "No file in the upload");
    }

    // ── tracking (TrackingCall, DeprecatedTrackingCall) and log upload (LogUploadCall) ──

    private void reportingRoutes() {
        route("POST", "/tracking-event/api/app/events", (r, m) -> {
            JsonElement all = JsonParser.parseString(new String(r.body(), StandardCharsets.UTF_8));
            if (!all.isJsonArray()) throw new Fail(40000, "Expected a JSON array of events");
            Set<String> seen = new HashSet<>();
            trackingEvents.forEach(e -> seen.add(str(e, "event_id")));
            int accepted = 0, duplicates = 0;
            for (JsonElement e : all.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "event_id").isEmpty() || str(o, "event_name").isEmpty()) throw new Fail(40000, "event_id and event_name are required");
                if (seen.add(str(o, "event_id"))) { trackingEvents.add(o); accepted++; } else duplicates++;
            }
            return ok(obj("accepted", accepted, "duplicates", duplicates));
        });
        route("POST", "/event_record/api/app/create_events", (r, m) -> {
            List<Object> errors = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray("records")) {
                try {
                    JsonObject o = JsonParser.parseString(e.getAsString()).getAsJsonObject();
                    if (str(o, "event_uuid").isEmpty()) throw new IllegalArgumentException("event_uuid is missing");
                    deprecatedEvents.add(o);
                } catch (RuntimeException ex) {
                    errors.add(obj("event_uuid", "", "error", String.valueOf(ex.getMessage()).lines().findFirst().orElse("")));
                }
            }
            return envelope(errors.isEmpty() ? 200 : 400, errors.isEmpty() ? "ok" : errors.size() + " records rejected", errors);
        });
        route("POST", "/user_log/api/log/upload/prepare", (r, m) -> {
            JsonObject b = r.json();
            String taskId = need(b, "task_id"), fileName = need(b, "file_name"), md5 = need(b, "md5");
            long size = b.has("size") ? b.get("size").getAsLong() : 0;
            if (size <= 0) throw new Fail(40000, "size must be positive");
            LogUpload u = logUploads.values().stream()
                    .filter(x -> x.taskId.equals(taskId) && x.fileName.equals(fileName)).findFirst().orElse(null);
            if (u == null) {
                u = new LogUpload();
                u.fileId = nextLogFileId++;
                u.taskId = taskId;
                u.fileName = fileName;
                u.robotSn = str(b, "robot_sn");
                u.objectKey = "logs/" + (u.robotSn.isEmpty() ? "unknown" : u.robotSn) + "/" + taskId + "/" + fileName;
                logUploads.put(u.fileId, u);
            }
            u.md5 = md5;
            u.size = size;
            List<String> offered = new ArrayList<>();
            if (b.get("supported_oss") instanceof JsonArray a) a.forEach(x -> offered.add(x.getAsString()));
            String oss = offered.contains("aws") || offered.isEmpty() ? "aws" : offered.get(0);
            Map<String, Object> config = obj("region", oss.equals("aws") ? "us-east-1" : "cn-hangzhou", "bucket", LOG_BUCKET,
                    "endpoint", baseUrl(), "ak", token("AK"), "sk", token("SK"), "token", token("ST"), "object_key", u.objectKey);
            return ok(obj("oss", oss, "config", config, "file_id", u.fileId));
        });
        route("POST", "/user_log/api/log/upload/status", (r, m) -> {
            JsonObject b = r.json();
            LogUpload u = logUploads.get(b.has("file_id") ? b.get("file_id").getAsInt() : 0);
            if (u == null) throw new Fail(40400, "No such log file");
            String status = need(b, "status").toLowerCase();
            if (status.equals("completed")) {
                byte[] stored = objects.get(LOG_BUCKET + "/" + u.objectKey);
                if (stored == null) throw new Fail(40001, "The log file has not been uploaded");
                byte[] expected = md5Bytes(u.md5);
                if (stored.length != u.size || (expected != null && !Arrays.equals(expected, digest("MD5", stored))))
                    throw new Fail(40002, "The uploaded log file does not match its size or md5");
            }
            u.status = status;
            u.failureReason = str(b, "failure_reason");
            if (u.recordId == 0) u.recordId = nextLogRecordId++;
            return ok(obj("log_record_id", u.recordId));
        });
    }

    // ── object storage: S3 path-style PUT / multipart and GET, plus pre-signed URLs (?token=) ──

    private void checkObjectAccess(Req r, String bucket, String key) {
        // S3 checks a SigV4 signature, either in the Authorization header or in the X-Amz-* query
        // parameters of a pre-signed URL; this check verifies no signature at all. A log-bucket
        // key passes once an upload was prepared for it, whatever the credentials. A skill-bucket
        // key passes when its token query value equals the one presign stored, so a key with no
        // stored token also passes with no token.
        if (bucket.equals(LOG_BUCKET)) {
            boolean prepared = logUploads.values().stream().anyMatch(u -> u.objectKey.equals(key));
            if (!prepared) throw new Fail(403, "No upload was prepared for this key");
        } else if (!Objects.equals(objectTokens.get(key), r.q("token"))) {
            throw new Fail(403, "The pre-signed URL is not valid");
        }
    }
    /**
     * S3 error bodies also carry RequestId and HostId, and often Resource; these carry only Code
     * and Message.
     */
    private static Resp s3Error(int status, String code, String message) {
        return Resp.of(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code
                + "</Code><Message>" + message + "</Message></Error>").getBytes(StandardCharsets.UTF_8));
    }
    private static Resp xml(String root, String inner) {
        return Resp.of(200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root
                + " xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">" + inner + "</" + root + ">").getBytes(StandardCharsets.UTF_8));
    }
    /** The request body, with aws-chunked framing (SigV4 streaming uploads) taken off. */
    private static byte[] payload(Req r) {
        // Chunk framing is only stripped: the per-chunk signatures and any trailing headers after
        // the zero-size chunk are never checked, whereas S3 verifies each chunk signature. For an
        // unchunked body, x-amz-content-sha256 is not compared with the bytes either.
        String sha = r.header("x-amz-content-sha256"), enc = r.header("Content-Encoding");
        boolean chunked = (sha != null && sha.startsWith("STREAMING-")) || (enc != null && enc.contains("aws-chunked"));
        if (!chunked) return r.body();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String s = new String(r.body(), RAW);
        int pos = 0;
        while (true) {
            int eol = s.indexOf("\r\n", pos);
            int size = Integer.parseInt(s.substring(pos, eol).split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(r.body(), eol + 2, size);
            pos = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private Resp objectPut(Req r, Matcher m) {
        String bucket = m.group(1), key = m.group(2);
        try { checkObjectAccess(r, bucket, key); } catch (Fail f) { return s3Error(403, "AccessDenied", f.getMessage()); }
        byte[] body = payload(r);
        String given = r.header("Content-MD5");
        // A 32-digit hex Content-MD5 is accepted too, and an unreadable one ends as BadDigest,
        // whereas S3 takes only base64 and answers InvalidDigest to a malformed value.
        if (given != null && !Arrays.equals(md5Bytes(given), digest("MD5", body)))
            return s3Error(400, "BadDigest", "The Content-MD5 you specified did not match what we received.");
        Resp resp = Resp.of(200, "application/xml", new byte[0]);
        resp.headers().put("ETag", "\"" + hex(digest("MD5", body)) + "\"");
        String uploadId = r.q("uploadId");
        if (uploadId != null) {
            Multipart mp = multiparts.get(uploadId);
            if (mp == null || !mp.key.equals(bucket + "/" + key)) return s3Error(404, "NoSuchUpload", "No such upload");
            // S3 accepts part numbers 1 to 10,000 only; here any integer is stored. A missing or
            // non-numeric partNumber throws out of the handler and comes back as a 500.
            mp.parts.put(Integer.parseInt(r.q("partNumber")), body);
        } else {
            // Only the bytes are kept; the request's Content-Type and x-amz-meta-* headers, which
            // S3 stores and returns on GET, are dropped.
            objects.put(bucket + "/" + key, body);
        }
        return resp;
    }

    private Resp objectPost(Req r, Matcher m) {
        String bucket = m.group(1), key = m.group(2);
        try { checkObjectAccess(r, bucket, key); } catch (Fail f) { return s3Error(403, "AccessDenied", f.getMessage()); }
        String loc = "<Bucket>" + bucket + "</Bucket><Key>" + key + "</Key>";
        if (r.query().containsKey("uploads")) {
            Multipart mp = new Multipart();
            mp.key = bucket + "/" + key;
            String id = token("up-");
            multiparts.put(id, mp);
            return xml("InitiateMultipartUploadResult", loc + "<UploadId>" + id + "</UploadId>");
        }
        Multipart mp = multiparts.get(r.q("uploadId"));
        if (mp == null || !mp.key.equals(bucket + "/" + key)) return s3Error(404, "NoSuchUpload", "No such upload");
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        ByteArrayOutputStream md5s = new ByteArrayOutputStream();
        Matcher pm = Pattern.compile("<Part>(.*?)</Part>", Pattern.DOTALL).matcher(new String(r.body(), StandardCharsets.UTF_8));
        int count = 0, last = 0;
        while (pm.find()) {
            Matcher n = Pattern.compile("<PartNumber>\\s*(\\d+)").matcher(pm.group(1));
            Matcher e = Pattern.compile("<ETag>\\s*(?:&quot;|\")?([0-9a-fA-F]{32})").matcher(pm.group(1));
            int number = n.find() ? Integer.parseInt(n.group(1)) : 0;
            if (number <= last) return s3Error(400, "InvalidPartOrder", "The parts must be listed in ascending order");
            last = number;
            byte[] part = mp.parts.get(number);
            if (part == null || !e.find() || !e.group(1).equalsIgnoreCase(hex(digest("MD5", part))))
                return s3Error(400, "InvalidPart", "A listed part was not uploaded or its ETag differs");
            // Parts of any size are accepted, unlike S3, which rejects a completion whose parts
            // other than the last are under 5 MiB (EntityTooSmall).
            whole.writeBytes(part);
            md5s.writeBytes(digest("MD5", part));
            count++;
        }
        if (count == 0) return s3Error(400, "MalformedXML", "No parts listed");
        multiparts.remove(r.q("uploadId"));
        objects.put(mp.key, whole.toByteArray());
        String etag = hex(digest("MD5", md5s.toByteArray())) + "-" + count;
        return xml("CompleteMultipartUploadResult", "<Location>" + baseUrl() + mp.key + "</Location>" + loc + "<ETag>\"" + etag + "\"</ETag>");
    }

    private Resp objectGet(Req r, Matcher m) {
        String bucket = m.group(1), key = m.group(2);
        try { checkObjectAccess(r, bucket, key); } catch (Fail f) { return s3Error(403, "AccessDenied", f.getMessage()); }
        byte[] b = objects.get(bucket + "/" + key);
        // S3 answers with the stored Content-Type and an ETag and honours Range requests; this
        // always sends application/octet-stream, no ETag and the whole object.
        return b == null ? s3Error(404, "NoSuchKey", "No such key") : Resp.of(200, "application/octet-stream", b);
    }

    private String presign(String bucket, String key) {
        // One token per key, reused for every later URL to that key and never expiring, unlike an
        // S3 pre-signed URL, which is signed with credentials and lapses at its expiry time.
        String t = objectTokens.computeIfAbsent(key, k -> token("ps-"));
        return baseUrl() + bucket + "/" + key + "?token=" + t;
    }

    // ── agent store (AgentStoreApi) ──────────────────────────────────────────

    private void loadAgent(JsonObject a) throws IOException {
        String id = str(a, "agent_id");
        agents.put(id, a);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        entries.put("manifest.json", GSON.toJson(obj("id", id, "name", loc(a.get("name"), false), "version", str(a, "version"),
                "agent_api_level", a.get("compile_api_level").getAsInt(), "package_type", str(a, "package_type"))).getBytes(StandardCharsets.UTF_8));
        entries.put("README.md", loc(a.get("user_manual"), false).getBytes(StandardCharsets.UTF_8));
        byte[] pkg = zip(entries);
        files.put(packagePath(a), new StoredFile("application/zip", pkg));
        agentSha256.put(id, hex(digest("SHA-256", pkg)));
        files.put("agents/" + id + "/icon.png", new StoredFile("image/png", png(128, 128, color(str(a, "color")))));
        JsonArray gallery = a.getAsJsonArray("gallery");
        for (int i = 0; i < gallery.size(); i++)
            files.put("agents/" + id + "/gallery-" + i + ".png", new StoredFile("image/png", png(320, 180, color(str(gallery.get(i).getAsJsonObject(), "color")))));
    }
    private static String packagePath(JsonObject a) { return "agents/" + str(a, "agent_id") + "-" + str(a, "version") + ".zip"; }
    private static int color(String hex) { return hex.isEmpty() ? 0x808080 : Integer.parseInt(hex.replace("#", ""), 16); }

    private JsonObject agent(String id) {
        JsonObject a = agents.get(id);
        if (a == null) throw new Fail(40400, "No such agent: " + id);
        return a;
    }
    private static boolean listed(JsonObject a, String field, String value) {
        JsonArray arr = a.getAsJsonArray(field);
        if (value == null || value.isEmpty() || arr == null || arr.isEmpty()) return true;
        for (JsonElement e : arr) if (e.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }
    /** Numeric comparison of dotted versions: 1.10.0 > 1.9.3. */
    static int compareVersions(String x, String y) {
        String[] a = x.split("\\."), b = y.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int p = i < a.length ? parseOr0(a[i]) : 0, q = i < b.length ? parseOr0(b[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
    private static int parseOr0(String s) { try { return Integer.parseInt(s.replaceAll("\\D.*", "")); } catch (NumberFormatException e) { return 0; } }
    private int packageSize(JsonObject a) { return files.get(packagePath(a)).bytes().length; }
    private static Map<String, Object> pagination(int page, int size, int total) {
        return obj("page", page, "page_size", size, "total", total, "total_pages", Math.max(1, (total + size - 1) / size));
    }
    private static int intQ(Req r, String name, int dflt) {
        try { return Math.max(1, Integer.parseInt(r.q(name))); } catch (RuntimeException e) { return dflt; }
    }

    private void storeRoutes() {
        route("GET", "/api/v1/agent/store", (r, m) -> {
            List<Object> items = new ArrayList<>();
            for (JsonObject a : agents.values()) {
                if (!listed(a, "compatible_models", r.q("robot_model")) || !listed(a, "regions", r.q("region"))) continue;
                items.add(obj("agent_id", str(a, "agent_id"), "name", loc(a.get("name"), r.zh()),
                        "brief_description", loc(a.get("brief_description"), r.zh()), "icon", baseUrl() + "files/agents/" + str(a, "agent_id") + "/icon.png",
                        "compatible_models", a.get("compatible_models"), "version", str(a, "version"), "min_api_level", a.get("min_api_level")));
            }
            int page = intQ(r, "page", 1), size = Math.min(intQ(r, "page_size", 20), 100);
            int from = Math.min((page - 1) * size, items.size());
            return ok(obj("items", items.subList(from, Math.min(from + size, items.size())), "pagination", pagination(page, size, items.size())));
        });
        route("GET", "/api/v1/agent/store/([^/]+)/user-manual", (r, m) -> {
            JsonObject a = agent(m.group(1));
            return ok(obj("version", str(a, "version"), "user_manual", loc(a.get("user_manual"), r.zh()), "agent_id", str(a, "agent_id")));
        });
        route("GET", "/api/v1/agent/store/([^/]+)/check-update", (r, m) -> {
            JsonObject a = agent(m.group(1));
            String current = r.q("current_version");
            if (current == null) throw new Fail(40000, "current_version is required");
            if (compareVersions(str(a, "version"), current) <= 0) return ok(obj("has_update", false));
            return ok(obj("has_update", true, "version", str(a, "version"), "changelog", loc(a.get("changelog"), r.zh()),
                    "package_size", packageSize(a), "released_at", str(a, "released_at")));
        });
        route("GET", "/api/v1/agent/store/([^/]+)/install", (r, m) -> {
            JsonObject a = agent(m.group(1));
            if (!listed(a, "compatible_models", r.q("robot_model"))) throw new Fail(40003, "This agent does not run on " + r.q("robot_model"));
            String want = r.q("version");
            if (want != null && !want.isEmpty() && !want.equals(str(a, "version"))) throw new Fail(40400, "No such version: " + want);
            String id = str(a, "agent_id");
            return ok(obj("agent_id", id, "compatible_models", a.get("compatible_models"), "version", str(a, "version"),
                    "package_url", baseUrl() + "files/" + packagePath(a), "package_size", packageSize(a), "sha256", agentSha256.get(id),
                    "min_api_level", a.get("min_api_level"), "compile_api_level", a.get("compile_api_level"),
                    "package_type", str(a, "package_type"), "name", loc(a.get("name"), r.zh()), "icon", baseUrl() + "files/agents/" + id + "/icon.png"));
        });
        route("GET", "/api/v1/agent/store/([^/]+)", (r, m) -> {
            JsonObject a = agent(m.group(1));
            String id = str(a, "agent_id");
            List<Object> gallery = new ArrayList<>();
            JsonArray g = a.getAsJsonArray("gallery");
            for (int i = 0; i < g.size(); i++)
                gallery.add(obj("type", "image", "url", baseUrl() + "files/agents/" + id + "/gallery-" + i + ".png",
                        "caption", loc(g.get(i).getAsJsonObject().get("caption"), r.zh())));
            return ok(obj("agent_id", id, "name", loc(a.get("name"), r.zh()), "brief_description", loc(a.get("brief_description"), r.zh()),
                    "introduction", loc(a.get("introduction"), r.zh()), "icon", baseUrl() + "files/agents/" + id + "/icon.png",
                    "developer_name", str(a, "developer_name"), "compatible_models", a.get("compatible_models"),
                    "min_api_level", a.get("min_api_level"), "version", str(a, "version"), "package_size", packageSize(a), "gallery", gallery,
                    "latest_changelog", obj("version", str(a, "version"), "changelog", loc(a.get("changelog"), r.zh()), "released_at", str(a, "released_at"))));
        });
    }

    // ── skill cloud and AI icons (SkillLibraryCloudApi) ─────────────────────────

    private Skill skill(Req r, String id) {
        Account a = user(r);
        Skill s = skills.get(Long.parseLong(id));
        if (s == null || !s.owner.equals(a.uuid)) throw new Fail(40400, "No such cloud skill: " + id);
        return s;
    }
    private Map<String, Object> skillJson(Skill s) {
        String icon = "";
        if (!s.iconPath.isEmpty() && files.containsKey("skills/" + s.id + "/v" + s.version + "/" + s.iconPath))
            icon = baseUrl() + "files/skills/" + s.id + "/v" + s.version + "/" + s.iconPath;
        return obj("skill_id", s.id, "manifest_id", s.manifestId, "name", s.name, "locale_name", obj("en", s.nameEn, "zh", s.nameZh),
                "icon_url", icon, "icon_filename", s.iconPath, "description", s.description, "skill_type", s.skillType,
                "capability_type", s.capabilityType, "robot_models", s.robotModels, "version", s.version,
                "created_at", s.createdAt, "updated_at", s.updatedAt);
    }
    /** Stores a skill's package as its current version and serves its icon file from it. */
    private void setPackage(Skill s, byte[] pkg) throws IOException {
        s.packageKey = "skills/" + s.id + "/v" + s.version + ".zip";
        objects.put(SKILL_BUCKET + "/" + s.packageKey, pkg);
        byte[] icon = s.iconPath.isEmpty() ? null : unzip(pkg).get(s.iconPath);
        if (icon != null) files.put("skills/" + s.id + "/v" + s.version + "/" + s.iconPath,
                new StoredFile(s.iconPath.endsWith(".png") ? "image/png" : "image/jpeg", icon));
        s.updatedAt = now();
    }
    private void checkVersion(Skill s, JsonObject b) {
        if (!b.has("expected_version") || b.get("expected_version").getAsInt() != s.version)
            throw new Fail(40900, "The cloud skill was changed elsewhere (version " + s.version + ")");
    }
    /** The verification of an uploaded package: pending until the bytes are there, then checked and read. */
    private String verify(SkillPackage p) throws IOException {
        if (p.skill != null) return "verified";
        byte[] pkg = objects.get(SKILL_BUCKET + "/" + p.key);
        if (pkg == null) return "pending";
        if (pkg.length != p.size) return "size_mismatch";
        byte[] md5 = md5Bytes(p.md5);
        if (md5 != null && !Arrays.equals(md5, digest("MD5", pkg))) return "hash_mismatch";
        Map<String, byte[]> entries;
        try { entries = unzip(pkg); } catch (IOException e) { return "invalid_zip"; }
        if (entries.isEmpty()) return "invalid_zip";
        Skill s = new Skill();
        String manifest = entries.keySet().stream().filter(k -> k.equals("manifest.json") || k.endsWith("/manifest.json"))
                .min(Comparator.comparingInt(String::length)).orElse(null);
        if (manifest != null) {
            JsonObject mf;
            try { mf = JsonParser.parseString(new String(entries.get(manifest), StandardCharsets.UTF_8)).getAsJsonObject(); }
            catch (RuntimeException e) { return "manifest_error"; }
            s.manifestId = str(mf, mf.has("manifest_id") ? "manifest_id" : "id");
            JsonElement names = mf.has("locale_name") ? mf.get("locale_name") : mf.get("name");
            s.nameEn = loc(names, false);
            s.nameZh = loc(names, true);
            s.description = loc(mf.get("description"), false);
            s.skillType = str(mf, "skill_type");
            s.capabilityType = str(mf, "capability_type");
            s.iconPath = entries.containsKey(str(mf, "icon")) ? str(mf, "icon") : "";
            if (mf.get("robot_models") instanceof JsonArray a) a.forEach(x -> s.robotModels.add(x.getAsString()));
        }
        s.id = p.skillId;
        s.owner = p.owner;
        s.version = 1;
        s.name = s.nameEn.isEmpty() ? "Skill " + s.id : s.nameEn;
        s.createdAt = now();
        setPackage(s, pkg);
        skills.put(s.id, s);
        p.skill = s;
        return "verified";
    }

    private void skillRoutes() {
        String base = "/api/v1/skill-library";
        route("GET", base + "/skills", (r, m) -> {
            Account a = user(r);
            String search = Objects.requireNonNullElse(r.q("search"), "").toLowerCase();
            List<Skill> found = new ArrayList<>();
            for (Skill s : skills.values()) {
                if (!s.owner.equals(a.uuid)) continue;
                if (r.q("skill_type") != null && !r.q("skill_type").equals(s.skillType)) continue;
                if (r.q("capability_type") != null && !r.q("capability_type").equals(s.capabilityType)) continue;
                if (r.q("robot_model") != null && !s.robotModels.isEmpty() && !s.robotModels.contains(r.q("robot_model"))) continue;
                if (!search.isEmpty() && !(s.name + " " + s.nameEn + " " + s.nameZh).toLowerCase().contains(search)) continue;
                found.add(s);
            }
            found.sort(Comparator.comparing((Skill s) -> s.updatedAt).reversed());
            int page = intQ(r, "page", 1), size = Math.min(intQ(r, "page_size", 20), 100);
            int from = Math.min((page - 1) * size, found.size());
            List<Object> list = new ArrayList<>();
            for (Skill s : found.subList(from, Math.min(from + size, found.size()))) list.add(skillJson(s));
            return ok(obj("list", list, "pagination", pagination(page, size, found.size())));
        });
        route("PATCH", base + "/skills/(\\d+)", (r, m) -> {
            Skill s = skill(r, m.group(1));
            JsonObject b = r.json();
            checkVersion(s, b);
            Map<String, byte[]> entries = unzip(objects.get(SKILL_BUCKET + "/" + s.packageKey));
            boolean changed = false;
            if (b.get("file_upload_ids") instanceof JsonArray ids) for (JsonElement e : ids) {
                FileUpload f = fileUploads.get(e.getAsLong());
                byte[] bytes = f == null ? null : objects.get(SKILL_BUCKET + "/" + f.key);
                if (f == null || f.skillId != s.id || bytes == null) throw new Fail(40001, "File upload " + e + " was not received");
                byte[] md5 = md5Bytes(f.md5);
                if (bytes.length != f.size || (md5 != null && !Arrays.equals(md5, digest("MD5", bytes))))
                    throw new Fail(40002, "File upload " + e + " does not match its size or md5");
                entries.put(f.archivePath, bytes);
                changed = true;
            }
            if (b.get("delete_paths") instanceof JsonArray del) for (JsonElement e : del) changed |= entries.remove(e.getAsString()) != null;
            if (b.get("locale_name") instanceof JsonObject ln) {
                s.nameEn = str(ln, "en");
                s.nameZh = str(ln, "zh");
                if (!s.nameEn.isEmpty()) s.name = s.nameEn;
                changed = true;
            }
            if (b.has("icon_path") && !b.get("icon_path").isJsonNull()) {
                if (!entries.containsKey(str(b, "icon_path"))) throw new Fail(40000, "icon_path is not in the skill: " + str(b, "icon_path"));
                s.iconPath = str(b, "icon_path");
                changed = true;
            }
            if (changed) {
                s.version++;
                setPackage(s, zip(entries));
            }
            return ok(skillJson(s));
        });
        route("DELETE", base + "/skills/(\\d+)", (r, m) -> {
            Skill s = skill(r, m.group(1));
            skills.remove(s.id);
            return ok(obj("skill_id", s.id, "deleted", true));
        });
        route("POST", base + "/skills/(\\d+)/copy", (r, m) -> {
            Skill from = skill(r, m.group(1));
            Skill s = new Skill();
            s.id = nextSkillId++;
            s.owner = from.owner;
            s.version = 1;
            s.manifestId = from.manifestId;
            s.name = from.name;
            s.nameEn = from.nameEn;
            s.nameZh = from.nameZh;
            s.description = from.description;
            s.skillType = from.skillType;
            s.capabilityType = from.capabilityType;
            s.iconPath = from.iconPath;
            s.robotModels = new ArrayList<>(from.robotModels);
            s.createdAt = now();
            setPackage(s, objects.get(SKILL_BUCKET + "/" + from.packageKey));
            skills.put(s.id, s);
            return ok(skillJson(s));
        });
        route("POST", base + "/ai-icons/generations", (r, m) -> {
            Account a = user(r);
            String name = str(r.json(), "skill_name").trim();
            int limit = data.has("ai_icon_daily_limit") ? data.get("ai_icon_daily_limit").getAsInt() : 10;
            String day = a.uuid + "/" + LocalDate.now();
            int used = aiIconsPerDay.getOrDefault(day, 0);
            long id = nextGenerationId++;
            if (name.isEmpty()) return ok(obj("generation_id", id, "status", "failed", "images", List.of(), "error_code", "invalid_prompt",
                    "detail", "skill_name is empty", "daily_limit", limit, "daily_remaining", limit - used));
            if (used >= limit) return ok(obj("generation_id", id, "status", "failed", "images", List.of(), "error_code", "daily_limit_exceeded",
                    "detail", "Daily limit of " + limit + " reached", "daily_limit", limit, "daily_remaining", 0));
            aiIconsPerDay.put(day, ++used);
            List<Object> images = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                int rgb = (name + "#" + id + "#" + i).hashCode() & 0xFFFFFF;
                files.put("ai-icons/" + id + "-" + i + ".png", new StoredFile("image/png", png(512, 512, rgb)));
                images.add(obj("url", baseUrl() + "files/ai-icons/" + id + "-" + i + ".png"));
            }
            return ok(obj("generation_id", id, "status", "succeeded", "images", images, "expires_at", Instant.now().getEpochSecond() + 3600,
                    "daily_limit", limit, "daily_remaining", limit - used));
        });
        route("POST", base + "/uploads", (r, m) -> {
            Account a = user(r);
            JsonObject b = r.json();
            SkillPackage p = new SkillPackage();
            p.id = nextPackageId++;
            p.skillId = nextSkillId++;
            p.owner = a.uuid;
            p.md5 = need(b, "content_md5");
            p.size = b.has("size_bytes") ? b.get("size_bytes").getAsLong() : 0;
            if (p.size <= 0 || md5Bytes(p.md5) == null) throw new Fail(40000, "content_md5 and a positive size_bytes are required");
            p.key = "uploads/" + p.id + "/package.zip";
            skillPackages.put(p.id, p);
            return ok(obj("skill_id", p.skillId, "package_id", p.id, "target_version", 1, "upload_method", "PUT",
                    "upload_url", presign(SKILL_BUCKET, p.key), "upload_headers", obj("Content-MD5", Base64.getEncoder().encodeToString(md5Bytes(p.md5))),
                    "expires_in", 3600));
        });
        route("GET", base + "/uploads/(\\d+)", (r, m) -> {
            Account a = user(r);
            SkillPackage p = skillPackages.get(Long.parseLong(m.group(1)));
            if (p == null || !p.owner.equals(a.uuid)) throw new Fail(40400, "No such upload: " + m.group(1));
            String status = verify(p);
            return ok(obj("package_id", p.id, "skill_id", p.skillId, "source", "app", "target_version", 1, "verify_status", status,
                    "error_code", status.equals("verified") || status.equals("pending") ? "" : status,
                    "error_detail", "", "skill", p.skill == null ? null : skillJson(p.skill)));
        });
        route("POST", base + "/skills/(\\d+)/file-uploads", (r, m) -> {
            Skill s = skill(r, m.group(1));
            JsonObject b = r.json();
            checkVersion(s, b);
            List<Object> uploads = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray("files")) {
                JsonObject f = e.getAsJsonObject();
                FileUpload u = new FileUpload();
                u.id = nextFileUploadId++;
                u.skillId = s.id;
                u.archivePath = need(f, "archive_path");
                u.md5 = str(f, "content_md5");
                u.size = f.get("size_bytes").getAsLong();
                u.key = "file-uploads/" + u.id;
                fileUploads.put(u.id, u);
                byte[] md5 = md5Bytes(u.md5);
                uploads.add(obj("file_upload_id", u.id, "archive_path", u.archivePath, "upload_url", presign(SKILL_BUCKET, u.key),
                        "upload_headers", md5 == null ? Map.of() : obj("Content-MD5", Base64.getEncoder().encodeToString(md5))));
            }
            return ok(obj("base_version", s.version, "upload_method", "PUT", "expires_in", 3600, "uploads", uploads));
        });
        route("GET", base + "/skills/(\\d+)/download", (r, m) -> {
            Skill s = skill(r, m.group(1));
            byte[] pkg = objects.get(SKILL_BUCKET + "/" + s.packageKey);
            return ok(obj("skill_id", s.id, "version", s.version, "content_md5", Base64.getEncoder().encodeToString(digest("MD5", pkg)),
                    "size_bytes", pkg.length, "download_url", presign(SKILL_BUCKET, s.packageKey), "expires_in", 3600,
                    "status", "ready", "retry_after", 0));
        });
    }

    // ── zip and PNG ─────────────────────────────────────────────────────────

    static Map<String, byte[]> unzip(byte[] zip) throws IOException {
        if (zip == null || zip.length < 4 || zip[0] != 'P' || zip[1] != 'K') throw new IOException("not a zip archive");
        Map<String, byte[]> out = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) if (!e.isDirectory()) out.put(e.getName(), in.readAllBytes());
        }
        return out;
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry z = new ZipEntry(e.getKey());
                z.setTime(0);
                out.putNextEntry(z);
                out.write(e.getValue());
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A PNG of one solid colour. */
    static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }
    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(RAW));
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(type.getBytes(RAW));
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    public static void main(String[] args) throws IOException {
        int port = 18080;
        Path dataFile = Path.of("stubs/cloud/cloud-data.json");
        List<String[]> seeded = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--data" -> dataFile = Path.of(args[++i]);
                case "--account" -> seeded.add(args[++i].split(":", 3));
                default -> port = Integer.parseInt(args[i]);
            }
        }
        CloudServer s = start(port, dataFile);
        for (String[] a : seeded) s.addAccount(a[0], a[1], a.length > 2 ? a[2] : "");
        System.out.println("cloud stand-in listening on " + s.baseUrl() + " (" + seeded.size() + " seeded account(s))");
    }
}
