/*
 * Backend stand-in for local runs and tests. It is not the company's server: one small
 * HTTP + WebSocket server on 127.0.0.1 (a free port, okhttp's MockWebServer with a Dispatcher)
 * that speaks the company server's API, serves the APK behind the update check and
 * the call-centre socket read by com.zhouyou.http.socket.MyWebSocketClient. Its state lives in
 * memory, seeded from stubs/backend/seed.json: it checks passwords and Bearer tokens, pages and
 * filters customers, stores key-customer marks, follow-up records and password changes, runs
 * in-line calls (line check and login, start, answer, hang-up) and keeps uploaded SIM call records
 * with their recordings.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import net.gotev.sipservice.SipServiceCommand;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

public final class BackendStub {
    /** The exact text LoginConflictInterceptor compares. */
    public static final String CONFLICT_MESSAGE = "您的账号在其它地方登陆，被强制退出";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String API = "/api/fe/asset";
    /** Held so the quieter level stays on MockWebServer's per-request log lines. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    /** One request as the stand-in received it (WebSocket text frames other than heartbeats too, method "WS"). */
    public static final class Received {
        public final String method, path, body;
        public final Headers headers;

        Received(String method, String path, Headers headers, String body) {
            this.method = method; this.path = path; this.headers = headers; this.body = body;
        }

        public String header(String name) { return headers.get(name); }

        public JsonObject json() { return parse(body); }

        @Override public String toString() { return method + " " + path + " " + body; }
    }

    /** A finished answer thrown from deep inside a handler (refusals, unknown customers). */
    private static final class Answer extends RuntimeException {
        final MockResponse response;
        private static final long serialVersionUID = 1L;
        Answer(MockResponse response) { super(null, null, false, false); this.response = response; }
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    /** Socket tokens accepted besides sign-in tokens; the in-line call endpoints (fetch login) add theirs here. */
    final Set<String> socketTokens = ConcurrentHashMap.newKeySet();
    /**
     * Rings the agent's SIP phone when an in-line call starts (the SIP stand-in, inside the app's
     * class loader in Robolectric tests); a caller whose app runs in another class loader may replace it.
     */
    public volatile Consumer<String> sipRinger = uri -> SipServiceCommand.simulateIncomingCall(null, uri);
    /** While true the call-centre socket refuses every connection (its server is down). */
    public volatile boolean socketDown;
    /** Milliseconds a started in-line call rings before the customer answers; negative: only answerCall answers. */
    public volatile long answerAfterMs = 2000;
    private final Timer timer = new Timer("stand-in calls", true);

    private final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();     // userName -> user
    private final Map<String, JsonObject> companies = new LinkedHashMap<>(); // companyId -> company
    private final Map<String, JsonObject> agents = new LinkedHashMap<>();    // agentId -> agent (+companyId)
    private final Map<String, JsonObject> customers = new LinkedHashMap<>(); // dfxId -> list item
    private final Map<String, JsonArray> links = new HashMap<>();            // dfxId -> phone links
    private final Map<String, String> extMessages = new HashMap<>();         // dfxId -> extMessage JSON text
    private final Set<String> complaintRisk = new HashSet<>();
    private final List<JsonObject> records = new ArrayList<>();             // follow-up records, oldest first
    private final Map<String, String> tokens = new HashMap<>();             // live token -> userName
    private final Set<String> replaced = new HashSet<>();                   // tokens of an earlier sign-in
    private final Map<String, String> lines = new HashMap<>();              // userName -> socket token of its line login
    private final List<JsonObject> calls = new ArrayList<>();               // in-line calls, oldest first
    private final List<JsonObject> callRecords = new ArrayList<>();         // uploaded SIM call records, oldest first
    private JsonObject version;
    private byte[] apk;
    private String baseUrl;

    private BackendStub(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(str(u, "userName"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            companies.put(str(c, "companyId"), c);
            for (JsonElement a : c.getAsJsonArray("agents")) {
                a.getAsJsonObject().addProperty("companyId", str(c, "companyId"));
                agents.put(str(a.getAsJsonObject(), "agentId"), a.getAsJsonObject());
            }
        }
        JsonObject defaults = seed.getAsJsonObject("customerDefaults");
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy(), agent = agents.get(str(c, "agentId"));
            String id = str(c, "dfxId");
            for (Map.Entry<String, JsonElement> d : defaults.entrySet()) if (!c.has(d.getKey())) c.add(d.getKey(), d.getValue());
            JsonArray own = new JsonArray();
            own.add(obj("realName", str(c, "customerName"), "phone", str(c, "customerPhone"), "sex", str(c, "customerSex"),
                    "type", "0".equals(str(agent, "businessType")) ? "主贷" : "本人"));
            if (c.has("phoneDisabled") && c.remove("phoneDisabled").getAsBoolean()) put(own.get(0).getAsJsonObject(), "status", 1);
            if (c.has("links")) own.addAll(c.remove("links").getAsJsonArray());
            for (int i = 0; i < own.size(); i++) {
                JsonObject l = own.get(i).getAsJsonObject();
                put(l, "linkId", id + "-" + (i + 1));
                put(l, "dfxId", id);
                put(l, "name", str(l, "realName"));
                if (!l.has("sex")) put(l, "sex", "男");
                if (!l.has("status")) put(l, "status", 0);
                put(l, "tags", new JsonArray());
                put(l, "addChannel", 1); put(l, "deletable", 0); put(l, "editable", 0);
                put(l, "riskWarnStatus", flag(c, "complaintRisk") ? 1 : 0);
                put(l, "createTime", daysAgo(30, 0));
            }
            links.put(id, own);
            if (c.has("ext")) extMessages.put(id, c.remove("ext").toString());
            if (c.has("complaintRisk") && c.remove("complaintRisk").getAsBoolean()) complaintRisk.add(id);
            put(c, "companyId", str(agent, "companyId"));
            put(c, "businessType", "0".equals(str(agent, "businessType")) ? 1 : 2);
            put(c, "lastArtificialAnswerTime", relative(c.remove("answerDaysAgo"), n));
            put(c, "lastOwnerKeepTime", relative(c.remove("keepDaysAgo"), n));
            put(c, "lastRobotKeepTime", relative(c.remove("robotDaysAgo"), n));
            put(c, "createTime", daysAgo(30, n));
            customers.put(id, c);
            n++;
        }
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject(), c = customers.get(str(r, "dfxId"));
            JsonObject seat = r.has("seatUser") ? users.get(str(r, "seatUser")) : null;
            JsonObject link = links.get(str(c, "dfxId")).get(0).getAsJsonObject();
            records.add(record(c, link, seat, r.get("callPlanType").getAsInt(), r.getAsJsonObject("showInfo"),
                    daysAgo(r.get("daysAgo").getAsInt(), 0), r.get("callDuration").getAsInt(), null, "1"));
        }
        records.sort(Comparator.comparing(r -> str(r, "callStartTime")));
        JsonObject v = seed.getAsJsonObject("version");
        publishVersion(v.get("versionCode").getAsInt(), str(v, "versionName"), v.get("forcedUpgrade").getAsBoolean());
    }

    // ---------------------------------------------------------------- public API

    /** Starts the stand-in on 127.0.0.1 with a free port, state seeded from seedJson. */
    public static BackendStub start(Path seedJson) throws IOException {
        return start(parse(new String(Files.readAllBytes(seedJson), StandardCharsets.UTF_8)));
    }

    /** Starts seeded from stubs/backend/seed.json as changed by edit, for data that the seed lacks. */
    public static BackendStub start(Consumer<JsonObject> edit) throws IOException {
        JsonObject seed = parse(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        edit.accept(seed);
        return start(seed);
    }

    private static BackendStub start(JsonObject seed) throws IOException {
        BackendStub stub = new BackendStub(seed);
        SERVER_LOG.setLevel(Level.WARNING);
        stub.server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest r) { return stub.handle(r); }
        });
        stub.server.start(InetAddress.getByName("127.0.0.1"), 0);
        stub.baseUrl = "http://127.0.0.1:" + stub.server.getPort();
        return stub;
    }

    /**
     * Starts with the seed at system property backend.seed, else stubs/backend/seed.json (from the project root).
     * System property backend.version=CODE:NAME[:forced] publishes that version at once (for the start).
     */
    public static BackendStub start() throws IOException {
        BackendStub stub = start(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
        String[] v = System.getProperty("backend.version", "").split(":");
        if (v.length > 1) stub.publishVersion(Integer.parseInt(v[0]), v[1], v.length > 2 && "forced".equals(v[2]));
        return stub;
    }

    /** http://127.0.0.1:PORT, without a trailing slash (the app appends paths starting with "/"). */
    public String baseUrl() { return baseUrl; }

    /** ws://127.0.0.1:PORT: the webSocketServer an in-line call login hands out; the app appends /socket.io/?... */
    public String socketUrl() { return "ws://127.0.0.1:" + server.getPort(); }

    public void shutdown() throws IOException {
        timer.cancel();
        for (WebSocket s : sockets) s.close(1001, "server shutdown");
        server.shutdown();
    }

    /** Every request received so far, oldest first. */
    public List<Received> requests() { return new ArrayList<>(received); }

    /** Sends 42["event",payload] to every open call-centre socket; returns how many got it. */
    public int pushEvent(String event, JsonObject payload) {
        JsonArray frame = new JsonArray();
        frame.add(event);
        frame.add(payload == null ? new JsonObject() : payload);
        int sent = 0;
        for (WebSocket s : sockets) if (s.send("42" + frame)) sent++;
        return sent;
    }

    /** In-line calls so far (copies), oldest first: callId, userName, dfxId, linkId, customerPhone, state ringing|answered|ended, times. */
    public synchronized List<JsonObject> calls() { return copies(calls); }

    /** Uploaded SIM call records (copies of the content items, plus type, uploadedBy and file {name, size, bytes in Base64} where a recording came), oldest first. */
    public synchronized List<JsonObject> callRecords() { return copies(callRecords); }

    /** Closes a workspace (seed.json may mark one "closed" too): the company list still names it, the company structure lists it no more. */
    public synchronized void closeWorkspace(String agentId) { agents.get(agentId).addProperty("closed", true); }

    /** Raises or clears a line alert (arrearsAlert, accountAlert, expiredAlert) of a company; seed.json may set them too. */
    public synchronized void setLineAlert(String companyId, String alert, boolean on) { companies.get(companyId).addProperty(alert, on); }

    /** The customer answers a ringing call (null: the latest): onAnswered goes out on the socket. */
    public synchronized boolean answerCall(String callId) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            JsonObject c = calls.get(i);
            if ((callId == null || callId.equals(str(c, "callId"))) && "ringing".equals(str(c, "state"))) {
                c.addProperty("state", "answered");
                c.addProperty("answerTime", LocalDateTime.now().format(TIME));
                pushEvent("onAnswered", obj("callId", str(c, "callId")));
                return true;
            }
        }
        return false;
    }

    /** Publishes a new app version behind the update check and its APK download. */
    public synchronized void publishVersion(int versionCode, String versionName, boolean forcedUpgrade) {
        apk = makeApk(versionName);
        version = seed.getAsJsonObject("version").deepCopy();
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", versionName);
        version.addProperty("forcedUpgrade", forcedUpgrade);
    }

    public static void main(String[] args) throws Exception {
        BackendStub stub = args.length > 0 ? start(Paths.get(args[0])) : start();
        System.out.println("Backend stand-in listening on " + stub.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try { stub.shutdown(); } catch (IOException ignored) { }
        }));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- dispatch

    private MockResponse handle(RecordedRequest r) {
        String body = r.getBody().clone().readUtf8();
        received.add(new Received(r.getMethod(), r.getPath(), r.getHeaders(), body));
        try {
            synchronized (this) {
                return route(r.getMethod(), r.getRequestUrl(), r, body);
            }
        } catch (Answer a) {
            return a.response;
        } catch (RuntimeException e) {
            return reply(500, fail(500, "stand-in error: " + e));
        }
    }

    private MockResponse route(String method, HttpUrl url, RecordedRequest r, String body) {
        String path = url.encodedPath();
        if (path.startsWith("/socket.io")) return socket(url, r);
        if ("GET".equals(method) && path.startsWith("/download/")) return download(path);
        switch (method + " " + path) {
            // Auth / account
            case "POST " + API + "/platform/oauth/token": return login(form(body));
            case "POST " + API + "/platform/user/initPassword": return initPassword(parse(body));
            case "GET " + API + "/platform/user/querySelfAllDetails": return selfDetails(user(r));
            case "GET " + API + "/platform/oauth/logout": { user(r); return logout(r); }
            // Company / agent
            case "POST " + API + "/userService/companyList": return companyList(user(r));
            case "POST " + API + "/userService/companyStructure": return companyStructure(user(r), url);
            case "POST " + API + "/userService/agentDetails": return agentDetails(user(r), url);
            // App update
            case "GET " + API + "/mobile/upgrade/config": return upgrade(user(r), url);
            // Dictionaries
            case "POST " + API + "/platform/dropDownList/listLastAnswerStatus": user(r); return ok(answerStatuses());
            case "GET " + API + "/custom/getDefault": user(r); return ok(obj("fieldDefineMap", seed.get("fieldDefineMap")));
            case "POST " + API + "/customerClassify/listClassify": seats(user(r), r); return ok(seed.get("classify"));
            case "POST " + API + "/platform/dropDownList/listColors": user(r); return ok(colors());
            // Customer center
            case "POST " + API + "/customerCenter/listCustomersInPage": return list(seats(user(r), r), parse(body));
            case "POST " + API + "/customerCenter/updateKeyCustomer": return keyCustomer(seats(user(r), r), parse(body));
            case "GET " + API + "/customerCenter/queryCustomerLink":
                return ok(links.get(str(customer(seats(user(r), r), url.queryParameter("dfxId")), "dfxId")));
            case "GET " + API + "/customerCenter/querySimpleCustomer": return simpleCustomer(seats(user(r), r), url);
            // Follow-up records
            case "POST " + API + "/keepRemarks/history": return history(seats(user(r), r), parse(body));
            case "POST " + API + "/keepRemarks/channelAdd": { JsonObject u = user(r); return channelAdd(u, seats(u, r), parse(body)); }
            // Calling
            case "POST " + API + "/data/desensitize/queryDesensitizeData": return desensitize(seats(user(r), r), parse(body));
            case "POST " + API + "/seat/call/preCheck": return preCheck(seats(user(r), r), parse(body));
            case "GET " + API + "/seat/operate/callPhone": return callPhone(seats(user(r), r), url);
            // In-line call (CallManager) and the SIM call record (CallRecordUploader)
            case "GET " + API + "/seat/operate/lineCheck": return lineCheck(seat(user(r), r));
            case "POST " + API + "/platform/user/postToken": { JsonObject u = user(r); seat(u, r); return lineLogin(u); }
            case "POST " + API + "/seat/operate/call": { JsonObject u = user(r); return startCall(u, seats(u, r), parse(body)); }
            case "POST " + API + "/seat/operate/hangup": return hangup(user(r), parse(body));
            case "POST " + API + "/seat/call/uploadRecord": { JsonObject u = user(r); seats(u, r); return uploadRecord(u, r, body); }
            default: return reply(404, fail(404, "Not Found: " + method + " " + path));
        }
    }

    // ---------------------------------------------------------------- auth / account

    private MockResponse login(Map<String, String> form) {
        if (!"password".equals(form.get("grant_type"))) return send(fail(400, "不支持的授权方式"));
        JsonObject u = users.get(form.getOrDefault("username", ""));
        if (u == null || !str(u, "password").equals(form.get("password"))) return send(fail(800002, "用户名或密码错误"));
        int level = u.get("passwordLevel").getAsInt();
        if (flag(u, "passwordExpired")) {
            JsonObject res = fail(600006, "密码已过期，请修改密码后重新登录");
            res.add("data", obj("token", null, "updatePassword", false, "passwordLevel", level));
            return send(res);
        }
        String name = str(u, "userName");
        for (Map.Entry<String, String> t : tokens.entrySet()) if (t.getValue().equals(name)) replaced.add(t.getKey());
        tokens.values().removeIf(name::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, name);
        return ok(obj("token", token, "tokenType", "bearer", "expiresIn", 604800, "userName", name,
                "updatePassword", flag(u, "updatePassword"), "passwordLevel", level));
    }

    private MockResponse initPassword(JsonObject b) {
        JsonObject dto = b.has("userDTO") && b.get("userDTO").isJsonObject() ? b.getAsJsonObject("userDTO") : new JsonObject();
        JsonObject u = users.get(String.valueOf(str(dto, "userName")));
        String old = str(b, "oldPassword"), fresh = str(b, "newPassword"), confirm = str(b, "password");
        if (u == null) return send(fail(800002, "用户不存在"));
        if (!str(u, "password").equals(old)) return send(fail(800003, "原密码错误"));
        if (fresh == null || fresh.isEmpty() || !fresh.equals(confirm)) return send(fail(800004, "两次输入的新密码不一致"));
        if (fresh.equals(old)) return send(fail(800005, "新密码不能与原密码相同"));
        int min = u.get("passwordLevel").getAsInt() == 2 ? 10 : 8, max = min == 10 ? 32 : 16;
        if (fresh.length() < min || fresh.length() > max) return send(fail(800006, "密码长度应为" + min + "-" + max + "位"));
        u.addProperty("password", fresh);
        u.addProperty("updatePassword", false);
        u.addProperty("passwordExpired", false);
        tokens.values().removeIf(str(u, "userName")::equals);
        return ok(JsonNull.INSTANCE);
    }

    /** The signed-in user of the request, or an answer: 302 + conflict JSON for a replaced token, else 401. */
    private JsonObject user(RecordedRequest r) {
        String token = token(r);
        if (token != null && tokens.containsKey(token)) return users.get(tokens.get(token));
        if (token != null && replaced.contains(token))
            throw new Answer(reply(302, fail(6000042, CONFLICT_MESSAGE)));
        throw new Answer(reply(401, fail(401, "未登录或登录已失效，请重新登录")));
    }

    private static String token(RecordedRequest r) {
        String h = r.getHeader("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    private MockResponse selfDetails(JsonObject u) {
        String first = u.getAsJsonArray("agents").get(0).getAsString();
        return ok(obj("id", u.get("id"), "userId", str(u, "id"), "userName", str(u, "userName"), "nickname", str(u, "nickname"),
                "tel", str(u, "tel"), "email", str(u, "userName") + "@example.com", "companyId", str(agents.get(first), "companyId"),
                "accountType", 1, "enabled", 1, "status", 1, "isDefault", 0, "editable", false, "recordState", 1,
                "roles", new JsonArray(), "createTime", daysAgo(90, 0)));
    }

    private MockResponse logout(RecordedRequest r) {
        tokens.remove(token(r));
        return ok(JsonNull.INSTANCE);
    }

    // ---------------------------------------------------------------- company / agent

    private MockResponse companyList(JsonObject u) {
        JsonArray list = new JsonArray();
        for (JsonObject c : companies.values()) {
            JsonArray own = agentList(u, str(c, "companyId"));
            if (own.size() == 0) continue;
            list.add(obj("companyId", str(c, "companyId"), "companyName", str(c, "companyName"),
                    "companyDescription", str(c, "companyDescription"), "companySuffix", str(c, "companySuffix"),
                    "email", str(c, "email"), "passwordLevel", c.get("passwordLevel"), "companyManager", false,
                    "singleAgent", own.size() == 1, "agentList", own));
        }
        return ok(obj("companyList", list, "systemManager", false));
    }

    private MockResponse companyStructure(JsonObject u, HttpUrl url) {
        JsonObject c = companies.get(String.valueOf(url.queryParameter("companyId")));
        JsonArray own = c == null ? new JsonArray() : agentList(u, str(c, "companyId"));
        if (own.size() == 0) return send(fail(500, "企业不存在或无权访问"));
        JsonArray open = new JsonArray();
        for (JsonElement a : own) if (!flag(agents.get(str(a.getAsJsonObject(), "agentId")), "closed")) open.add(a);
        return ok(obj("companyId", str(c, "companyId"), "companyName", str(c, "companyName"),
                "companyDescription", str(c, "companyDescription"), "companySuffix", str(c, "companySuffix"),
                "companyManager", false, "agentList", open));
    }

    private JsonArray agentList(JsonObject u, String companyId) {
        JsonArray list = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("agents")) {
            JsonObject a = agents.get(id.getAsString());
            if (a != null && companyId.equals(str(a, "companyId")))
                list.add(obj("agentId", str(a, "agentId"), "agentName", str(a, "agentName"), "businessType", str(a, "businessType"),
                        "agentDescription", str(a, "agentName"), "agentManager", false, "workbenchManager", false));
        }
        return list;
    }

    private MockResponse agentDetails(JsonObject u, HttpUrl url) {
        JsonObject a = agents.get(String.valueOf(url.queryParameter("agentId")));
        if (a == null || !member(u, str(a, "agentId")) || !str(a, "companyId").equals(url.queryParameter("companyId")))
            return send(fail(500, "空间不存在或无权访问"));
        JsonObject dto = obj("agentId", str(a, "agentId"), "agentName", str(a, "agentName"), "companyId", str(a, "companyId"),
                "businessType", str(a, "businessType"), "enabled", 1, "isDefault", 0, "allowCall", a.get("allowCall"),
                "enableKeepRemark", a.get("enableKeepRemark"), "enableExtDialingBar", a.get("enableExtDialingBar"),
                "enableListDialingBar", false, "enableSms", false, "enableCallIn", false, "enableAutoAnswer", false,
                "callTab", 1, "recordState", 1, "lineTypeList", new JsonArray());
        int level = a.get("desensitizeLevel").getAsInt();
        JsonArray config = new JsonArray();
        config.add(obj("key", "desensitizeCustomerPhone", "level", level, "canView", level == 1));
        return ok(obj("agentDTO", dto, "menuList", new JsonArray(), "desensitizeDTO", obj("configList", config)));
    }

    private static boolean member(JsonObject u, String agentId) {
        for (JsonElement e : u.getAsJsonArray("agents")) if (e.getAsString().equals(agentId)) return true;
        return false;
    }

    /** The request's workspace: the agentid header's, else the user's first. */
    private JsonObject seat(JsonObject u, RecordedRequest r) {
        Set<String> own = seats(u, r);
        return agents.get(own.size() == 1 ? own.iterator().next() : u.getAsJsonArray("agents").get(0).getAsString());
    }

    /** Agents whose customers the request may see: the agentid header's, else all of the user's. */
    private Set<String> seats(JsonObject u, RecordedRequest r) {
        String seat = r.getHeader("agentid");
        Set<String> set = new HashSet<>();
        if (seat == null || seat.isEmpty() || "null".equals(seat)) {
            for (JsonElement e : u.getAsJsonArray("agents")) set.add(e.getAsString());
        } else if (member(u, seat)) {
            set.add(seat);
        } else {
            throw new Answer(send(fail(403, "无权访问该空间")));
        }
        return set;
    }

    // ---------------------------------------------------------------- app update

    private MockResponse upgrade(JsonObject u, HttpUrl url) {
        String maker = String.valueOf(url.queryParameter("manufacturer"));
        boolean market = false;
        for (JsonElement m : version.getAsJsonArray("marketManufacturers")) market |= m.getAsString().equalsIgnoreCase(maker);
        return ok(obj("versionCode", version.get("versionCode"), "versionName", str(version, "versionName"),
                "versionDesc", str(version, "versionDesc"), "forcedUpgrade", version.get("forcedUpgrade"),
                "downloadSourceFromMarket", market, "appSize", String.format(Locale.ROOT, "%.3f", apk.length / 1048576.0),
                "downloadUrl", baseUrl + apkPath()));
    }

    private String apkPath() { return "/download/albedor-" + str(version, "versionName") + ".apk"; }

    private MockResponse download(String path) {
        if (!path.equals(apkPath())) return reply(404, fail(404, "Not Found: " + path));
        return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(apk));
    }

    /**
     * Builds a ZIP archive that holds one text entry and nothing else, so the download is not an
     * installable Android package. A real APK carries at least an AndroidManifest.xml, compiled
     * code and a signature, and Android's package installer refuses an archive without them.
     */
    private static byte[] makeApk(String versionName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/STAND-IN.txt"));
            StringBuilder text = new StringBuilder("APK payload of the backend stand-in, version " + versionName + "\n");
            for (int i = 0; i < 256; i++) text.append("block ").append(i).append(' ').append(Integer.toHexString(i * 0x9E3779B1)).append('\n');
            zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- dictionaries

    private JsonArray answerStatuses() {
        JsonArray list = new JsonArray();
        int order = 0;
        for (JsonElement e : seed.getAsJsonArray("answerStatuses")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            put(s, "checkable", true); put(s, "checked", false); put(s, "isSystem", true); put(s, "order", order++); put(s, "tip", null);
            list.add(s);
        }
        return list;
    }

    private JsonArray colors() {
        JsonArray list = new JsonArray();
        int order = 0;
        for (JsonElement e : seed.getAsJsonArray("colors")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            put(s, "checkable", true); put(s, "checked", false); put(s, "isSystem", false); put(s, "isMutex", false);
            put(s, "order", order++); put(s, "tip", null);
            list.add(s);
        }
        return list;
    }

    // ---------------------------------------------------------------- customer center

    private MockResponse list(Set<String> seats, JsonObject b) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime today = LocalDate.now().atStartOfDay();
        Set<String> statuses = strings(b, "customerStatus"), classes = strings(b, "customerClassifyId"), answers = strings(b, "lastAnswerStatus");
        String bt = str(b, "businessType"), fuzzy = str(b, "fuzzySearchParam"), remarks = str(b, "customerRemarks");
        String from = trim(str(b, "lastArtificialAnswerTimeStart")), to = trim(str(b, "lastArtificialAnswerTimeEnd"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : customers.values()) {
            if (!seats.contains(str(c, "agentId"))) continue;
            if (bt != null && !bt.isEmpty() && !bt.equals(str(c, "businessType"))) continue;
            if (!statuses.isEmpty() && !statuses.contains(str(c, "customerStatus"))) continue;
            if (!classes.isEmpty() && !classes.contains(String.valueOf(str(c, "customerClassifyId")))) continue;
            if (!answers.isEmpty() && (c.get("lastAnswerStatus").isJsonNull() || !answers.contains(String.valueOf(c.get("lastAnswerStatus").getAsInt())))) continue;
            String answered = str(c, "lastArtificialAnswerTime");
            if (from != null && (answered == null || answered.compareTo(from) < 0)) continue;
            if (to != null && (answered == null || answered.compareTo(to) > 0)) continue;
            if (b.has("keepRange") && !keepMatches(b.get("keepRange").getAsInt(), str(c, "lastOwnerKeepTime"), today)) continue;
            if (!inRange(c.get("overdueTime"), b.get("startOverdueTime"), b.get("endOverdueTime"))) continue;
            if (!inRange(c.get("overdueLoans"), b.get("startOverdueLoans"), b.get("endOverdueLoans"))) continue;
            if (remarks != null && !remarks.isEmpty() && !String.valueOf(str(c, "customerRemarks")).contains(remarks)) continue;
            if (fuzzy != null && !fuzzy.trim().isEmpty() && !fuzzyMatches(c, fuzzy.trim())) continue;
            hits.add(c);
        }
        boolean asc = "asc".equalsIgnoreCase(str(b, "order"));
        hits.sort((x, y) -> {
            String a = str(x, "lastArtificialAnswerTime"), z = str(y, "lastArtificialAnswerTime");
            if (a == null || z == null) return a == z ? str(x, "dfxId").compareTo(str(y, "dfxId")) : a == null ? 1 : -1;
            int cmp = asc ? a.compareTo(z) : z.compareTo(a);
            return cmp != 0 ? cmp : str(x, "dfxId").compareTo(str(y, "dfxId"));
        });
        int size = b.has("pageSize") ? Math.max(1, b.get("pageSize").getAsInt()) : 10;
        int page = Math.max(1, b.has("pageNo") ? b.get("pageNo").getAsInt() : b.has("current") ? b.get("current").getAsInt() : 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) items.add(hits.get(i).deepCopy());
        return ok(obj("pageNo", page, "pageSize", size, "rowCount", hits.size(),
                "pageCount", (hits.size() + size - 1) / size, "data", items));
    }

    /** keepRange: 1 followed up today, -N not followed up in the last N days (today included), 0 never. */
    private static boolean keepMatches(int range, String kept, LocalDateTime today) {
        LocalDateTime t = kept == null ? null : LocalDateTime.parse(kept, TIME);
        if (range == 0) return t == null;
        if (range > 0) return t != null && !t.isBefore(today.minusDays(range - 1));
        return t == null || t.isBefore(today.minusDays(-range - 1));
    }

    private static boolean inRange(JsonElement value, JsonElement start, JsonElement end) {
        if ((start == null || start.isJsonNull()) && (end == null || end.isJsonNull())) return true;
        if (value == null || value.isJsonNull()) return false;
        double v = value.getAsDouble();
        return (start == null || start.isJsonNull() || v >= start.getAsDouble()) && (end == null || end.isJsonNull() || v <= end.getAsDouble());
    }

    private boolean fuzzyMatches(JsonObject c, String q) {
        for (String f : new String[]{"customerName", "customerPhone", "customerId", "dfxId"})
            if (String.valueOf(str(c, f)).contains(q)) return true;
        for (JsonElement l : links.get(str(c, "dfxId"))) if (String.valueOf(str(l.getAsJsonObject(), "phone")).contains(q)) return true;
        return false;
    }

    private JsonObject customer(Set<String> seats, String dfxId) {
        JsonObject c = dfxId == null ? null : customers.get(dfxId);
        if (c == null || !seats.contains(str(c, "agentId"))) throw new Answer(send(fail(500, "客户不存在")));
        return c;
    }

    private JsonObject link(JsonObject c, String linkId) {
        for (JsonElement l : links.get(str(c, "dfxId"))) if (str(l.getAsJsonObject(), "linkId").equals(linkId)) return l.getAsJsonObject();
        throw new Answer(send(fail(500, "联系人不存在")));
    }

    private MockResponse keyCustomer(Set<String> seats, JsonObject b) {
        JsonObject c = customer(seats, str(b, "dfxId"));
        String key = str(b, "key");
        if (!"1".equals(key) && !"0".equals(key)) return send(fail(400, "key 只能为 0 或 1"));
        c.addProperty("keyCustomer", Integer.parseInt(key));
        return ok(JsonNull.INSTANCE);
    }

    private MockResponse simpleCustomer(Set<String> seats, HttpUrl url) {
        JsonObject d = customer(seats, url.queryParameter("dfxId")).deepCopy();
        d.addProperty("extMessage", extMessages.getOrDefault(str(d, "dfxId"), "{}"));
        for (JsonElement e : seed.getAsJsonArray("colors"))
            if (str(e.getAsJsonObject(), "itemId").equals(str(d, "colorId"))) d.addProperty("color", str(e.getAsJsonObject(), "showName"));
        return ok(d);
    }

    // ---------------------------------------------------------------- follow-up records

    private MockResponse history(Set<String> seats, JsonObject b) {
        String id = str(customer(seats, str(b, "dfxId")), "dfxId"), valid = str(b, "valid");
        JsonArray list = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject r = records.get(i);
            if (id.equals(str(r, "dfxId")) && (valid == null || valid.equals(str(r, "valid")))) {
                JsonObject out = r.deepCopy();
                out.remove("valid");
                list.add(out);
            }
        }
        return ok(list);
    }

    private MockResponse channelAdd(JsonObject u, Set<String> seats, JsonObject b) {
        JsonObject c = customer(seats, str(b, "dfxId")), link = link(c, str(b, "linkId"));
        JsonElement content = str(b, "remarksContent") == null ? new JsonObject() : parse(str(b, "remarksContent"));
        if (!content.isJsonObject()) return send(fail(400, "remarksContent 格式错误"));
        String callId = str(b, "callId");
        JsonObject show = content.getAsJsonObject();
        String now = LocalDateTime.now().format(TIME);
        JsonObject r = record(c, link, u, callId == null || callId.isEmpty() ? 8 : 10, show, now, 0, callId, show.size() > 0 ? "1" : "0");
        r.addProperty("subType", str(b, "subType"));
        records.add(r);
        if (show.size() > 0) c.addProperty("lastOwnerKeepTime", now);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject record(JsonObject c, JsonObject link, JsonObject seat, int type, JsonObject show, String time,
                              int duration, String callId, String valid) {
        return obj("dataId", UUID.randomUUID().toString(), "dfxId", str(c, "dfxId"), "agentId", str(c, "agentId"),
                "customerName", str(link, "realName"), "customerPhone", str(link, "phone"), "linkId", str(link, "linkId"),
                "callStartTime", time, "callDuration", duration, "sessionId", callId,
                "seatId", seat == null ? null : seat.get("id"), "seatName", seat == null ? null : str(seat, "nickname"),
                "recordLink", null, "showInfo", show, "callPlanType", type, "smsRecord", null, "valid", valid);
    }

    // ---------------------------------------------------------------- calling

    private MockResponse desensitize(Set<String> seats, JsonObject b) {
        JsonObject c = customer(seats, str(b, "dfxId")), link = link(c, str(b, "linkId"));
        int level = agents.get(str(c, "agentId")).get("desensitizeLevel").getAsInt();
        String phone = str(link, "phone");
        JsonArray out = new JsonArray();
        for (String view : strings(b, "viewList"))
            out.add(obj("key", view, "value", level == 1 || phone.length() < 7 ? phone
                    : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4)));
        return ok(out);
    }

    private MockResponse preCheck(Set<String> seats, JsonObject b) {
        JsonObject c = customer(seats, str(b, "dfxId")), link = link(c, str(b, "linkId"));
        if (!agents.get(str(c, "agentId")).get("allowCall").getAsBoolean()) return send(fail(500, "没有拨打电话权限！"));
        if (link.get("status").getAsInt() == 1) return send(fail(500, "号码在通讯录中被禁用!"));
        boolean risk = complaintRisk.contains(str(c, "dfxId"));
        JsonObject res = okBody(new JsonPrimitive(!risk));
        if (risk) res.addProperty("message", "该号码存在投诉风险");
        return send(res);
    }

    private MockResponse callPhone(Set<String> seats, HttpUrl url) {
        String number = url.queryParameter("calledNo");
        if (number == null || number.trim().isEmpty()) return send(fail(400, "请输入号码"));
        String bt = url.queryParameter("businessType");
        for (JsonObject c : customers.values()) {
            if (!seats.contains(str(c, "agentId")) || (bt != null && !bt.equals(str(c, "businessType")))) continue;
            for (JsonElement l : links.get(str(c, "dfxId")))
                if (number.trim().equals(str(l.getAsJsonObject(), "phone"))) return ok(c.deepCopy());
        }
        return send(fail(404, "未查询到该号码对应的客户"));
    }

    // ---------------------------------------------------------------- in-line call, call records

    private MockResponse lineCheck(JsonObject agent) {
        JsonObject c = companies.get(str(agent, "companyId"));
        return ok(obj("arrearsAlert", obj("alert", flag(c, "arrearsAlert")), "accountAlert", obj("alert", flag(c, "accountAlert")),
                "expiredAlert", obj("alert", flag(c, "expiredAlert"))));
    }

    /** A fresh line login: SIP account and TURN server on 127.0.0.1, this stand-in's socket with a new token. */
    private MockResponse lineLogin(JsonObject u) {
        String name = str(u, "userName"), token = UUID.randomUUID().toString().replace("-", "");
        String old = lines.put(name, token);
        if (old != null) socketTokens.remove(old);
        socketTokens.add(token);
        JsonArray ice = new JsonArray();
        ice.add(obj("urls", "turn:127.0.0.1:3478", "username", name, "credential", token.substring(0, 12)));
        return ok(obj("agentDn", "8" + str(u, "id"), "agentId", name + "@127.0.0.1", "agentPwd", token.substring(12, 24),
                "agentUserId", str(u, "id"), "sipServer", "sip://127.0.0.1:5060", "webSocketServer", socketUrl(),
                "webSocketToken", token, "iceServers", ice, "iceTransportPolicy", "relay", "iceCandidatePoolSize", 0,
                "userAgentString", "albedor-line-stand-in/1.0"));
    }

    private MockResponse startCall(JsonObject u, Set<String> seats, JsonObject b) {
        JsonObject c = customer(seats, str(b, "dfxId")), link = link(c, str(b, "linkId"));
        String name = str(u, "userName");
        if (!lines.containsKey(name)) return send(fail(500, "线路未登录"));
        if (!agents.get(str(c, "agentId")).get("allowCall").getAsBoolean()) return send(fail(500, "没有拨打电话权限！"));
        if (link.get("status").getAsInt() == 1) return send(fail(500, "号码在通讯录中被禁用!"));
        String id = UUID.randomUUID().toString().replace("-", "");
        calls.add(obj("callId", id, "userName", name, "agentId", str(c, "agentId"), "dfxId", str(c, "dfxId"),
                "linkId", str(link, "linkId"), "customerPhone", str(link, "phone"), "linkType", str(b, "linkType"),
                "callMode", str(b, "callMode"), "state", "ringing", "startTime", LocalDateTime.now().format(TIME),
                "answerTime", null, "endTime", null, "duration", 0));
        sipRinger.accept("sip:" + str(link, "phone") + "@127.0.0.1");
        long delay = answerAfterMs;
        if (delay >= 0) timer.schedule(new TimerTask() { @Override public void run() { answerCall(id); } }, delay);
        return ok(new JsonPrimitive(id));
    }

    /** Ends the given call (else the user's running one) and tells the socket onHangup, also when none was running. */
    private MockResponse hangup(JsonObject u, JsonObject b) {
        String name = str(u, "userName"), id = str(b, "callId");
        JsonObject call = null, running = null;
        for (JsonObject c : calls) {
            if (!name.equals(str(c, "userName"))) continue;
            if (str(c, "callId").equals(id)) call = c;
            if (str(c, "endTime") == null) running = c;
        }
        if (call == null) call = running;
        if (call != null && str(call, "endTime") == null) {
            LocalDateTime now = LocalDateTime.now();
            String answered = str(call, "answerTime");
            call.addProperty("state", "ended");
            call.addProperty("endTime", now.format(TIME));
            call.addProperty("duration", answered == null ? 0 : Duration.between(LocalDateTime.parse(answered, TIME), now).getSeconds());
        }
        pushEvent("onHangup", obj("callId", call == null ? null : str(call, "callId")));
        return ok(call == null ? JsonNull.INSTANCE : new JsonPrimitive(str(call, "callId")));
    }

    /** A SIM call's record: as JSON, or multipart with the record as JSON (part "record") and its recording (part "file"). */
    private MockResponse uploadRecord(JsonObject u, RecordedRequest r, String body) {
        String contentType = r.getHeader("Content-Type");
        Part file = null;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Map<String, Part> parts;
            try {
                parts = multipart(contentType, r.getBody());
            } catch (IOException | RuntimeException e) {
                return send(fail(400, "multipart 格式错误"));
            }
            file = parts.get("file");
            body = parts.containsKey("record") ? new String(parts.get("record").bytes, StandardCharsets.UTF_8) : null;
        }
        JsonObject b = parse(body);
        JsonElement content = b.get("content");
        if (content == null || !content.isJsonArray() || content.getAsJsonArray().size() == 0) return send(fail(400, "content 不能为空"));
        for (JsonElement e : content.getAsJsonArray())
            if (!e.isJsonObject() || str(e.getAsJsonObject(), "callId") == null) return send(fail(400, "callId 不能为空"));
        for (JsonElement e : content.getAsJsonArray()) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            record.addProperty("type", str(b, "type"));
            record.addProperty("uploadedBy", str(u, "userName"));
            if (file != null) record.add("file", obj("name", file.fileName, "size", file.bytes.length,
                    "bytes", Base64.getEncoder().encodeToString(file.bytes)));
            callRecords.add(record);
            System.out.println("   (stand-in received the call record of " + str(record, "customerPhone") + (file == null
                    ? ", no recording)" : ", recording " + file.fileName + ", " + file.bytes.length + " bytes)"));
        }
        return ok(JsonNull.INSTANCE);
    }

    /** One part of a multipart/form-data body: its file name (null for a plain field) and bytes. */
    private static final class Part {
        final String fileName;
        final byte[] bytes;
        Part(String fileName, byte[] bytes) { this.fileName = fileName; this.bytes = bytes; }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> multipart(String contentType, Buffer body) throws IOException {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!boundary.find()) throw new IOException("no boundary");
        ByteString delimiter = ByteString.encodeUtf8("\r\n--" + boundary.group(1));
        Buffer in = new Buffer().writeUtf8("\r\n");
        in.writeAll(body);
        in.skip(in.indexOf(delimiter) + delimiter.size());
        Map<String, Part> parts = new HashMap<>();
        while (!in.rangeEquals(0, ByteString.encodeUtf8("--"))) {
            in.readUtf8LineStrict(); // the rest of the delimiter's line
            String name = null, fileName = null;
            for (String line; !(line = in.readUtf8LineStrict()).isEmpty(); ) {
                Matcher m = Pattern.compile("\\b(name|filename)=\"([^\"]*)\"").matcher(line);
                while (m.find()) if ("name".equals(m.group(1))) name = m.group(2); else fileName = m.group(2);
            }
            parts.put(name, new Part(fileName, in.readByteArray(in.indexOf(delimiter))));
            in.skip(delimiter.size());
        }
        return parts;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- call-centre socket

    private MockResponse socket(HttpUrl url, RecordedRequest r) {
        String token = url.queryParameter("token");
        if (socketDown) return reply(503, fail(503, "call-centre socket down"));
        if (token == null || !(tokens.containsKey(token) || socketTokens.contains(token)))
            return reply(401, fail(401, "socket token 无效"));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                sockets.add(ws);
                ws.send("0{\"sid\":\"" + UUID.randomUUID() + "\",\"upgrades\":[],\"pingInterval\":5000,\"pingTimeout\":20000}");
                ws.send("40");
            }

            @Override public void onMessage(WebSocket ws, String text) {
                if ("2".equals(text)) { ws.send("3"); return; }
                received.add(new Received("WS", r.getPath(), r.getHeaders(), text));
            }

            @Override public void onClosing(WebSocket ws, int code, String reason) {
                sockets.remove(ws);
                ws.close(1000, null);
            }

            @Override public void onFailure(WebSocket ws, Throwable t, Response response) { sockets.remove(ws); }
        });
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    private static void put(JsonObject o, String key, Object v) {
        if (v == null) o.add(key, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
        else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
        else if (v instanceof Number) o.addProperty(key, (Number) v);
        else o.addProperty(key, v.toString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean flag(JsonObject o, String key) { return o.has(key) && o.get(key).getAsBoolean(); }

    private static Set<String> strings(JsonObject o, String key) {
        Set<String> set = new HashSet<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) set.add(x.getAsString());
        return set;
    }

    private static String trim(String s) { return s == null || s.trim().isEmpty() ? null : s.trim(); }

    private static JsonObject parse(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : obj("value", e);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** 09:00 + minute on that day; today's times stay in the past (and within today). */
    private static String daysAgo(int days, int minute) {
        LocalDateTime t = LocalDate.now().minusDays(days).atTime(9, 0).plusMinutes(minute), now = LocalDateTime.now();
        if (t.isAfter(now)) t = now.minusMinutes(minute + 1).isBefore(now.toLocalDate().atStartOfDay()) ? now : now.minusMinutes(minute + 1);
        return t.withNano(0).format(TIME);
    }

    private static Object relative(JsonElement days, int minute) {
        return days == null || days.isJsonNull() ? null : daysAgo(days.getAsInt(), minute);
    }

    private static JsonObject okBody(JsonElement data) {
        return obj("code", 200, "message", "success", "success", true, "data", data);
    }

    private static JsonObject fail(int code, String message) {
        return obj("code", code, "message", message, "success", false, "data", null);
    }

    /** HTTP 200, code 200 with data. */
    private static MockResponse ok(JsonElement data) { return reply(200, okBody(data)); }

    /** HTTP 200 with a body that carries its own code (errors the app reads from the JSON). */
    private static MockResponse send(JsonObject body) { return reply(200, body); }

    private static MockResponse reply(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(body.toString());
    }
}
