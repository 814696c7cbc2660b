// Stand-in for the SDK's robot cloud on loopback: account (OAuth token, SMS code, register), protobuf RAPI, MQTT registry, gateway, device types, home proxy and usage collector over HTTP, with the moquette MQTT broker.
package com.qualerix.mobile.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB;
import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap.RapiReqPB;
import com.qualerix.mobile.lib.base.protobuf.RapiResPBWrap.RapiResPB;
import com.qualerix.mobile.lib.base.protobuf.RegisterReqPBWrap.RegisterReqPB;
import com.qualerix.mobile.lib.base.protobuf.RegisterResPBWrap.RegisterResPB;
import com.qualerix.mobile.lib.base.protobuf.ScodeReqPBWrap.ScodeReqPB;
import com.qualerix.mobile.lib.base.protobuf.ScodeResPBWrap.ScodeResPB;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps accounts, tokens, bound robots and their info namespaces, device types, chat cards and
 * ASR rules in memory. A robot binds itself here after Wi-Fi provisioning; {@link #bindDevice}
 * stands for that.
 */
public final class RobotCloud {

    /** One loopback address per cloud host, all on one port: the SDK picks its response parser by host. */
    static final String ACCOUNT = "127.0.0.1";
    static final String SMS = "127.0.0.2";
    static final String RAPI = "127.0.0.3";
    static final String GATEWAY = "127.0.0.4";
    static final String APP_SERVICE = "127.0.0.5";
    static final String ROBOT = "127.0.0.6";
    /** CAS and home suggestions */
    static final String CLOUD = "127.0.0.7";
    /** Service base (home proxy): its answers go to the caller as text, not through the CAS parser */
    static final String SERVICE_BASE = "127.0.0.8";
    private static RobotCloud shared;

    private final List<HttpServer> http = new ArrayList<>();
    private final int port;
    private final Server broker = new Server();
    private final int mqttPort;

    /** phone → md5 of the password, phone → user id */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    /** phone → last SMS code sent, phone → registration ticket given by the code check */
    private final Map<String, String> scodes = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    /** access or refresh token → user id */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** user id → robot id → robot, one JSON object per info namespace plus rokiId */
    private final Map<String, Map<String, JsonObject>> devices = new ConcurrentHashMap<>();
    /** device type id → type name; "qualerix" is the default type */
    private final Map<String, String> deviceTypes = new ConcurrentHashMap<>();
    /** user id → card messages the robots sent */
    private final Map<String, List<JsonObject>> cards = new ConcurrentHashMap<>();
    /** user id → ASR correction rules; rule ids come from one counter */
    private final Map<String, List<JsonObject>> rules = new ConcurrentHashMap<>();
    private final AtomicLong ruleIds = new AtomicLong();
    private final List<String> received = new CopyOnWriteArrayList<>();

    private RobotCloud() throws IOException {
        int bound = 0;
        deviceTypes.put("qualerix", "Qualerix");
        for (String host : new String[]{ACCOUNT, SMS, RAPI, GATEWAY, APP_SERVICE, ROBOT, CLOUD, SERVICE_BASE}) {
            HttpServer server = HttpServer.create(new InetSocketAddress(host, bound), 0);
            server.createContext("/", this::handle);
            server.start();
            http.add(server);
            bound = server.getAddress().getPort();
        }
        port = bound;
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName(ACCOUNT))) {
            mqttPort = free.getLocalPort();
        }
        properties.setProperty("port", String.valueOf(mqttPort));
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        broker.startServer(new MemoryConfig(properties), Collections.singletonList(new CardRecorder()));
    }

    /**
     * Starts the cloud once in this process and points the SDK's address settings
     * ("qualerix.url.*") at it, again on every call, as other servers may have taken them.
     */
    public static synchronized RobotCloud shared() throws IOException {
        if (shared == null) {
            shared = new RobotCloud();
        }
        shared.pointSettingsHere();
        return shared;
    }

    private void pointSettingsHere() {
        String account = "http://" + ACCOUNT + ":" + port;
        // The SMS, register and RAPI addresses are prefix + root domain + path; sandbox and daily
        // put a subdomain before the root domain and a port after it, none here.
        setting("rootDomain", String.valueOf(port));
        for (String name : new String[]{"sandboxSubdomain", "dailySubdomain", "accountSandboxPort",
                "accountDailyPort", "rapiSandboxPort", "rapiDailyPort"}) {
            setting(name, "");
        }
        setting("accountServicePrefix", "http://" + SMS + ":");
        setting("rapiServicePrefix", "http://" + RAPI + ":");
        setting("releaseAccountUrl", account);
        setting("devAccountUrl", account);
        for (String env : new String[]{"wormhole", "mqttDev"}) {
            setting(env + "RegistryByTokenUrl", account + "/api/registryByToken");
            setting(env + "AccountClientsUrl", account + "/api/getAccountClients");
            setting(env + "SocketUrl", mqttUrl());
        }
        setting("gateway", "http://" + GATEWAY + ":" + port);
        setting("appService", "http://" + APP_SERVICE + ":" + port);
        setting("robot", "http://" + ROBOT + ":" + port);
        for (String name : new String[]{"cas", "homeSuggestData"}) {
            setting(name, "http://" + CLOUD + ":" + port);
        }
        setting("serviceBase", "http://" + SERVICE_BASE + ":" + port);
        setting("utCollector", account + "/das-tracing-collection");
    }

    private static void setting(String name, String value) {
        System.setProperty("qualerix.url." + name, value);
    }

    /** "tcp://127.0.0.1:port" of the broker */
    public String mqttUrl() {
        return "tcp://127.0.0.1:" + mqttPort;
    }

    /** The SMS code last sent to a phone number, as its owner reads it. */
    public String lastScode(String phone) {
        return scodes.get(plainPhone(phone));
    }

    /** What a robot does once it is on Wi-Fi with the user id it was given over Bluetooth. */
    public void bindDevice(String userId, String rokiId, JsonObject basicInfo) {
        JsonObject device = new JsonObject();
        device.addProperty("rokiId", rokiId);
        device.add("basic_info", basicInfo);
        userDevices(userId).put(rokiId, device);
    }

    /** A device type that the cloud knows from now on: its id, as robots give it in basic_info, and its name. */
    public void addDeviceType(String typeId, String typeName) {
        deviceTypes.put(typeId, typeName);
    }

    /** The cards the user's robots have sent. */
    public List<JsonObject> cards(String userId) {
        return userCards(userId);
    }

    /** Paths and RAPI names received, in order. */
    public List<String> received() {
        return received;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        received.add(path);
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.endsWith("/scode.do")) {
                reply(exchange, 200, scode(ScodeReqPB.parseFrom(body)).toByteArray());
            } else if (path.endsWith("/register.do")) {
                reply(exchange, 200, register(RegisterReqPB.parseFrom(body)).toByteArray());
            } else if (path.endsWith("/rapi.do")) {
                reply(exchange, 200, rapi(RapiReqPB.parseFrom(body)).toByteArray());
            } else if (path.endsWith("/oauth/token.do")) {
                json(exchange, token(params(exchange, body)));
            } else if (path.endsWith("/thirdCompany/bind.do")) {
                json(exchange, thirdPartyToken(params(exchange, body)));
            } else if (path.endsWith("/oauth/revoke.do")) {
                Map<String, String> params = params(exchange, body);
                String userId = accessTokens.remove(String.valueOf(params.get("token")));
                json(exchange, userId == null ? error(401, "invalid_token") : new JsonObject());
            } else if (path.endsWith("/registryByToken")) {
                json(exchange, registry(params(exchange, body)));
            } else if (path.endsWith("/tracingUpload")) {
                json(exchange, new JsonObject());
            } else if (path.endsWith("/v2/device/type_info_list")) {
                json(exchange, typeInfoList());
            } else if (path.endsWith("/app-proxy")) {
                json(exchange, appProxy(exchange.getRequestHeaders().getFirst("Authorization"), params(exchange, body)));
            } else if (path.contains("/asrc/RuleService/")) {
                json(exchange, asrRule(path.substring(path.lastIndexOf('/') + 1), params(exchange, body)));
            } else {
                json(exchange, error(404, "not_found"));
            }
        } catch (Exception e) {
            json(exchange, error(400, String.valueOf(e.getMessage())));
        }
    }

    private ScodeResPB scode(ScodeReqPB request) {
        String phone = plainPhone(request.getPhoneNum());
        ScodeResPB.Builder response = ScodeResPB.newBuilder();
        if (request.getReqType() == ScodeReqPB.ReqType.getScode) {
            // The code is a random six-digit number, zero-padded (4821 gives "004821"). It is only
            // kept in scodes for lastScode to read, and nothing reaches the phone, whereas an SMS
            // code service delivers the code by text message.
            scodes.put(phone, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
            return response.setSuccess(true).build();
        }
        if (!request.getScode().equals(scodes.get(phone))) {
            return response.setSuccess(false).setErrorCode(2001).setErrorMsg("SCODE_INVALID").build();
        }
        String ticket = UUID.randomUUID().toString();
        tickets.put(phone, ticket);
        return response.setSuccess(true).setResult(ticket).build();
    }

    private RegisterResPB register(RegisterReqPB request) throws Exception {
        String phone = plainPhone(request.getPhoneNum());
        RegisterResPB.Builder response = RegisterResPB.newBuilder();
        if (!request.getScode().equals(tickets.get(phone)) && !request.getScode().equals(scodes.get(phone))) {
            return response.setSuccess(false).setErrorCode(2001).setErrorMsg("SCODE_INVALID").build();
        }
        if (userIds.containsKey(phone)) {
            return response.setSuccess(false).setErrorCode(2002).setErrorMsg("USER_EXISTS").build();
        }
        passwords.put(phone, md5(request.getPasswd()));
        userIds.put(phone, "u" + phone);
        tickets.remove(phone);
        return response.setSuccess(true).build();
    }

    private JsonObject token(Map<String, String> params) {
        String grantType = params.get("grant_type");
        if ("refresh_token".equals(grantType)) {
            String userId = refreshTokens.remove(String.valueOf(params.get("refresh_token")));
            return userId == null ? error(401, "invalid_grant") : issueToken(userId);
        }
        String phone = plainPhone(params.get("username"));
        String password = passwords.get(phone);
        if (password == null || !password.equalsIgnoreCase(String.valueOf(params.get("password")))) {
            return error(401, "invalid_grant");
        }
        return issueToken(userIds.get(phone));
    }

    private JsonObject thirdPartyToken(Map<String, String> params) {
        String companyUserId = params.get("company_user_id");
        if (isEmpty(companyUserId) || isEmpty(params.get("token"))) {
            return error(401, "invalid_grant");
        }
        return issueToken("c" + companyUserId);
    }

    private JsonObject issueToken(String userId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        // expires_in tells the client 7200 seconds, but nothing here drops a token for its age. An
        // access token stays in accessTokens until it is revoked, and a refresh token until its
        // one use. Under OAuth 2.0, expires_in is the access token's lifetime in seconds, after
        // which the server refuses the token.
        token.addProperty("expires_in", 7200);
        token.addProperty("user_id", userId);
        return token;
    }

    private JsonObject registry(Map<String, String> params) {
        String userId = accessTokens.get(String.valueOf(params.get("token")));
        if (userId == null || !userId.equals(params.get("accountId"))) {
            return error(403, "invalid_token");
        }
        JsonObject result = new JsonObject();
        result.addProperty("username", userId + "-" + UUID.randomUUID().toString().substring(0, 8));
        result.addProperty("token", UUID.randomUUID().toString());
        return result;
    }

    private RapiResPB rapi(RapiReqPB request) {
        received.add(request.getApiName());
        String userId = accessTokens.get(request.getSessionId());
        if (userId == null) {
            return RapiResPB.newBuilder().setSuccess(false).setErrorCode(1001).setErrorMsg("SESSION_TIMEOUT").build();
        }
        Map<String, String> params = new HashMap<>();
        for (ParameterPB param : request.getParamList()) {
            params.put(param.getName(), param.getStringParam());
        }
        String api = request.getApiName();
        Map<String, JsonObject> mine = userDevices(userId);
        JsonObject device = params.containsKey("rokiId") ? mine.get(params.get("rokiId")) : null;
        String result;
        if (api.endsWith(".getLinkedrokis")) {
            JsonArray linked = new JsonArray();
            for (JsonObject robot : mine.values()) {
                JsonObject listed = robot.deepCopy();
                JsonElement nick = robot.getAsJsonObject("basic_info").get("nick");
                if (nick != null) {
                    listed.add("qualerixNick", nick);
                }
                linked.add(listed);
            }
            result = linked.toString();
        } else if (api.endsWith(".msg.queryMsg")) {
            result = queryCards(userId, JsonParser.parseString(params.get("queryMsg")).getAsJsonObject());
        } else if (api.endsWith(".getRokiInfos") || api.endsWith(".getRokiInfo")
                || api.endsWith(".storeRokiInfos") || api.endsWith(".updateLocationManual") || api.endsWith(".unbind")) {
            if (device == null) {
                return RapiResPB.newBuilder().setSuccess(false).setErrorCode(3001).setErrorMsg("DEVICE_NOT_BOUND").build();
            }
            result = deviceInfo(mine, device, api, params);
        } else {
            return RapiResPB.newBuilder().setSuccess(false).setErrorCode(404).setErrorMsg("not_found").build();
        }
        return RapiResPB.newBuilder().setSuccess(true).setResult(ParameterPB.newBuilder()
                .setName("result").setType(ParameterPB.ParaType.type_string).setStringParam(result)).build();
    }

    private String deviceInfo(Map<String, JsonObject> mine, JsonObject device, String api, Map<String, String> params) {
        String namespace = params.get("namespace");
        if (api.endsWith(".unbind")) {
            mine.remove(device.get("rokiId").getAsString());
            return "";
        }
        if (!device.has(namespace)) {
            device.add(namespace, new JsonObject());
        }
        JsonObject info = device.getAsJsonObject(namespace);
        if (api.endsWith(".storeRokiInfos") || api.endsWith(".updateLocationManual")) {
            String kvMap = params.containsKey("kvMap") ? params.get("kvMap") : params.get("locationJSON");
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(kvMap).getAsJsonObject().entrySet()) {
                info.add(entry.getKey(), entry.getValue());
            }
            return "";
        }
        if (api.endsWith(".getRokiInfos")) {
            return info.toString();
        }
        JsonElement value = info.get(params.get("key"));
        return value == null ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** Newest first, below maxDbId when it is not 0. */
    private String queryCards(String userId, JsonObject query) {
        int maxDbId = query.get("maxDbId").getAsInt();
        int pageSize = query.get("pageSize").getAsInt();
        JsonArray page = new JsonArray();
        List<JsonObject> list = userCards(userId);
        for (int i = list.size() - 1; i >= 0 && page.size() < pageSize; i--) {
            if (maxDbId == 0 || list.get(i).get("dbId").getAsInt() < maxDbId) {
                page.add(list.get(i));
            }
        }
        JsonObject result = new JsonObject();
        result.add("obj", page);
        return result.toString();
    }

    /** The app service's answer: code, and the types under "object" as a list. */
    private JsonObject typeInfoList() {
        JsonArray types = new JsonArray();
        for (Map.Entry<String, String> type : deviceTypes.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("typeId", type.getKey());
            info.addProperty("typeName", type.getValue());
            types.add(info);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", "SUCCESS");
        result.add("object", types);
        return result;
    }

    /** The home service's answer to a page's call: the session's user, the namespace and the params it was sent. */
    private JsonObject appProxy(String authorization, Map<String, String> params) {
        String userId = accessTokens.get(String.valueOf(authorization).replaceFirst("^USER_SESSION ", ""));
        if (userId == null) {
            return error(401, "invalid_session");
        }
        JsonObject result = new JsonObject();
        result.addProperty("userId", userId);
        result.addProperty("namespace", params.get("namespace"));
        result.add("params", JsonParser.parseString(params.get("params")));
        return result;
    }

    private JsonObject asrRule(String action, Map<String, String> params) {
        List<JsonObject> list = rules.computeIfAbsent(String.valueOf(params.get("accountId")),
                k -> new CopyOnWriteArrayList<JsonObject>());
        JsonObject result = new JsonObject();
        if ("create".equals(action)) {
            JsonObject rule = new JsonObject();
            rule.addProperty("ruleId", ruleIds.incrementAndGet());
            rule.addProperty("originText", params.get("originText"));
            rule.addProperty("targetText", params.get("targetText"));
            list.add(rule);
            result.add("rule", rule);
        } else if ("find".equals(action)) {
            for (JsonObject rule : list) {
                if (rule.get("originText").getAsString().equals(params.get("originText"))) {
                    result.add("rule", rule);
                }
            }
        } else if ("update".equals(action) || "delete".equals(action)) {
            // A delete sends only the rule id: the rule is found by its id among every account's.
            for (List<JsonObject> owned : rules.values()) {
                for (JsonObject rule : owned) {
                    if (rule.get("ruleId").getAsString().equals(params.get("ruleId"))) {
                        if ("delete".equals(action)) {
                            owned.remove(rule);
                        } else {
                            rule.addProperty("originText", params.get("originText"));
                            rule.addProperty("targetText", params.get("targetText"));
                        }
                        return result;
                    }
                }
            }
            return error(404, "not_found");
        } else if ("list".equals(action)) {
            JsonArray array = new JsonArray();
            for (JsonObject rule : list) {
                array.add(rule);
            }
            result.add("rules", array);
        }
        return result;
    }

    /** Keeps the "card" messages that robots publish to their users' topic u/<userId>/rc. */
    private final class CardRecorder extends AbstractInterceptHandler {
        @Override
        public String getID() {
            return "RobotCloudCards";
        }

        @Override
        public void onSessionLoopError(Throwable error) {
        }

        @Override
        public void onPublish(InterceptPublishMessage msg) {
            String[] topic = msg.getTopicName().split("/");
            ByteBuf payload = msg.getPayload();
            byte[] bytes = new byte[payload.readableBytes()];
            payload.getBytes(payload.readerIndex(), bytes);
            if (topic.length != 3 || !"u".equals(topic[0]) || !"rc".equals(topic[2])) {
                return;
            }
            JsonObject message = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!message.has("topic") || !"card".equalsIgnoreCase(message.get("topic").getAsString())) {
                return;
            }
            List<JsonObject> list = userCards(topic[1]);
            JsonObject card = new JsonObject();
            card.addProperty("dbId", list.size() + 1);
            card.addProperty("msgTxt", message.get("text").getAsString());
            card.addProperty("msgStamp", stampFormat().format(new Date()));
            list.add(card);
        }
    }

    /** ISO 8601 in UTC, a form the SDK's Gson reads into a Date. */
    private static SimpleDateFormat stampFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private Map<String, JsonObject> userDevices(String userId) {
        return devices.computeIfAbsent(userId, k -> new ConcurrentHashMap<String, JsonObject>());
    }

    private List<JsonObject> userCards(String userId) {
        return cards.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<JsonObject>());
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error", message);
        return error;
    }

    /** Form or JSON body, and the query string. */
    private static Map<String, String> params(HttpExchange exchange, byte[] body) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (contentType.contains("json") || text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            text = "";
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + text).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /** "+86-13800000000" and "13800000000" name the same account. */
    private static String plainPhone(String phone) {
        return phone == null ? "" : phone.substring(phone.lastIndexOf('-') + 1);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private void json(HttpExchange exchange, JsonObject json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        int status = json.has("error") ? json.get("code").getAsInt() : 200;
        reply(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
