/*
 * Stand-in for the RideSync backend (the fuel-user, fuel-vehicle and fuel-rides services the app's
 * Retrofit services call): not the real server. A small working server on this machine that keeps
 * its state in memory: accounts with their passwords as the app sends them (MD5 hex), verification
 * codes (sent to an outbox instead of SMS/e-mail), slider captchas, tokens, the vehicle fleet and
 * bindings, settings, messages, electric fences, ride history, tracks, waypoints, favorites, teams,
 * OTA records, map orders and SIM top-ups, stored files. What one call stores, the next one reads.
 * Payment never succeeds: orders stay unpaid, so the map purchase, SIM top-up and rides trial gates
 * answer as they would for a user who has not paid: every account's rides trial is over and every
 * vehicle's SIM service has expired, unless a test stores another expiry time (POST /standin/expiry).
 *
 * Run: java -cp gson-2.10.1.jar stubs/backend/Backend.java [port] [--code-ttl=seconds]
 *      [--aes-key=key] [--mqtt-domain=host] [--mqtt-url=tcp://127.0.0.1:1883]
 *      (port 18090 = AppConfig's default; the MQTT broker, e.g. mosquitto, is the app's ridesync.mqttUrl)
 * Ready when GET http://127.0.0.1:<port>/standin/health answers 200.
 * --code-interval=seconds: the least time between two codes sent to one address (60 by default).
 * Stand-in only endpoints (the outside world): GET /standin/outbox?idcard= (last code sent),
 * POST /standin/vehicles {vin,...} (a T-box registered at the factory), POST /standin/rides {vin,...}
 * (a trip the T-box reports), POST /standin/messages {vin,messageType,title,content} (an alarm),
 * POST /standin/qrlogin (another device's login code: qrToken, qrCode) and GET /standin/qrlogin?qrToken= (its state),
 * POST /standin/places {name,longitude,latitude,context:[smallest..largest area]} (a place the Mapbox
 * geocoding paths, GET /geocoding/v5/mapbox.places/{query or lng,lat}.json, then find).
 */

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;

public class Backend {
    static final long DAY = 24L * 3600 * 1000;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    // settings
    static int port = 18090;
    static long codeTtlMs = 300_000;
    static String aesKey = System.getProperty("ridesync.aes.key", "RideSyncPayload1");
    static String mqttDomain = "127.0.0.1";
    static long codeIntervalMs = 60_000;

    // state
    static final Map<String, JsonObject> users = new LinkedHashMap<>();       // userId -> account
    static final Map<String, String> tokens = new HashMap<>();                 // access token -> userId
    static final Map<String, JsonObject> codes = new HashMap<>();              // idcard -> {code, expires, sent}
    static final List<JsonObject> outbox = new ArrayList<>();
    static final Map<String, Integer> captchas = new HashMap<>();              // captcha id -> slot x
    static final Set<String> passedCaptchas = new HashSet<>();                 // idcard that passed a captcha
    static final Map<String, JsonObject> vehicles = new LinkedHashMap<>();     // vehicleId -> vehicle
    static final List<JsonObject> messages = new ArrayList<>();
    static final Map<String, JsonObject> fences = new LinkedHashMap<>();
    static final Map<String, JsonObject> rides = new LinkedHashMap<>();        // T-box ride history
    static final Map<String, JsonObject> tracks = new LinkedHashMap<>();       // tracks recorded in the app
    static final Map<String, JsonObject> waypoints = new LinkedHashMap<>();
    static final Map<String, JsonObject> addresses = new LinkedHashMap<>();    // saved navigation addresses
    static final Map<String, JsonObject> teams = new LinkedHashMap<>();
    static final Map<String, JsonObject> orders = new LinkedHashMap<>();       // map orders and SIM top-ups
    static final Map<String, JsonObject> otaTasks = new HashMap<>();           // vehicleId -> task
    static final Map<String, JsonObject> settings = new HashMap<>();           // "kind:owner" -> settings
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, JsonObject> stsTokens = new HashMap<>();
    static final List<JsonObject> events = new ArrayList<>();
    static final List<JsonObject> places = new ArrayList<>();                  // the place gazetteer of geocoding
    static final List<JsonObject> reports = new ArrayList<>();                 // "the message is wrong" reports
    static final Map<String, JsonObject> qrLogins = new HashMap<>();           // login codes shown by other devices: qrToken -> state
    static long nextId = 1000;

    // ---------------------------------------------------------------- plumbing

    static class Fail extends RuntimeException {
        final String code;
        final int http;

        Fail(String code, String msg) { this(code, msg, 200); }

        Fail(String code, String msg, int http) { super(msg); this.code = code; this.http = http; }
    }

    static class Req {
        String method, path, token;
        Map<String, String> q = new HashMap<>(), p = new HashMap<>();
        Headers headers;
        byte[] raw = new byte[0];
        JsonObject user;

        JsonObject body() {
            JsonElement e = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray array() { return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonArray(); }

        String q(String k) { String v = q.get(k); return v == null || v.isEmpty() ? null : v; }

        String need(String k) {
            String v = q(k);
            if (v == null) throw new Fail("400", "missing parameter " + k);
            return v;
        }

        String uid() { return str(user, "userId"); }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern pattern, List<String> names, boolean open, Handler h) {}

    static final List<Route> routes = new ArrayList<>();

    static void on(String method, String path, boolean open, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile("/" + re), names, open, h));
    }

    static void on(String method, String path, Handler h) { on(method, path, false, h); }

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            if (a.startsWith("--code-ttl=")) codeTtlMs = Long.parseLong(a.substring(11)) * 1000;
            else if (a.startsWith("--aes-key=")) aesKey = a.substring(10);
            else if (a.startsWith("--mqtt-domain=")) mqttDomain = a.substring(14);
            else if (a.startsWith("--mqtt-url=")) mqttUrl = a.substring(11);
            else if (a.startsWith("--code-interval=")) codeIntervalMs = Long.parseLong(a.substring(16)) * 1000;
            else port = Integer.parseInt(a);
        }
        routes();
        seedFleet();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::serve);
        server.start();
        Thread bridge = new Thread(Backend::mqttBridge, "mqtt-bridge");
        bridge.setDaemon(true);
        bridge.start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    static void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        r.headers = ex.getRequestHeaders();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        r.raw = ex.getRequestBody().readAllBytes();
        r.token = r.headers.getFirst("token");
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object data;
            synchronized (Backend.class) {
                data = dispatch(r);
            }
            if (data instanceof byte[] bytes) {
                out = bytes;
                type = "application/octet-stream";
            } else out = GSON.toJson(envelope("0", "success", data)).getBytes(StandardCharsets.UTF_8);
        } catch (Fail f) {
            status = f.http;
            out = GSON.toJson(envelope(f.code, f.getMessage(), null)).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(envelope("500", String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    static Object dispatch(Req r) throws Exception {
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            for (int i = 0; i < route.names.size(); i++) r.p.put(route.names.get(i), dec(m.group(i + 1)));
            String uid = r.token == null ? null : tokens.get(r.token);
            r.user = uid == null ? null : users.get(uid);
            if (!route.open && r.user == null) throw new Fail("401", "login expired, please log in again", 401);
            return route.h.handle(r);
        }
        throw new Fail("404", "no such endpoint: " + r.method + " " + r.path, 404);
    }

    static JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("success", "0".equals(code));
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static String id() { return String.valueOf(++nextId); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String k, long dflt) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? dflt : e.getAsNumber().longValue();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    static String base() { return "http://127.0.0.1:" + port + "/"; }

    static String randomToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static JsonObject setting(String kind, String owner, Function<String, JsonObject> initial) {
        return settings.computeIfAbsent(kind + ":" + owner, k -> initial.apply(owner));
    }

    static String aesEncrypt(String json) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        byte[] enc = c.doFinal(json.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[16 + enc.length];
        System.arraycopy(iv, 0, all, 0, 16);
        System.arraycopy(enc, 0, all, 16, enc.length);
        return Base64.getEncoder().encodeToString(all);
    }

    static String aesDecrypt(String data) throws Exception {
        byte[] all = Base64.getDecoder().decode(data.trim());
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(Arrays.copyOf(all, 16)));
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    static <T> JsonArray page(List<T> list, long start, long size) {
        JsonArray a = new JsonArray();
        long from = Math.max(0, (start - 1) * size);
        for (long i = from; i < Math.min(list.size(), from + size); i++) a.add(GSON.toJsonTree(list.get((int) i)));
        return a;
    }

    // ---------------------------------------------------------------- accounts

    static String key(String idcard) { return idcard == null ? "" : idcard.trim().toLowerCase(Locale.ROOT); }

    static JsonObject userByIdcard(String idcard) {
        for (JsonObject u : users.values()) if (key(idcard).equals(key(str(u, "idcard"))) || key(idcard).equals(key(str(u, "email"))) || key(idcard).equals(key(str(u, "phone")))) return u;
        return null;
    }

    static void sendCode(String idcard) {
        if (idcard == null || idcard.isBlank()) throw new Fail("400", "phone or e-mail is required");
        JsonObject old = codes.get(key(idcard));
        if (old != null && System.currentTimeMillis() - num(old, "sent", 0) < codeIntervalMs)
            throw new Fail("1006", "a code was sent less than a minute ago, please wait");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        long now = System.currentTimeMillis();
        codes.put(key(idcard), obj("code", code, "sent", now, "expires", now + codeTtlMs));
        outbox.add(obj("idcard", idcard, "code", code, "time", now));
        System.out.println("verification code for " + idcard + ": " + code);
    }

    /** Checks the code sent to idcard; a used code is spent when consume is set. */
    static void checkCode(String idcard, String code, boolean consume) {
        JsonObject c = codes.get(key(idcard));
        if (c == null || code == null || !code.equals(str(c, "code"))) throw new Fail("1004", "the verification code is wrong");
        if (System.currentTimeMillis() > num(c, "expires", 0)) {
            codes.remove(key(idcard));
            throw new Fail("1005", "the verification code has expired");
        }
        if (consume) codes.remove(key(idcard));
    }

    static JsonObject loginBean(JsonObject u, boolean withToken) {
        JsonObject b = copy(u);
        b.remove("password");
        b.remove("createdAt");
        b.addProperty("isVip", myVehicles(str(u, "userId")).isEmpty() ? 0 : 1);
        b.remove("migrateStatus");
        b.addProperty("hasOldUser", "1".equals(str(u, "migrateStatus")) ? 1 : 0);     // an old account's data waits to be migrated
        b.addProperty("migratePopType", "1".equals(str(u, "migrateStatus")) ? 1 : 0);  // 1: the app asks the rider to migrate
        b.addProperty("googleMapEnable", true);
        if (withToken) {
            String token = randomToken();
            tokens.put(token, str(u, "userId"));
            b.add("tokenInfo", obj("accessToken", token, "tokenType", "bearer", "refreshToken", randomToken(), "scope", "app", "expiresIn", 30 * 24 * 3600));
            u.addProperty("lastLogin", System.currentTimeMillis());
        }
        return b;
    }

    static JsonObject migration(JsonObject u) {
        String status = Objects.requireNonNullElse(str(u, "migrateStatus"), "2");
        return obj("progress", "2".equals(status) ? "100" : "0", "status", status, "taskId", str(u, "userId"));
    }

    static void dropTokens(String uid, String keep) {
        tokens.entrySet().removeIf(e -> e.getValue().equals(uid) && !e.getKey().equals(keep));
    }

    // ---------------------------------------------------------------- vehicles

    static void seedFleet() {
        // The factory's register: vehicles whose T-box is known, ready to be bound by a rider.
        addVehicle(obj("vin", "LBRSTANDIN0000001", "vehicleName", "CL-X 700", "typeOfVehicle", "1", "typeOfProduct", 1, "energyType", "1"));
        addVehicle(obj("vin", "LBRSTANDIN0000002", "vehicleName", "MT 450", "typeOfVehicle", "1", "typeOfProduct", 1, "energyType", "1"));
        addVehicle(obj("vin", "LBRSTANDIN0000003", "vehicleName", "E-Kid 110", "typeOfVehicle", "2", "typeOfProduct", 2, "energyType", "2"));
    }

    static JsonObject addVehicle(JsonObject v) {
        String vin = str(v, "vin");
        if (vin == null || vin.isBlank()) throw new Fail("400", "vin is required");
        if (vehicleByVin(vin) != null) throw new Fail("2003", "vehicle already registered");
        JsonObject base = obj("vehicleId", id(), "vin", vin, "vehicleName", vin, "typeOfVehicle", "1", "typeOfProduct", 1, // 1 T-box, 2 youth (BLE key)
                "btMac", String.format("C0:FF:EE:%02X:%02X:%02X", RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256)),
                "tboxNumber", "TB" + vin.substring(Math.max(0, vin.length() - 13)), "tboxVersion", "1.0.0", "totalMileage", "0",
                "simServiceEnable", 1, "supportRemoteUnlock", true, "vcuLockState", true, "shareStatus", "0", "hasPermanent", 1,
                "upDownPowerStatus", 0, "tBoxState", 0, "areaNo", "US", "deviceState", "ONLINE", "kl", "0");
        merge(base, v);
        vehicles.put(str(base, "vehicleId"), base);
        return base;
    }

    static JsonObject vehicleByVin(String vin) {
        for (JsonObject v : vehicles.values()) if (vin != null && vin.trim().equalsIgnoreCase(str(v, "vin"))) return v;
        return null;
    }

    static List<JsonObject> myVehicles(String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : vehicles.values()) if (uid != null && uid.equals(str(v, "ownerId"))) l.add(v);
        return l;
    }

    /** The caller's vehicle by id (or by VIN, which several endpoints pass under the same name). */
    static JsonObject mine(Req r, String idOrVin) {
        JsonObject v = idOrVin == null ? null : vehicles.get(idOrVin);
        if (v == null) v = vehicleByVin(idOrVin);
        if (v == null || !r.uid().equals(str(v, "ownerId"))) throw new Fail("2001", "no such vehicle among yours");
        return v;
    }

    static JsonObject vehicleView(JsonObject v) {
        JsonObject o = copy(v);
        long expire = simExpireAt(v);
        o.addProperty("simRemainingDays", String.valueOf(Math.max(0, (expire - System.currentTimeMillis() + DAY - 1) / DAY)));
        o.addProperty("simExpire", System.currentTimeMillis() > expire ? "0" : "1"); // 0 = expired, as the screens read it
        o.addProperty("simExpireTime", String.valueOf(expire));
        o.addProperty("totalMileage", String.valueOf(totalMileage(str(v, "vehicleId"))));
        return o;
    }

    /** The end of the vehicle's SIM service: 0 (expired) unless a test stored one (standin/expiry). */
    static long simExpireAt(JsonObject v) { return num(v, "serviceExpireTime", 0); }

    static double totalMileage(String vehicleId) {
        double m = 0;
        for (JsonObject ride : rides.values()) if (vehicleId.equals(str(ride, "vehicleId"))) m += ride.get("rideMileage").getAsDouble();
        return Math.round(m * 10) / 10.0;
    }

    static void message(String uid, JsonObject v, String type, String messageType, String title, String content) {
        messages.add(obj("id", id(), "userId", uid, "vehicleId", v == null ? null : str(v, "vehicleId"), "vin", v == null ? null : str(v, "vin"),
                "vehicleNickName", v == null ? null : str(v, "vehicleName"), "type", type, "messageType", messageType, "title", title,
                "content", content, "detail", content, "pushTime", System.currentTimeMillis(), "read", false, "inexact", false));
    }

    static List<JsonObject> myMessages(String uid, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i);
            if (uid.equals(str(m, "userId")) && (type == null || type.equals(str(m, "type")))) l.add(m);
        }
        return l;
    }

    static JsonArray stateList(String vehicleId) {
        JsonObject s = setting("states", vehicleId, k -> {
            JsonArray a = new JsonArray();
            String[][] defaults = {{"1", "3"}, {"2", "3"}, {"3", "1"}, {"4", "4"}, {"5", ""}, {"6", "20"}, {"7", "3000"}, {"8", "30"},
                    {"9", ""}, {"10", ""}, {"11", "30"}, {"12", "20"}, {"19", ""}, {"20", ""}, {"21", ""}, {"22", ""}, {"23", ""}, {"24", ""}};
            for (String[] d : defaults) a.add(obj("type", d[0], "threshold", d[1], "enable", !d[1].isEmpty(), "vehicleId", k));
            return obj("list", a);
        });
        // type 7, the maintenance reminder: the interval (3000 km) less the mileage ridden since the last reset
        for (JsonElement e : s.getAsJsonArray("list")) if ("7".equals(str(e.getAsJsonObject(), "type")))
            e.getAsJsonObject().addProperty("threshold", String.valueOf(Math.max(0, Math.round((3000 - totalMileage(vehicleId) + (s.has("maintainedAt") ? s.get("maintainedAt").getAsDouble() : 0)) * 10) / 10.0)));
        return s.getAsJsonArray("list");
    }

    static JsonObject vehicleSet(String vehicleId) {
        return setting("vehicleSet", vehicleId, k -> obj("vehicleId", k, "reportLocation", "1", "beginnerMode", "2", "language", "0",
                "mileageUnit", "1", "temperatureUnit", "1", "timeFormat", "1", "functionLanguageBoList",
                List.of(Map.of("orderValue", "0", "shortName", "EN", "type", "1"), Map.of("orderValue", "1", "shortName", "中", "type", "1"))));
    }

    // ---------------------------------------------------------------- rides

    static List<JsonObject> ridesOf(String vehicleId, String from, String to) {
        from = day(from);
        to = day(to);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject ride : rides.values()) {
            if (!vehicleId.equals(str(ride, "vehicleId"))) continue;
            String day = str(ride, "dayTime");
            if (from != null && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (to != null && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            l.add(ride);
        }
        l.sort((a, b) -> Long.compare(num(b, "startTime", 0), num(a, "startTime", 0)));
        return l;
    }

    /** A date as "yyyy-MM-dd": the app sends either that or epoch milliseconds (the history list's month bounds). */
    static String day(String date) {
        return date != null && date.matches("\\d{11,}") ? LocalDate.ofInstant(Instant.ofEpochMilli(Long.parseLong(date)), ZoneId.systemDefault()).toString() : date;
    }

    static JsonObject addRide(JsonObject in) {
        JsonObject v = vehicleByVin(str(in, "vin"));
        if (v == null) throw new Fail("2001", "unknown vin");
        long end = num(in, "endTime", System.currentTimeMillis());
        long seconds = num(in, "ridingTimeSeconds", 1800);
        long start = num(in, "startTime", end - seconds * 1000);
        JsonObject ride = obj("id", id(), "vehicleId", str(v, "vehicleId"), "startTime", start, "endTime", end,
                "startAddr", Objects.requireNonNullElse(str(in, "startAddr"), "Start"), "endAddr", Objects.requireNonNullElse(str(in, "endAddr"), "End"),
                "rideMileage", in.has("rideMileage") ? in.get("rideMileage").getAsDouble() : 12.5, "ridingTimeSeconds", seconds,
                "ridingTime", (double) seconds, "maxSpeed", in.has("maxSpeed") ? in.get("maxSpeed").getAsDouble() : 60.0,
                "accelerationTimes", num(in, "accelerationTimes", 0), "brakesTimes", num(in, "brakesTimes", 0), "bendingTimes", num(in, "bendingTimes", 0),
                "dayTime", LocalDate.ofInstant(Instant.ofEpochMilli(start), ZoneId.systemDefault()).toString(),
                "trajectory", str(in, "trajectory"), "powerConsumption", str(in, "powerConsumption"));
        ride.addProperty("virtualTrackImage", str(in, "virtualTrackImage"));   // a virtual vehicle's trip picture
        rides.put(str(ride, "id"), ride);
        return ride;
    }

    static JsonObject rideSummary(List<JsonObject> list) {
        double mileage = 0, maxSpeed = 0;
        long seconds = 0, acc = 0, brakes = 0, bends = 0;
        for (JsonObject ride : list) {
            mileage += ride.get("rideMileage").getAsDouble();
            maxSpeed = Math.max(maxSpeed, ride.get("maxSpeed").getAsDouble());
            seconds += num(ride, "ridingTimeSeconds", 0);
            acc += num(ride, "accelerationTimes", 0);
            brakes += num(ride, "brakesTimes", 0);
            bends += num(ride, "bendingTimes", 0);
        }
        return obj("mileage", Math.round(mileage * 10) / 10.0, "maxSpeed", maxSpeed, "seconds", seconds, "acc", acc, "brakes", brakes, "bends", bends);
    }

    // ---------------------------------------------------------------- trial and purchase gates

    static JsonObject ridesTrial(JsonObject u) {
        long expire = num(u, "serviceExpireTime", 0); // over unless a test stored another end (standin/expiry)
        long now = System.currentTimeMillis();
        boolean paid = false; // no order is ever paid
        // hasPay: the rides map is a charged function (the app shows the trial and expiry gate only then);
        // an unpaid user is in the trial until it expires, then locked out.
        return obj("expireTime", expire, "hasExpire", !paid && now > expire, "hasTrial", !paid && now <= expire, "hasPay", true,
                "remainingDays", Math.max(0, (expire - now + DAY - 1) / DAY));
    }

    static JsonObject newOrder(Req r, String kind, String amount, JsonObject extra) {
        JsonObject o = obj("id", id(), "userId", r.uid(), "kind", kind, "payAmount", amount, "payState", "UNPAID",
                "payStateMessage", "Waiting for payment", "createDate", System.currentTimeMillis(), "refundAllowed", false,
                "clientSecret", "pi_" + randomToken() + "_secret_" + randomToken());
        merge(o, extra);
        orders.put(str(o, "id"), o);
        return o;
    }

    static JsonObject payRsp(JsonObject order) {
        return obj("clientSecret", str(order, "clientSecret"), "approve", base() + "standin/pay/approve?order=" + str(order, "id"));
    }

    static JsonObject order(Req r, String id) {
        JsonObject o = orders.get(id);
        if (o == null || !r.uid().equals(str(o, "userId"))) throw new Fail("3004", "no such order");
        return o;
    }

    // ---------------------------------------------------------------- captcha images

    static String png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static JsonObject captcha() throws IOException {
        int w = 300, h = 150, s = 50, x = 80 + RANDOM.nextInt(160), y = 20 + RANDOM.nextInt(80);
        BufferedImage bg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = bg.createGraphics();
        for (int i = 0; i < w; i += 10) {
            g.setColor(new Color(90 + RANDOM.nextInt(80), 120 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80)));
            g.fillRect(i, 0, 10, h);
        }
        g.setColor(new Color(0, 0, 0, 140));
        g.fillRect(x, y, s, s);
        BufferedImage slider = new BufferedImage(s, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D gs = slider.createGraphics();
        gs.setColor(new Color(255, 255, 255, 230));
        gs.fillRect(0, y, s, s);
        String id = randomToken();
        captchas.put(id, x);
        return obj("imageCaptchaId", id, "backgroundImage", png(bg), "backgroundImageWidth", w, "backgroundImageHeight", h,
                "sliderImage", png(slider), "sliderImageWidth", s, "sliderImageHeight", h);
    }

    /** The slider must end within 8 px (at the generated image's scale) of the gap. */
    static void checkCaptcha(JsonObject req) {
        Integer gap = captchas.remove(str(req, "imageCaptchaId"));
        JsonObject track = req.has("imageCaptchaTrackBO") && req.get("imageCaptchaTrackBO").isJsonObject() ? req.getAsJsonObject("imageCaptchaTrackBO") : null;
        JsonArray list = track == null || !track.has("trackList") || !track.get("trackList").isJsonArray() ? null : track.getAsJsonArray("trackList");
        if (gap == null || list == null || list.isEmpty()) throw new Fail("1014", "captcha check failed, please try again");
        JsonObject end = list.get(list.size() - 1).getAsJsonObject();
        double scale = 300.0 / Math.max(1, num(track, "bgImageWidth", 300));
        if (Math.abs(num(end, "x", -100) * scale - gap) > 8) throw new Fail("1014", "captcha check failed, please try again");
    }

    // ---------------------------------------------------------------- routes

    static void routes() {
        final String U = "fuel-user/serveruser/", V = "fuel-vehicle/servervehicle/", R = "fuel-rides/serverrides/";

        on("GET", "standin/health", true, r -> "ok");
        on("GET", "standin/reports", true, r -> reports); // what riders reported as wrong messages, for the maker's staff
        on("GET", "standin/outbox", true, r -> {
            for (int i = outbox.size() - 1; i >= 0; i--) if (key(r.need("idcard")).equals(key(str(outbox.get(i), "idcard")))) return outbox.get(i);
            throw new Fail("404", "nothing sent to " + r.q("idcard"));
        });
        on("POST", "standin/vehicles", true, r -> addVehicle(r.body()));
        // Test code only: the end of an account's rides trial or of a vehicle's SIM service, {"userId" or "vin", "expireTime"} (epoch ms).
        on("POST", "standin/expiry", true, r -> {
            JsonObject b = r.body(), o = b.has("vin") ? vehicleByVin(str(b, "vin")) : users.get(str(b, "userId"));
            if (o == null) throw new Fail("404", "no such account or vehicle");
            o.addProperty("serviceExpireTime", num(b, "expireTime", 0));
            return true;
        });
        // An account of the old platform whose data waits to be migrated: {"idcard", "password"} (MD5 hex, as the app sends it).
        on("POST", "standin/users/old", true, r -> {
            JsonObject b = r.body();
            String idcard = str(b, "idcard");
            if (userByIdcard(idcard) != null) throw new Fail("1003", "this account is already registered");
            boolean email = idcard.contains("@");
            JsonObject u = obj("userId", id(), "idcard", idcard, "idcardType", email ? "email" : "phone", "email", email ? idcard : null, "phone", email ? null : idcard,
                    "password", str(b, "password"), "nickName", "Rider" + (nextId % 10000), "gender", 2, "cancelStatus", 0, "noticeEnabled", 1, "migrateStatus", "1");
            users.put(str(u, "userId"), u);
            return str(u, "userId");
        });
        on("POST", "standin/rides", true, r -> addRide(r.body()));
        on("POST", "standin/messages", true, r -> {
            JsonObject b = r.body(), v = vehicleByVin(str(b, "vin"));
            if (v == null || str(v, "ownerId") == null) throw new Fail("2001", "vehicle is not bound");
            message(str(v, "ownerId"), v, "1001", Objects.requireNonNullElse(str(b, "messageType"), "EVENT_SHAKE"),
                    Objects.requireNonNullElse(str(b, "title"), "Vehicle alarm"), Objects.requireNonNullElse(str(b, "content"), "Your vehicle reported an alarm."));
            JsonObject m = messages.get(messages.size() - 1);
            for (String k : List.of("latitude", "longitude")) { // the alarm carries where the vehicle is (0: no position known)
                if (b.has(k)) v.add(k, b.get(k));
                m.addProperty(k, v.has(k) ? v.get(k).getAsDouble() : 0.0);
            }
            return true;
        });
        // A pop-up the operators publish for a screen position: {position, imageUrl, forward, forwardInfo}.
        on("POST", "standin/popwindow", true, r -> { contents.add(0, merge(obj("kind", "popwindow", "id", id(), "position", 0, "status", 1, "clickCount", 0), r.body())); return null; });
        // The T-box reports charging: {vin, bmsSoc, bmsCurrent, bmsVoltage, power, fullChargeTime (seconds)}.
        on("POST", "standin/charging", true, r -> {
            JsonObject b = r.body(), v = vehicleByVin(str(b, "vin"));
            if (v == null) throw new Fail("2001", "unknown vin");
            b.addProperty("chargeState", "1");
            merge(v, b);
            return true;
        });
        // A vehicle manual published for a model: {fileName, vehicleType (the model a vehicle's record names), content}.
        on("POST", "standin/manuals", true, r -> { JsonObject m = merge(obj("kind", "manual", "id", id(), "createTime", LocalDate.now().toString()), r.body()); contents.add(0, m); return m; });
        // Another device (a browser, the car) shows a login code; the app scans it, the rider confirms, the device polls.
        on("POST", "standin/qrlogin", true, r -> {
            String token = randomToken();
            qrLogins.put(token, obj("qrToken", token, "status", "WAITING"));
            return obj("qrToken", token, "qrCode", base() + U + "newlogin/scan?qrToken=" + token);
        });
        on("GET", "standin/qrlogin", true, r -> qrLogins.get(r.need("qrToken")));
        // The payment provider's approval page: the order stays unpaid.
        on("GET", "standin/pay/approve", true, r -> {
            JsonObject o = orders.get(r.need("order"));
            if (o == null) throw new Fail("404", "no such order", 404);
            return ("<html><body><p>Order " + str(o, "id") + ": " + str(o, "payStateMessage") + ". The payment cannot be made.</p></body></html>").getBytes(StandardCharsets.UTF_8);
        });

        // --- codes and captcha
        on("POST", U + "common/code/generate", true, r -> captcha());
        on("POST", U + "common/code/send_code_v2", true, r -> {
            JsonObject b = r.body();
            checkCaptcha(b);
            sendCode(str(b, "idcard"));
            return null;
        });
        on("POST", U + "common/code/send_code", true, r -> { sendCode(str(r.body(), "idcard")); return null; });
        on("POST", U + "code/send_code_v3", true, r -> { sendCode(str(r.body(), "idcard")); return null; });
        on("POST", U + "common/code/check_code", true, r -> {
            JsonObject b = r.body();
            checkCode(str(b, "idcard"), str(b, "verifyCode"), false);
            return null;
        });

        // --- accounts
        on("POST", U + "app/auth/user/register", true, r -> {
            JsonObject b = r.body();
            String idcard = str(b, "idcard"), password = str(b, "password");
            if (userByIdcard(idcard) != null) throw new Fail("1003", "this account is already registered");
            if (password == null || password.isEmpty()) throw new Fail("400", "password is required");
            checkCode(idcard, str(b, "verifyCode"), true);
            boolean email = "email".equals(str(b, "idcardType")) || idcard.contains("@");
            JsonObject u = obj("userId", id(), "idcard", idcard, "idcardType", email ? "email" : "phone", "email", email ? idcard : null,
                    "phone", email ? null : idcard, "areaCode", str(b, "areaCode"), "areaNo", str(b, "areaNo"), "password", password,
                    "nickName", "Rider" + (nextId % 10000), "gender", 2, "cancelStatus", 0, "noticeEnabled", 1, "createdAt", System.currentTimeMillis());
            users.put(str(u, "userId"), u);
            return loginBean(u, true);
        });
        on("POST", U + "app/migrate/oldUserCheck", true, r -> {
            JsonObject b = r.body();
            JsonObject u = userByIdcard(str(b, "idcard"));
            String password = str(b, "password");
            if (password != null && !password.isEmpty()) {
                if (u == null || !password.equals(str(u, "password"))) throw new Fail("1002", "the account or password is wrong");
            } else {
                if (u == null) throw new Fail("1007", "this account is not registered");
                checkCode(str(b, "idcard"), str(b, "verifyCode"), true);
            }
            if (num(u, "cancelStatus", 0) == 1) throw new Fail("1008", "this account has been cancelled");
            return loginBean(u, true);
        });
        on("POST", U + "app/auth/user/set_password", true, r -> {
            JsonObject b = r.body();
            JsonObject u = r.user != null ? r.user : userByIdcard(str(b, "idcard"));
            if (u == null) throw new Fail("1007", "this account is not registered");
            checkCode(r.user != null && str(b, "idcard") == null ? str(u, "idcard") : str(b, "idcard"), str(b, "verifyCode"), true);
            u.addProperty("password", str(b, "password"));
            dropTokens(str(u, "userId"), null);
            return loginBean(u, true);
        });
        on("POST", U + "app/auth/user/update_password", r -> {
            JsonObject b = r.body();
            if (!Objects.equals(str(b, "oldPassword"), str(r.user, "password"))) throw new Fail("1002", "the old password is wrong");
            r.user.addProperty("password", str(b, "newPassword"));
            dropTokens(r.uid(), r.token);
            return null;
        });
        on("GET", U + "app/auth/user/user_info", r -> loginBean(r.user, false));
        on("POST", U + "app/auth/user/update_info", r -> {
            JsonObject b = r.body();
            for (String k : List.of("birthday", "email", "firstName", "lastName", "nickName", "noticeEnabled", "phone", "photo", "realName", "gender"))
                if (b.has(k) && !b.get(k).isJsonNull()) r.user.add(k, b.get(k));
            return loginBean(r.user, false);
        });
        on("POST", U + "app/auth/user/bind_idcard", r -> {
            JsonObject b = r.body();
            String idcard = str(b, "idcard");
            JsonObject other = userByIdcard(idcard);
            if (other != null && other != r.user) throw new Fail("1003", "this account is already registered");
            checkCode(idcard, str(b, "verifyCode"), true);
            boolean email = "email".equals(str(b, "idcardType")) || idcard.contains("@");
            r.user.addProperty(email ? "email" : "phone", idcard);
            if (!email) r.user.addProperty("areaCode", str(b, "areaCode"));
            return null;
        });
        on("PUT", U + "app/auth/user/cancelUser", r -> { r.user.addProperty("cancelStatus", 2); return null; });
        on("PUT", U + "app/auth/user/cancelUser/password/V2", r -> {
            if (!Objects.equals(str(r.body(), "password"), str(r.user, "password"))) throw new Fail("1002", "the password is wrong");
            r.user.addProperty("cancelStatus", 2);
            return null;
        });
        on("PUT", U + "app/auth/user/cancelUser/code/V2", r -> {
            JsonObject b = r.body();
            checkCode(str(b, "idcard"), str(b, "verifyCode"), true);
            r.user.addProperty("cancelStatus", 2);
            return null;
        });
        on("PUT", U + "app/auth/user/cancelUser/del", r -> { r.user.addProperty("cancelStatus", 0); return null; });
        on("POST", U + "app/auth/user/user_device_id", r -> { r.user.add("pushDevice", r.body()); return null; });
        on("PUT", U + "app/auth/user/clear_user_push_device", true, r -> {
            // Sent by the app after it dropped the login, so the device id (not a token) names it.
            String device = str(r.body(), "deviceId");
            for (JsonObject u : users.values())
                if (u.has("pushDevice") && Objects.equals(device, str(u.getAsJsonObject("pushDevice"), "deviceId"))) u.remove("pushDevice");
            return null;
        });
        on("POST", U + "app/auth/user/change_language", r -> { r.user.addProperty("language", str(r.body(), "language")); return null; });
        on("POST", U + "app/auth/user/updateUserAreaNo", r -> { r.user.addProperty("areaNo", str(r.body(), "areaNo")); return null; });
        on("PUT", U + "app/user/timezone", r -> { r.user.addProperty("timezone", r.q("offset")); return null; });
        on("GET", U + "app/auth/user/getMqttUserInfo", r -> {
            // One device per account: when another device asks, the previous one is told it was logged in elsewhere.
            String machine = r.need("machineCode"), before = str(r.user, "machineCode");
            if (before != null && !before.equals(machine))
                mqttPublish("cfmotoride/service/user/" + r.uid() + before + "/post", GSON.toJson(obj("type", "loginByOthers", "time", System.currentTimeMillis())));
            r.user.addProperty("machineCode", machine);
            r.user.addProperty("iotId", r.uid() + machine);
            return aesEncrypt(GSON.toJson(obj("username", "app_" + r.uid(),
                    "password", str(setting("mqtt", r.uid(), k -> obj("password", randomToken())), "password"),
                    "iotId", r.uid() + machine, "domain", mqttDomain)));
        });
        on("GET", U + "app/auth/user/getAreaCode", true, r -> areas());
        on("GET", U + "app/auth/user/getLoginArea", true, r -> areas());
        on("GET", U + "api/migrate/oldUserCheck", r -> aesEncrypt(GSON.toJson(obj("hasOldUser", loginBean(r.user, false).get("hasOldUser")))));
        // Status as the app reads it: "1" while an old account's data waits, "2" once migrated (or nothing to migrate).
        on("POST", U + "app/migrate/userDataMigrate", r -> { r.user.addProperty("migrateStatus", "2"); return migration(r.user); });
        on("GET", U + "app/migrate/migrateProgress", r -> migration(r.user));
        on("GET", U + "newlogin/scan", r -> {   // the address a login code carries
            JsonObject c = qrLogins.get(r.need("qrToken"));
            if (c == null) return obj("resultCode", "4000", "resultMsg", "This login code is not valid.");
            if (!"WAITING".equals(str(c, "status"))) return obj("resultCode", "4001", "resultMsg", "This login code was already used.");
            c.addProperty("status", "SCANNED");
            c.addProperty("userId", r.uid());
            return obj("resultCode", "0", "qrToken", str(c, "qrToken"));
        });
        on("POST", U + "newlogin/confirm", r -> {
            JsonObject b = r.body(), c = qrLogins.get(str(b, "qrToken"));
            if (c == null || !"SCANNED".equals(str(c, "status")) || !r.uid().equals(str(c, "userId"))) throw new Fail("4000", "this login code is not valid");
            c.addProperty("status", bool(b, "confirmed") ? "CONFIRMED" : "REFUSED");
            if (!bool(b, "confirmed")) throw new Fail("4002", "the login was refused");
            c.add("login", loginBean(r.user, true));   // the other device is logged in
            return null;
        });
        on("POST", U + "app/dbpoint/send", true, r -> {
            JsonObject e = r.body();
            String uuid = str(e, "uuid") != null ? str(e, "uuid") : UUID.randomUUID().toString();
            e.addProperty("uuid", uuid);
            e.addProperty("userId", r.user == null ? null : r.uid());
            events.add(e);
            return uuid;
        });
        on("GET", U + "app/popwindow", r -> {
            List<JsonObject> l = content("popwindow", "position", r.q("position") == null ? "0" : r.q("position"));
            return l.isEmpty() ? null : l.get(0);   // the newest one published for that position
        });
        on("PUT", U + "app/popwindow/{id}", r -> {
            for (JsonObject p : content("popwindow", "id", r.p.get("id"))) p.addProperty("clickCount", num(p, "clickCount", 0) + 1);
            return null;
        });
        on("GET", U + "app/evaluate/isSupport/vehicleUser", r -> !myVehicles(r.uid()).isEmpty() && setting("rating", r.uid(), k -> obj("selectId", -1)).get("selectId").getAsInt() < 0);
        on("GET", U + "app/evaluate/pop-up/copy", r -> obj("copyWriting", "How do you like riding with the app?"));
        on("GET", U + "app/evaluate/addSelectId", r -> {
            setting("rating", r.uid(), k -> obj("selectId", -1)).addProperty("selectId", Integer.parseInt(r.need("selectId")));
            return obj("copyWriting", "Thank you for your rating.");
        });
        on("GET", U + "sys/oss/s3/SignedUrl", r -> {
            String name = r.need("fileName").replaceAll("^/+", "");
            return obj("signedUrl", signedUrl(name), "urlImage", base() + "storage/" + name);
        });

        // --- configuration and content
        on("GET", V + "app/privacy/protocol", true, r -> {
            String area = r.q("areaNo") == null ? "US" : r.q("areaNo");
            return obj("areaNo", area, "language", "en", "userProtocolUrl", base() + "app/protocol/user?area=" + area,
                    "privacyProtocolUrl", base() + "app/protocol/privacy?area=" + area, "cancelProtocolUrl", base() + "app/protocol/cancel?area=" + area,
                    "remoteMessageProtocolUrl", base() + "app/protocol/remote?area=" + area, "tripartiteProtocolUrl", base() + "app/protocol/third?area=" + area);
        });
        on("GET", V + "app/configuration/list", true, r -> obj("ridesShow", true, "exhibitionShow", true));
        on("GET", V + "app/rides/configuration/module/show", true, r -> true);
        on("GET", V + "app/rides/configuration/offline/map/download", r -> !ridesTrial(r.user).get("hasExpire").getAsBoolean());
        on("GET", V + "app/rides/configuration/non/adult/charge/after/trial", r -> true);
        on("GET", V + "app/rides/free/time/time/expire", r -> ridesTrial(r.user));
        on("GET", V + "app/user/helptext", true, r -> obj("code", r.q("code"), "dictType", r.q("dictType"), "language", "en",
                "codeValue", "Help for " + r.q("dictType") + "/" + r.q("code"), "codeValueUrl", base() + "app/help-detail-" + r.q("code")));

        // --- vehicles
        on("GET", V + "app/vehicle/mine", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : myVehicles(r.uid())) a.add(vehicleView(v));
            return a;
        });
        on("GET", V + "app/vehicle/mine/location", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : myVehicles(r.uid())) a.add(obj("vehicleId", str(v, "vehicleId"), "vehicleName", str(v, "vehicleName"),
                    "latitude", v.has("latitude") ? v.get("latitude") : null, "longitude", v.has("longitude") ? v.get("longitude") : null));
            return a;
        });
        on("POST", V + "app/vehicle/bind-v3", r -> {
            JsonObject v = vehicleByVin(str(r.body(), "vin"));
            JsonObject rsp;
            if (v == null) throw new Fail("2001", "no vehicle with this VIN is known; check the number on the frame");
            else if (str(v, "ownerId") != null && !r.uid().equals(str(v, "ownerId")))
                rsp = obj("successBind", 0, "failedReason", "VIN_REPEAT_BINDING", "adviceOfSearchFailed",
                        "This vehicle is bound by another rider. Apply for unbinding to take it over.", "areaNo", str(v, "areaNo"));
            else if (str(v, "ownerId") == null && bool(v, "btPairing") && !bool(r.body(), "ifBt"))   // bound only beside it: the app pairs over Bluetooth, then asks again
                rsp = obj("successBind", 0, "areaNo", str(v, "areaNo"), "btMac", str(v, "btMac"), "encryptInfo", v.get("encryptInfo"), "vehicleShowPic", str(v, "vehiclePicUrl"),
                        "adviceOfSearchFailed", "Switch the vehicle on and stay beside it to pair over Bluetooth.");
            else {
                if (str(v, "ownerId") == null) {
                    v.addProperty("ownerId", r.uid());
                    v.addProperty("bindTime", System.currentTimeMillis());
                    v.addProperty("bindDate", LocalDate.now().toString());
                    message(r.uid(), v, "1003", "BIND", "Vehicle bound", "You bound " + str(v, "vehicleName") + " (" + str(v, "vin") + ").");
                }
                rsp = obj("successBind", 1, "btMac", str(v, "btMac"), "areaNo", str(v, "areaNo"), "vehicleShowPic", str(v, "vehiclePicUrl"));
            }
            return aesEncrypt(GSON.toJson(rsp));
        });
        on("DELETE", V + "app/vehicle/unbind", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            checkCode(str(r.user, "idcard"), r.q("verifyCode"), true);
            v.remove("ownerId");
            v.remove("bindTime");
            fences.values().removeIf(f -> str(v, "vehicleId").equals(str(f, "vehicleId")));
            message(r.uid(), v, "1003", "UNBIND", "Vehicle unbound", "You unbound " + str(v, "vehicleName") + " (" + str(v, "vin") + ").");
            return null;
        });
        on("POST", V + "app/vehicle", r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "vehicleId"));
            for (String k : List.of("vehicleName", "licensePlate", "colour", "vehiclePicUrl")) if (b.has(k)) v.add(k, b.get(k));
            return null;
        });
        on("GET", V + "app/vehicle", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            JsonObject o = vehicleView(v);
            List<JsonObject> month = ridesOf(str(v, "vehicleId"), LocalDate.now().withDayOfMonth(1).toString(), null);
            JsonObject sum = rideSummary(month);
            o.addProperty("rideMileageMonth", String.valueOf(sum.get("mileage")));
            o.addProperty("ridingTimeMonth", String.valueOf(sum.get("seconds")));
            o.addProperty("totalRideMile", String.valueOf(totalMileage(str(v, "vehicleId"))));
            o.addProperty("isOnline", "ONLINE".equals(str(v, "deviceState")));
            o.addProperty("tboxIsActive", num(v, "tBoxState", 0) == 0);   // 0 active, 2 not activated
            o.addProperty("tboxIsBlank", false);
            o.addProperty("tboxIsSupportedDisplay", true);
            o.addProperty("hmiRideMileFunctionSwitch", false);   // the app parcels these flags unboxed: always present
            o.addProperty("motoPlay", false);
            if (!o.has("shareEndDate")) { o.addProperty("shareEndDate", 0L); o.addProperty("shareRemainingTime", 0L); }
            o.add("geoLocation", obj("latitude", v.get("latitude"), "longitude", v.get("longitude"))); // last reported position (null before one)
            double hours = sum.get("seconds").getAsLong() / 3600.0;
            o.addProperty("avgRideSpeed", String.valueOf(hours > 0 ? Math.round(sum.get("mileage").getAsDouble() / hours * 10) / 10.0 : 0.0));
            if (!o.has("checkVehicleFunctionSign12")) o.addProperty("checkVehicleFunctionSign12", str(v, "btMac") != null); // the T-box's Bluetooth key function
            return o;
        });
        on("GET", V + "app/vehicle/shareInfo", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            return obj("vehicleId", str(v, "vehicleId"), "vin", str(v, "vin"), "shareStatus", str(v, "shareStatus"), "qrInf", aesEncrypt(str(v, "vin")));
        });
        on("GET", V + "app/vehicle/option", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : myVehicles(r.uid())) a.add(obj("vehicleId", str(v, "vehicleId"), "vehicleName", str(v, "vehicleName"), "vin", str(v, "vin"), "typeOfProduct", num(v, "typeOfProduct", 1)));
            return a;
        });
        on("POST", V + "app/vehicle/state/vehicle/kl15", r -> "1".equals(str(mine(r, str(r.body(), "vin")), "kl")));
        on("POST", V + "app/vehicle/state/remote/upDownPower", r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "vin") != null ? str(b, "vin") : str(b, "vehicleId"));
            String on = str(b, "commandParam"); // "1" power on, "0" power off
            if (!"0".equals(on) && !"1".equals(on)) throw new Fail("400", "commandParam must be 1 (on) or 0 (off)");
            v.addProperty("kl", on);
            v.addProperty("upDownPowerStatus", Integer.parseInt(on));
            return null;
        });
        on("POST", V + "app/vehicle/state/vcu", r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "vehicleId") != null ? str(b, "vehicleId") : str(b, "vin"));
            if (bool(b, "enable")) checkCode(str(b, "idcard"), str(b, "authCode"), true); // turning anti-theft on takes the code just sent
            v.addProperty("vcuLockState", bool(b, "enable"));
            return true; // the screens read a non-null result as done
        });
        on("POST", V + "app/vehicle/state/flash/horn", r -> { mine(r, str(r.body(), "vehicleId")); return null; });
        on("POST", V + "app/vehicle/set/getPinCode", r -> {
            JsonObject v = mine(r, str(r.body(), "vehicleId"));
            if (!v.has("pin")) v.addProperty("pin", String.format("%04d", RANDOM.nextInt(10000)));
            message(r.uid(), v, "1003", "PIN_CODE", "Vehicle PIN", "The PIN of " + str(v, "vehicleName") + " is " + str(v, "pin") + ".");
            return null;
        });
        Handler remote = r -> {
            JsonObject req = JsonParser.parseString(aesDecrypt(str(r.body(), "secret"))).getAsJsonObject(); // the app sends {"secret": AES(json)}
            JsonObject v = mine(r, str(req, "vin") != null ? str(req, "vin") : str(req, "vehicleId"));
            if (!r.path.endsWith("bindTbox")) { v.addProperty("headLockState", "0"); return null; } // the network unlock opens the lock (0 = unlocked)
            if (!Objects.equals(str(req, "tboxNumber"), str(v, "tboxNumber"))) // the scanned or typed device number must be the one the factory registered
                return aesEncrypt(GSON.toJson(obj("successBind", 0, "failedReason", "TBOX_NOT_MATCH", "adviceOfSearchFailed", "This device number does not belong to this vehicle.")));
            return aesEncrypt(GSON.toJson(obj("successBind", 1, "btMac", str(v, "btMac"), "areaNo", str(v, "areaNo"))));
        };
        on("POST", V + "app/vehicle/bindTbox", remote);
        on("POST", V + "app/vehicle/state/remote/unlock", remote);
        on("POST", V + "app/vehicle/state/remote/unlock/sign-1110", remote);
        on("GET", V + "app/vehicle_type/specification/list", r -> {
            JsonArray a = new JsonArray();
            for (String vin : r.need("vins").split(",")) {
                JsonObject v = mine(r, vin);
                if (str(v, "vehicleType") != null) for (JsonObject m : content("manual", "vehicleType", str(v, "vehicleType")))
                    a.add(obj("id", str(m, "id"), "fileName", str(m, "fileName"), "createTime", str(m, "createTime"), "vehicleType", str(m, "vehicleType"), "vin", str(v, "vin")));
            }
            return a;
        });
        on("GET", "app/instruction-pdf", true, r -> {
            List<JsonObject> l = content("manual", "id", r.need("id"));
            if (l.isEmpty()) throw new Fail("404", "no such manual", 404);
            return pdf(str(l.get(0), "fileName"), Objects.requireNonNullElse(str(l.get(0), "content"), ""));
        });
        on("GET", V + "app/vehicle/charge/detail/{vehicleId}", r -> {
            JsonObject v = mine(r, r.p.get("vehicleId"));
            return obj("vehicleId", str(v, "vehicleId"), "bmssoc", str(v, "bmsSoc"), "chargeState", str(v, "chargeState"), "bmsCurrent", str(v, "bmsCurrent"),
                    "bmsVoltage", str(v, "bmsVoltage"), "power", str(v, "power"), "fullChargeTime", str(v, "fullChargeTime"));
        });
        on("GET", V + "app/vehicle/set", r -> merge(obj("speedLimitSwitch", 0, "inductiveOpenTime", 0, "inductiveUnlockingSwitch", 0, "speedLimitValue", 0,
                "speedLimitVO", obj("speedLimitMsg", "The vehicle will not go faster than the chosen speed.", "voList", List.of(obj("msg", "30 km/h", "speed", 30), obj("msg", "50 km/h", "speed", 50), obj("msg", "70 km/h", "speed", 70)))),
                copy(vehicleSet(str(mine(r, r.need("vehicleId")), "vehicleId")))));
        on("PUT", V + "app/vehicle/set", r -> {
            JsonObject b = r.body(), set = vehicleSet(str(mine(r, str(b, "vehicleId")), "vehicleId"));
            String p = str(b, "commondParam"); // the screens send one command and its parameter
            switch (String.valueOf(str(b, "commond"))) {
                case "2": set.addProperty("mileageUnit", p); break;
                case "3": set.addProperty("temperatureUnit", p); break;
                case "4": set.addProperty("language", p); break;
                case "5": set.addProperty("timeFormat", p); break;
                case "11": set.addProperty("reportLocation", p); break;
                case "12": set.addProperty("beginnerMode", p); break;
                case "15": set.addProperty("speedLimitSwitch", "0".equals(p) ? 0 : 1); if (!"0".equals(p)) set.addProperty("speedLimitValue", Integer.parseInt(p)); break;
                default: throw new Fail("400", "unknown command " + str(b, "commond"));
            }
            return null;
        });
        on("GET", V + "app/vehicle/state/overview", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            boolean expired = System.currentTimeMillis() > simExpireAt(v);
            return obj("simServiceEnable", num(v, "simServiceEnable", 1), "simExpire", expired ? 0 : 1, "vehicleSet", vehicleSet(str(v, "vehicleId")),
                    "vehicleStateList", stateList(str(v, "vehicleId")));
        });
        on("GET", V + "app/vehicle/state/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : stateList(str(mine(r, r.need("vehicleId")), "vehicleId")))
                if (r.q("type") == null || r.q("type").equals(str(e.getAsJsonObject(), "type"))) a.add(e);
            return a;
        });
        on("GET", V + "app/vehicle/state/message/list", r -> stateList(str(mine(r, r.need("vehicleId")), "vehicleId")));
        on("PUT", V + "app/vehicle/state", r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "vehicleId"));
            JsonArray changes = b.has("stateList") ? b.getAsJsonArray("stateList") : new JsonArray();
            if (b.has("type")) changes.add(b);
            for (JsonElement c : changes)
                for (JsonElement e : stateList(str(v, "vehicleId"))) {
                    JsonObject s = e.getAsJsonObject(), n = c.getAsJsonObject();
                    if (!str(s, "type").equals(str(n, "type"))) continue;
                    if (n.has("enable") && !n.get("enable").isJsonNull()) s.add("enable", n.get("enable"));
                    if (n.has("threshold") && !n.get("threshold").isJsonNull()) s.add("threshold", n.get("threshold"));
                    else if ("7".equals(str(n, "type"))) settings.get("states:" + str(v, "vehicleId")).addProperty("maintainedAt", totalMileage(str(v, "vehicleId"))); // reset
                }
            return true; // the screens read a non-null result as done
        });
        on("GET", V + "app/vehicle/set/list/compatibility/ele-v2", r -> {
            JsonObject v = mine(r, r.need("deviceId"));
            if (v.has("functions")) return v.get("functions");   // registered with its own list (type and sign, as the app reads them)
            JsonArray a = new JsonArray();
            String[][] funcs = {{"1", "Find car"}, {"2", "Electric fence"}, {"3", "Ride history"}, {"4", "Vehicle check-up"}};
            for (String[] f : funcs) a.add(obj("code", f[0], "name", f[1], "show", true, "isShow", 1));
            return a;
        });
        on("GET", V + "app/vehicle/check/easy/navigation", r -> !myVehicles(r.uid()).isEmpty());
        on("GET", V + "app/vehicle/inspection", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            List<JsonObject> faults = new ArrayList<>();
            for (JsonObject m : myMessages(r.uid(), "1001")) if (str(v, "vehicleId").equals(str(m, "vehicleId")) && !bool(m, "read"))
                faults.add(obj("id", str(m, "id"), "errorInfo", str(m, "title")));
            JsonObject body = obj("id", "BODY", "name", "Vehicle", "state", faults.isEmpty() ? "0" : "1", "advise", faults.isEmpty() ? "" : "Check the alarms", "faultList", faults, "partList", List.of());
            JsonObject record = obj("id", id(), "vehicleId", str(v, "vehicleId"), "deductScore", 100 - faults.size() * 5 /* the score the screen shows */, "checkTime", System.currentTimeMillis(),
                    "partList", List.of(obj("id", "ALL", "name", "System", "state", body.get("state"), "partList", List.of(body), "faultList", faults)));
            settings.put("inspection:" + str(record, "id"), record);
            return record;
        });
        on("GET", V + "app/vehicle/inspection/info", r -> {
            JsonObject rec = settings.get("inspection:" + r.need("id"));
            if (rec != null) return rec;
            JsonObject m = null;
            for (JsonObject x : myMessages(r.uid(), null)) if (r.q("id").equals(str(x, "id"))) m = x;
            if (m == null) throw new Fail("404", "no such check-up item");
            return obj("id", str(m, "id"), "title", str(m, "title"), "content", str(m, "content"), "advise", base() + "app/advice?id=" + str(m, "id"));
        });
        on("GET", "app/advice", true, r -> {
            for (JsonObject m : messages) if (r.need("id").equals(str(m, "id")))
                return ("<html><body><h3>" + str(m, "title") + "</h3><p>" + str(m, "content") + "</p><p>Have the vehicle checked by a dealer.</p></body></html>").getBytes(StandardCharsets.UTF_8);
            throw new Fail("404", "no such check-up item", 404);
        });

        // --- app settings and alarms
        on("GET", V + "app/setting", r -> setting("unit", r.uid(), k -> obj("id", id(), "appUnit", "km", "drivingBehavior", true)));
        on("PUT", V + "app/setting", r -> {
            JsonObject b = r.body();
            b.remove("id");
            merge(setting("unit", r.uid(), k -> obj("id", id(), "appUnit", "km", "drivingBehavior", true)), b);
            return null;
        });
        Function<String, JsonObject> alarmDefaults = k -> obj("id", id(), "userId", k, "defenseAlarm", true, "eleLowPowerAlarm", true, "electronicFenceInAlarm", true,
                "electronicFenceOutAlarm", true, "launchAlarm", false, "lowPowerAlarm", true, "lowTirePressureAlarm", true, "rollOverAlarm", true,
                "shakeAlarm", "3", "simOffLineAlarm", true, "tiredDriving", "4", "tiredDrivingSwitch", true, "longTimeWait", "2", "longTimeWaitAlarm", false,
                "vehicleAlarm", true, "vehicleUseAlarm", false, "systemAlarm", true,
                "launchAlarmDefault", true, "launchAlarmStart", "23", "launchAlarmEnd", "5", "tiredDrivingDefault", true); // the factory windows: 23:00-5:00, 4 h
        on("GET", V + "app/setting/alarm/compatibility/ele", r -> setting("alarm", r.uid(), alarmDefaults));
        on("PUT", V + "app/setting/alarm/compatibility/ele", r -> {
            JsonObject b = r.body();
            b.remove("id");
            b.remove("userId");
            merge(setting("alarm", r.uid(), alarmDefaults), b);
            return null;
        });

        // --- messages
        on("GET", V + "app/alarm/messagerecord", r -> {
            List<JsonObject> l = myMessages(r.uid(), r.q("type"));
            for (JsonObject m : l) if (vehicles.containsKey(str(m, "vehicleId"))) {   // the vehicle's SIM service as it is now
                JsonObject v = vehicleView(vehicles.get(str(m, "vehicleId")));
                m.add("simServiceEnable", v.get("simServiceEnable"));
                m.add("simExpire", v.get("simExpire"));
            }
            return obj("count", l.size(), "list", page(l, num(obj("n", r.q("pageStart")), "n", 1), num(obj("n", r.q("pageSize")), "n", 20)));
        });
        on("GET", V + "app/alarm/messagerecord/red/dot", r -> {
            JsonArray types = new JsonArray();
            boolean any = false;
            for (String t : List.of("1001", "1003")) {
                boolean dot = myMessages(r.uid(), t).stream().anyMatch(m -> !bool(m, "read"));
                any |= dot;
                types.add(obj("type", t, "redDot", dot));
            }
            return obj("redDot", any, "typeList", types);
        });
        on("PUT", V + "app/alarm/messagerecord/mark_read", r -> {
            for (JsonObject m : myMessages(r.uid(), null)) m.addProperty("read", true);
            return null;
        });
        on("PUT", V + "app/alarm/messagerecord/mark_read/v1", r -> {
            for (String t : typeList(r.body())) for (JsonObject m : myMessages(r.uid(), t)) m.addProperty("read", true);
            return null;
        });
        on("PUT", V + "app/alarm/messagerecord/clear/v1", r -> {
            List<String> types = typeList(r.body());
            messages.removeIf(m -> r.uid().equals(str(m, "userId")) && types.contains(str(m, "type")));
            return null;
        });
        on("DELETE", V + "app/alarm/messagerecord/delete/{id}", r -> {
            if (!messages.removeIf(m -> r.uid().equals(str(m, "userId")) && r.p.get("id").equals(str(m, "id")))) throw new Fail("404", "no such message");
            return null;
        });
        on("PUT", V + "app/alarm/messagerecord/inexact_record", r -> { // the app sends the vehicle's id (the row's tag)
            JsonObject v = mine(r, r.need("id"));
            reports.add(obj("userId", r.uid(), "vehicleId", str(v, "vehicleId"), "vin", str(v, "vin"), "time", System.currentTimeMillis()));
            return null;
        });

        // --- electric fences
        on("GET", V + "app/electricFence/list", r -> {
            String vid = str(mine(r, r.need("vehicleId")), "vehicleId");
            JsonArray a = new JsonArray();
            for (JsonObject f : fences.values()) if (vid.equals(str(f, "vehicleId"))) a.add(f);
            return a;
        });
        on("POST", V + "app/electricFence", r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "vehicleId"));
            checkFence(b);
            JsonObject f = obj("id", id(), "vehicleId", str(v, "vehicleId"), "state", "0");
            fences.put(str(f, "id"), merge(f, fenceFields(b)));
            return null;
        });
        on("PUT", V + "app/electricFence", r -> {
            JsonObject b = r.body(), f = fence(r, str(b, "id"));
            checkFence(b);
            merge(f, fenceFields(b));
            return null;
        });
        on("POST", V + "app/electricFence/use", r -> {
            JsonObject b = r.body(), f = fence(r, str(b, "id"));
            String state = str(b, "state");
            if (!"0".equals(state) && !"1".equals(state)) throw new Fail("400", "state must be 0 (use) or 1 (not use)");
            f.addProperty("state", state);
            return null;
        });
        on("DELETE", V + "app/electricFence/{id}", r -> { fences.remove(str(fence(r, r.p.get("id")), "id")); return null; });

        // --- saved addresses
        on("GET", V + "app/navigation/address", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : addresses.values()) if (r.uid().equals(str(x, "userId"))) a.add(x);
            return a;
        });
        on("POST", V + "app/navigation/address", r -> {
            JsonObject b = r.body(), x = obj("id", id(), "userId", r.uid());
            for (String k : List.of("name", "latitude", "longitude", "address")) if (b.has(k)) x.add(k, b.get(k));
            addresses.put(str(x, "id"), x);
            return null;
        });
        on("DELETE", V + "app/navigation/address/{id}", r -> {
            JsonObject x = addresses.get(r.p.get("id"));
            if (x == null || !r.uid().equals(str(x, "userId"))) throw new Fail("404", "no such address");
            addresses.remove(r.p.get("id"));
            return null;
        });

        // --- place search: Mapbox geocoding v5 (forward by name near proximity, reverse to the nearest place), raw Mapbox JSON
        on("POST", "standin/places", true, r -> { places.add(r.body()); return null; });
        // Mapbox refuses a geocoding request without a valid access_token. This stub registers the
        // route as open and never reads the token, and it also ignores the types, country and
        // language parameters that Mapbox honours.
        on("GET", "geocoding/v5/mapbox.places/{query}.json", true, r -> {
            String q = r.p.get("query").trim();
            Matcher lngLat = Pattern.compile("(-?[\\d.]+),\\s*(-?[\\d.]+)").matcher(q);
            boolean reverse = lngLat.matches();
            String[] near = reverse ? new String[]{lngLat.group(1), lngLat.group(2)} : r.q("proximity") == null ? null : r.q("proximity").split(",");
            List<JsonObject> found = new ArrayList<>();
            // A forward query keeps a stored place only when its name contains the whole query
            // text, ignoring case. Mapbox matches across words, tolerates partial and misspelt
            // terms, and searches addresses and regions as well.
            for (JsonObject p : places) if (reverse || str(p, "name").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) found.add(p);
            if (near != null && near.length == 2) {
                double lng = Double.parseDouble(near[0]), lat = Double.parseDouble(near[1]);
                found.sort(Comparator.comparingDouble(p -> Math.hypot((p.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat)), p.get("latitude").getAsDouble() - lat)));
            }
            JsonArray features = new JsonArray();
            for (JsonObject p : found.subList(0, (int) Math.min(found.size(), num(obj("n", r.q("limit")), "n", reverse ? 1 : 5)))) {
                JsonArray center = new JsonArray(), context = new JsonArray();
                center.add(p.get("longitude"));
                center.add(p.get("latitude"));
                StringBuilder placeName = new StringBuilder(str(p, "name"));
                if (p.has("context")) for (JsonElement c : p.getAsJsonArray("context")) {
                    context.add(obj("id", "place." + Math.abs(c.getAsString().hashCode()), "text", c.getAsString()));
                    placeName.append(", ").append(c.getAsString());
                }
                // Every feature is typed poi with relevance 1, whatever the match. Mapbox also
                // returns addresses, places, regions and countries, and gives each feature a
                // relevance score between 0 and 1 that reflects how well it matches.
                features.add(obj("id", "poi." + Math.abs(str(p, "name").hashCode()), "type", "Feature", "place_type", List.of("poi"), "relevance", 1,
                        "text", str(p, "name"), "place_name", placeName.toString(), "center", center,
                        "geometry", obj("type", "Point", "coordinates", center), "context", context));
            }
            JsonObject answer = obj("type", "FeatureCollection", "features", features, "attribution", "backend stand-in");
            answer.add("query", reverse ? GSON.toJsonTree(List.of(Double.parseDouble(near[0]), Double.parseDouble(near[1]))) : GSON.toJsonTree(List.of(q.toLowerCase(Locale.ROOT).split("\\s+"))));
            return GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);   // Mapbox answers without the backend's envelope
        });
        // Mapbox search box (under AppConfig's mapbox/ base): suggest by name, nearest first when the proximity is known; retrieve by mapbox_id.
        on("GET", "mapbox/search/searchbox/v1/suggest", true, r -> {
            // Mapbox's Search Box API requires an access_token and a session_token on suggest and
            // on retrieve. This stub reads neither, so requests without them still succeed.
            String[] near = Objects.requireNonNullElse(r.q("proximity"), "").split(",");
            boolean known = near.length == 2 && near[0].matches("-?[\\d.]+") && near[1].matches("-?[\\d.]+");
            JsonArray suggestions = new JsonArray();
            for (JsonObject p : places) {
                if (!str(p, "name").toLowerCase(Locale.ROOT).contains(r.need("q").trim().toLowerCase(Locale.ROOT)) || suggestions.size() >= num(obj("n", r.q("limit")), "n", 10)) continue;
                List<String> context = new ArrayList<>();
                if (p.has("context")) for (JsonElement c : p.getAsJsonArray("context")) context.add(c.getAsString());
                Long meters = known ? Math.round(Math.hypot((p.get("longitude").getAsDouble() - Double.parseDouble(near[0])) * Math.cos(Math.toRadians(Double.parseDouble(near[1]))),
                        p.get("latitude").getAsDouble() - Double.parseDouble(near[1])) * 111_320) : null;
                suggestions.add(obj("name", str(p, "name"), "mapbox_id", "poi." + Math.abs(str(p, "name").hashCode()), "feature_type", "poi", "place_formatted", String.join(", ", context),
                        "full_address", str(p, "name") + (context.isEmpty() ? "" : ", " + String.join(", ", context)), "address", context.isEmpty() ? null : context.get(0), "distance", meters));
            }
            return GSON.toJson(obj("suggestions", suggestions, "attribution", "backend stand-in", "response_id", randomToken())).getBytes(StandardCharsets.UTF_8);
        });
        on("GET", "mapbox/search/searchbox/v1/retrieve/{id}", true, r -> {
            for (JsonObject p : places) if (r.p.get("id").equals("poi." + Math.abs(str(p, "name").hashCode()))) {
                List<String> context = new ArrayList<>(List.of(str(p, "name")));
                if (p.has("context")) for (JsonElement c : p.getAsJsonArray("context")) context.add(c.getAsString());
                JsonObject coordinates = obj("longitude", p.get("longitude"), "latitude", p.get("latitude"));
                return GSON.toJson(obj("type", "FeatureCollection", "features", List.of(obj("type", "Feature", "geometry", obj("type", "Point", "coordinates", List.of(p.get("longitude"), p.get("latitude"))),
                        "properties", obj("name", str(p, "name"), "mapbox_id", r.p.get("id"), "full_address", String.join(", ", context), "coordinates", coordinates))))).getBytes(StandardCharsets.UTF_8);
            }
            throw new Fail("404", "no such place", 404);
        });

        // --- ride history and reports (T-box)
        on("GET", V + "app/ridehistory/list_v2", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            List<JsonObject> l = ridesOf(str(v, "vehicleId"), r.q("startDate"), r.q("endDate"));
            if (r.q("startPositionName") != null) l.removeIf(x -> !str(x, "startAddr").contains(r.q("startPositionName")));
            JsonArray a = page(l, num(obj("n", r.q("pageStart")), "n", 1), num(obj("n", r.q("pageSize")), "n", 20));
            for (JsonElement e : a) { // each row with its day's summary: the mileage of all that day's rides
                String day = str(e.getAsJsonObject(), "dayTime");
                e.getAsJsonObject().add("dayRideMileage", rideSummary(ridesOf(str(v, "vehicleId"), day, day)).get("mileage"));
            }
            return a;
        });
        on("GET", V + "app/ridehistory", r -> ride(r, r.need("id")));
        on("DELETE", V + "app/ridehistory/{id}", r -> { rides.remove(str(ride(r, r.p.get("id")), "id")); return null; });
        on("GET", V + "app/ride/report/list/month", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            YearMonth month = YearMonth.parse(r.need("month").substring(0, 7));
            List<JsonObject> l = ridesOf(str(v, "vehicleId"), month.atDay(1).toString(), month.atEndOfMonth().toString());
            Map<String, List<JsonObject>> byDay = new TreeMap<>();
            for (JsonObject x : l) byDay.computeIfAbsent(str(x, "dayTime"), k -> new ArrayList<>()).add(x);
            JsonArray days = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
                JsonObject s = rideSummary(e.getValue());
                days.add(obj("reportTime", e.getKey(), "rideMileage", s.get("mileage"), "maxSpeed", s.get("maxSpeed"), "ridingTimeSeconds", String.valueOf(s.get("seconds")),
                        "accelerationTimes", s.get("acc"), "brakesTimes", s.get("brakes"), "bendingTimes", s.get("bends")));
            }
            return obj("rideMileage", rideSummary(l).get("mileage"), "list", days);
        });
        on("GET", V + "app/ride/report", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            YearMonth month = YearMonth.parse(r.need("date").substring(0, 7));
            List<JsonObject> l = ridesOf(str(v, "vehicleId"), month.atDay(1).toString(), month.atEndOfMonth().toString());
            JsonObject s = rideSummary(l);
            double mileage = s.get("mileage").getAsDouble(), hours = s.get("seconds").getAsLong() / 3600.0;
            double perHundred = Math.max(mileage, 1) / 100;
            double acc = 100 - Math.min(100, s.get("acc").getAsLong() / perHundred * 10), dec = 100 - Math.min(100, s.get("brakes").getAsLong() / perHundred * 10);
            double turn = 100 - Math.min(100, s.get("bends").getAsLong() / perHundred * 5), time = Math.min(100, hours * 10), dist = Math.min(100, mileage / 5);
            double speed = Math.min(100, s.get("maxSpeed").getAsDouble());
            return obj("rideMileageMonth", mileage, "avgRideMileageDay", Math.round(mileage / month.lengthOfMonth() * 10) / 10.0,
                    "ridingTimeMonthSeconds", String.valueOf(s.get("seconds")), "maxSpeed", s.get("maxSpeed"), "accelerationTimesMonth", String.valueOf(s.get("acc")),
                    "brakesTimesMonth", String.valueOf(s.get("brakes")), "bendingTimesMonth", String.valueOf(s.get("bends")),
                    "scoreRapidAcceleration", acc, "scoreRapidDeceleration", dec, "scoreTurn", turn, "scoreDriveSeconds", time, "scoreMileage", dist,
                    "scoreMaxSpeed", speed, "scoreTotal", Math.round((acc + dec + turn + time + dist + speed) / 6),
                    "percentRapidAcceleration", acc, "percentRapidDeceleration", dec, "percentRapidTurn", turn, "percentDriveSeconds", time,
                    "percentMileage", dist, "percentMaxSpeed", speed);
        });
        on("GET", V + "app/ride/getPowerList", r -> {
            JsonObject v = mine(r, r.need("vehicleId"));
            JsonArray a = new JsonArray();
            for (JsonObject x : ridesOf(str(v, "vehicleId"), null, null)) if (str(x, "powerConsumption") != null)
                a.add(obj("date", str(x, "dayTime"), "power", str(x, "powerConsumption")));
            return obj("list", a);
        });

        // --- OTA
        on("GET", V + "app/ota/check", r -> {
            JsonObject v = mine(r, r.need("deviceId"));
            JsonArray a = new JsonArray();
            if (!"2.0.0".equals(str(v, "tboxVersion")))
                a.add(obj("code", "TBOX", "codeMessage", "T-box " + str(v, "tboxVersion") + " -> 2.0.0", "check", true, "url", base() + "app/ota-notes?version=2.0.0"));
            return a;
        });
        on("POST", V + "app/ota", r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "deviceId") != null ? str(b, "deviceId") : str(b, "vehicleId"));
            otaTasks.put(str(v, "vehicleId"), obj("id", id(), "otaStatus", 1, "versionNum", "2.0.0", "releaseTime", LocalDate.now().toString(),
                    "notesUrl", base() + "app/ota-notes?version=2.0.0", "versionDescUrl", base() + "app/ota-notes?version=2.0.0", "orderButtonEnabled", 1, "scheduleButtonEnabled", 1));
            return new JsonArray();
        });
        on("GET", V + "app/ota", r -> {
            JsonObject t = otaTasks.get(str(mine(r, r.need("deviceId")), "vehicleId"));
            return t == null ? obj("otaStatus", 0, "orderButtonEnabled", 0, "scheduleButtonEnabled", 0) : t;
        });
        on("GET", V + "app/ota/instructions", r -> "Keep the vehicle parked with the ignition off during the upgrade.");
        on("GET", V + "app/ota/redPoint", r -> !"2.0.0".equals(str(mine(r, r.need("deviceId")), "tboxVersion")));
        on("POST", V + "app/ota/orderUpgrade", r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "deviceId") != null ? str(b, "deviceId") : str(b, "vehicleId"));
            JsonObject t = otaTasks.get(str(v, "vehicleId"));
            if (t == null) throw new Fail("4001", "no upgrade is pending");
            t.addProperty("otaStatus", 2);
            v.addProperty("tboxVersion", str(t, "versionNum"));
            message(r.uid(), v, "1001", "EVENT_OTA_UPGRADE", "Upgrade installed", "Version " + str(t, "versionNum") + " was installed.");
            return "2";
        });
        on("POST", V + "app/ota/scheduleUpgrade", r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "deviceId") != null ? str(b, "deviceId") : str(b, "vehicleId"));
            JsonObject t = otaTasks.get(str(v, "vehicleId"));
            if (t == null) throw new Fail("4001", "no upgrade is pending");
            t.addProperty("orderStatus", "SCHEDULED");
            t.addProperty("orderTimestamp", String.valueOf(num(b, "orderTime", System.currentTimeMillis())));
            return null;
        });

        // --- map purchase and SIM top-up: orders are made, payment never completes
        on("GET", V + "app/map/pay/set/buy/info", r -> {
            JsonObject trial = ridesTrial(r.user);
            return obj("country", "US", "moneyIso", "USD", "moneyName", "US Dollar", "moneySymbol", "$",
                    "mapPaySetDetailList", List.of(obj("mapPaySetDetailId", "M12", "mapPaySetDetailAmount", 2999, "mapPaySetDetailAvailableTime", 1, "mapPaySetDetailTimeUnit", 3),
                            obj("mapPaySetDetailId", "M1", "mapPaySetDetailAmount", 399, "mapPaySetDetailAvailableTime", 1, "mapPaySetDetailTimeUnit", 2)),
                    "payTypeList", List.of(obj("payType", "1", "payTypeName", "Stripe"), obj("payType", "2", "payTypeName", "PayPal")),
                    "mapServiceIntroduceUrl", base() + "app/map-service", "ridesFreeTimeExpireTime", String.valueOf(trial.get("expireTime")),
                    "remainingDays", trial.get("remainingDays"));
        });
        on("POST", V + "app/map/order", r -> {
            JsonObject b = r.body();
            return payRsp(newOrder(r, "MAP", String.valueOf(num(b, "amount", 0)), obj("title", "Map service " + str(b, "mapPaySetDetailId"),
                    "mapPaySetDetailId", str(b, "mapPaySetDetailId"), "availableTime", 1, "timeUnit", "M1".equals(str(b, "mapPaySetDetailId")) ? 2 : 3, // time units: 1 day, 2 month, 3 year
                    "symbol", "$", "payType", str(b, "payType"))));
        });
        on("PUT", V + "app/pay/record/confirm/pay", r -> { throw new Fail("3001", "the payment was not completed"); });
        on("GET", V + "app/map/order/page", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders.values()) if (r.uid().equals(str(o, "userId")) && "MAP".equals(str(o, "kind"))) l.add(o);
            Collections.reverse(l);
            return obj("count", l.size(), "list", page(l, num(obj("n", r.q("current")), "n", 1), num(obj("n", r.q("pageSize")), "n", 20)));
        });
        on("PUT", V + "app/map/order/{id}/refund", r -> {
            order(r, r.p.get("id"));
            throw new Fail("3002", "this order was not paid, so there is nothing to refund");
        });
        on("GET", V + "app/map/order/{id}/refund/preview", r -> {
            order(r, r.p.get("id"));
            return obj("refundAmount", 0, "subtractDay", 0, "subtractTime", 0, "timeUnit", 2);
        });
        on("GET", V + "app/sim", r -> {
            JsonObject v = mine(r, r.need("vin"));
            long expire = simExpireAt(v), now = System.currentTimeMillis();
            return obj("vehicleId", str(v, "vehicleId"), "vin", str(v, "vin"), "country", "US", "moneyIso", "USD", "moneyName", "US Dollar", "moneySymbol", "$",
                    "payTypeNameList", List.of("Stripe", "PayPal"), "simRemainingDays", Math.max(0, (expire - now + DAY - 1) / DAY), "simExpire", now > expire ? 0 : 1,
                    "detailList", List.of(obj("amount", "19.99", "availableTime", 1, "timeUnit", 3), obj("amount", "2.99", "availableTime", 1, "timeUnit", 2)));
        });
        Handler simPay = r -> {
            JsonObject b = r.body(), v = mine(r, str(b, "vin") != null ? str(b, "vin") : str(b, "vehicleId"));
            return payRsp(newOrder(r, "SIM", str(b, "amount"), obj("vin", str(v, "vin"), "content", "SIM top-up " + str(b, "availableTime") + " x " + str(b, "timeUnit"),
                    "moneySymbol", str(b, "moneySymbol"), "state", 0)));
        };
        on("POST", V + "app/sim/recharge/stripe", simPay);
        on("POST", V + "app/sim/recharge/paypal", simPay);
        on("GET", V + "app/sim/return_url", r -> { throw new Fail("3001", "the payment was not completed"); });
        on("POST", V + "app/sim/refund", r -> { throw new Fail("3002", "no paid top-up to refund"); });
        on("GET", V + "app/sim/records", r -> {
            String vin = str(mine(r, r.need("vin")), "vin");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders.values()) if ("SIM".equals(str(o, "kind")) && vin.equals(str(o, "vin")) && r.uid().equals(str(o, "userId")))
                l.add(obj("id", str(o, "id"), "amount", str(o, "payAmount"), "content", str(o, "content"), "moneySymbol", str(o, "moneySymbol"),
                        "rechargeTime", num(o, "createDate", 0), "state", 0, "refundDisplay", 0));
            Collections.reverse(l);
            return page(l, num(obj("n", r.q("pageStart")), "n", 1), num(obj("n", r.q("pageSize")), "n", 20));
        });
        on("GET", V + "app/sim/service", r -> obj("language", "en", "simServiceIntroduceUrl", base() + "app/sim-service"));

        // --- news, showcase, videos: the content store starts empty; the editors publish through
        // POST standin/news {consultType,consultTitle,jumpToPath} and POST standin/models
        // {exhibitionCategory,exhibitionSeriasName,exhibitionSeriasContent,exhibitionSeriasJumpUrl}
        on("POST", "standin/news", true, r -> publish("newsType", "consultType", "consultTypeId", r.body()));
        on("POST", "standin/models", true, r -> publish("modelCategory", "exhibitionCategory", "categoryId", r.body()));
        // A video guide published: {title, profile, coverUrl, videoUrl, videoTime (seconds), detail: "{\"url\": page}"}, newest first.
        on("POST", "standin/videos", true, r -> {
            JsonObject v = merge(obj("kind", "video", "videoGuideId", id(), "createTime", String.valueOf(System.currentTimeMillis()), "languageSign", "en"), r.body());
            contents.add(0, v);
            return str(v, "videoGuideId");
        });
        on("GET", V + "app/information/type", r -> content("newsType", null, null));
        on("GET", V + "app/information/content", r -> {
            List<JsonObject> l = content("news", "consultTypeId", r.q("consultTypeId"));
            return obj("count", l.size(), "list", page(l, num(obj("n", r.q("pageNum")), "n", 0) + 1, num(obj("n", r.q("pageSize")), "n", 20)));
        });
        on("POST", V + "app/information/addTypeNum", r -> null);
        on("GET", V + "app/exhibition/show/all", r -> content("modelCategory", null, null));
        on("GET", V + "app/exhibition/show/series/list", r -> content("models", "categoryId", r.need("categoryId")));
        on("GET", V + "app/vehicle-type/show/suggest", r -> List.of());
        on("POST", V + "app/exhibition/show/addTypeNum", r -> null);
        on("GET", V + "app/video/guide/list", r -> {
            List<JsonObject> l = "0".equals(r.q("videoType")) ? content("video", null, null) : List.of(); // type 0: all guides (1: the rider's favourites)
            return obj("count", l.size(), "list", page(l, num(obj("n", r.q("pageNum")), "n", 1), num(obj("n", r.q("pageSize")), "n", 20)));
        });
        on("POST", V + "app/video/guide/collect", r -> null);
        on("POST", V + "app/video/guide/view", r -> null);

        // --- rides service: storage, tracks, waypoints, favorites, teams, map switches
        on("GET", R + "rides/storage/token", r -> {
            JsonObject t = obj("accessKeyId", "STANDIN" + randomToken().substring(0, 12).toUpperCase(Locale.ROOT), "secretAccessKey", randomToken(),
                    "securityToken", randomToken(), "region", "local-1", "expiredTime", System.currentTimeMillis() + 3600_000);
            stsTokens.put(str(t, "securityToken"), t);
            return t;
        });
        on("POST", R + "rides/track/file/presigned-url", r -> {
            String trackId = id(), name = "tracks/" + r.uid() + "/" + trackId + ".geojson";
            return obj("id", trackId, "predignedUrl", signedUrl(name), "expiredTime", System.currentTimeMillis() + 3600_000);
        });
        on("POST", R + "rides/track/save", r -> {
            JsonObject b = r.body(), t = obj("id", str(b, "id") != null ? str(b, "id") : id(), "userId", r.uid(), "type", 1, "visibility", true, "favorited", false,
                    "createTime", System.currentTimeMillis());
            merge(t, b);
            t.addProperty("geojson", String.valueOf(Objects.requireNonNullElse(str(b, "geojson"), "")).replaceAll("\\?.*", ""));
            // the app saves rideMeter/rideSeconds and reads a track's distance (metres) and rideTime (seconds)
            if (b.has("rideMeter")) t.add("distance", b.get("rideMeter"));
            if (b.has("rideSeconds")) t.add("rideTime", b.get("rideSeconds"));
            tracks.put(str(t, "id"), t);
            return true;
        });
        on("GET", R + "rides/track/list-group", r -> groups(r, tracks, r.q("cursor")));
        on("GET", R + "rides/track/map-data", r -> obj("list", mine(tracks, r), "cursor", null));
        on("GET", R + "rides/track/detail", r -> owned(tracks, r, r.need("id")));
        on("POST", R + "rides/track/del", r -> { for (JsonElement e : r.array()) owned(tracks, r, e.getAsString()); for (JsonElement e : r.array()) tracks.remove(e.getAsString()); return true; });
        on("GET", R + "rides/ride-history/list-group", r -> {
            Map<String, JsonObject> mineRides = new LinkedHashMap<>();
            Set<String> ids = new HashSet<>(Arrays.asList(Objects.requireNonNullElse(r.q("vehicleIds"), "").split(",")));
            for (JsonObject v : myVehicles(r.uid())) if (ids.contains(str(v, "vehicleId")) || r.q("vehicleIds") == null)
                for (JsonObject x : ridesOf(str(v, "vehicleId"), null, null)) mineRides.put(str(x, "id"), merge(copy(x), obj("userId", r.uid(), "type", 2, "createTime", num(x, "startTime", 0))));
            return groups(r, mineRides, r.q("cursor"));
        });
        on("GET", R + "rides/ride-history/detail", r -> ride(r, r.need("id")));
        on("GET", R + "rides/ride-history/map-data", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : myVehicles(r.uid())) for (JsonObject x : ridesOf(str(v, "vehicleId"), null, null)) a.add(x);
            return obj("list", a, "cursor", null);
        });
        on("POST", R + "rides/ride-history/del", r -> { for (JsonElement e : r.array()) rides.remove(str(ride(r, e.getAsString()), "id")); return true; });
        on("GET", R + "rides/record/overview", r -> {
            List<JsonObject> all = new ArrayList<>();
            JsonArray cars = new JsonArray();
            for (JsonObject v : myVehicles(r.uid())) {
                all.addAll(ridesOf(str(v, "vehicleId"), null, null));
                cars.add(obj("vehicleId", str(v, "vehicleId"), "vehicleName", str(v, "vehicleName"), "bindDate", num(v, "bindTime", 0)));
            }
            List<JsonObject> favorites = new ArrayList<>();
            for (Map<String, JsonObject> m : List.of(tracks, waypoints)) for (JsonObject x : mine(m, r)) if (bool(x, "favorited")) favorites.add(x);
            // What MyRecordActivity reads: per kind the first record's time (0: none yet) and the count.
            return obj("tracks", since(mine(tracks, r), "createTime"), "waypoints", since(mine(waypoints, r), "createTime"),
                    "favorites", since(favorites, "createTime"), "rides", since(all, "startTime"), "vehicles", cars);
        });
        on("PUT", R + "rides/record/visible", r -> {
            JsonObject b = r.body(), t = owned(tracks.containsKey(str(b, "id")) ? tracks : waypoints, r, str(b, "id"));
            t.add("visibility", b.get("visibility"));
            return true;
        });
        on("POST", R + "rides/waypoint/add", r -> {
            JsonObject w = merge(obj("id", id(), "userId", r.uid(), "type", 3, "visibility", true, "favorited", false, "createTime", System.currentTimeMillis()), r.body());
            waypoints.put(str(w, "id"), w);
            return w;
        });
        on("GET", R + "rides/waypoint/list-group", r -> groups(r, waypoints, r.q("cursor")));
        on("GET", R + "rides/waypoint/map-data", r -> obj("list", mine(waypoints, r), "nextToken", null));
        on("GET", R + "rides/waypoint/{id}", r -> owned(waypoints, r, r.p.get("id")));
        on("POST", R + "rides/waypoint/del", r -> { for (JsonElement e : r.array()) waypoints.remove(str(owned(waypoints, r, e.getAsString()), "id")); return true; });
        on("POST", R + "rides/favorite/add", r -> { favorite(r, true); return true; });
        on("POST", R + "rides/favorite/cancel", r -> { favorite(r, false); return true; });
        on("POST", R + "rides/favorite/remove", r -> {
            for (JsonElement e : r.array()) for (Map<String, JsonObject> m : List.of(tracks, waypoints))
                if (m.containsKey(e.getAsString())) owned(m, r, e.getAsString()).addProperty("favorited", false);
            return true;
        });
        // One entry per favourite, as FavoriteFragment reads it: the record's id and kind, the record under refData.
        on("GET", R + "rides/favorite/list", r -> {
            JsonArray a = new JsonArray();
            for (Map<String, JsonObject> m : List.of(tracks, waypoints))
                for (JsonObject x : mine(m, r)) if (bool(x, "favorited") && inMonth(x, r.q("yearMonth")))
                    a.add(obj("id", str(x, "id"), "type", num(x, "type", 1), "refData", x, "favorited", true, "createTime", num(x, "createTime", 0)));
            return a;
        });
        // The rides map's layer switches as the app reads them: switchType and enabled.
        on("GET", R + "app/rides/map/switch/list", r -> setting("mapSwitch", r.uid(), k -> obj("list", List.of(obj("switchType", "record_track", "enabled", true),
                obj("switchType", "riding_track", "enabled", true), obj("switchType", "point_interest", "enabled", true),
                obj("switchType", "vehicle_position", "enabled", true)))).get("list"));
        on("PUT", R + "app/rides/map/switch", r -> {
            JsonObject b = r.body();
            for (JsonElement e : setting("mapSwitch", r.uid(), k -> obj("list", List.of())).getAsJsonArray("list"))
                if (Objects.equals(str(e.getAsJsonObject(), "switchType"), str(b, "switchType"))) { merge(e.getAsJsonObject(), b); return "ok"; }
            throw new Fail("404", "no such map switch");
        });
        on("GET", R + "rides/trail/resource/list", r -> List.of());
        // Teams: the leader creates one (name, code, optional 4-digit password), riders find it by code and join
        // with the password when it has one; members get each other's iotId (the MQTT identity from
        // getMqttUserInfo), and joins/leaves are announced on the team's notice topic.
        on("POST", R + "rides/team/pre-create", r -> obj("teamId", id(), "teamName", str(r.user, "nickName") + "'s team",
                "teamCode", newTeamCode(), "secret", false, "visibility", true, "personalSettings", obj("shareLocation", true, "showName", true)));
        on("POST", R + "rides/team/create", r -> {
            JsonObject b = r.body();
            leaveForJoin(r, b);
            String pwd = str(b, "teamPwd");
            if (bool(b, "secret") && (pwd == null || !pwd.matches("\\d{4}"))) throw new Fail("304001", "a private team needs a 4-digit password");
            JsonObject t = obj("teamId", str(b, "teamId") != null ? str(b, "teamId") : id(), "teamCode", str(b, "teamCode") != null ? str(b, "teamCode") : newTeamCode(),
                    "teamName", str(b, "teamName"), "teamPwd", pwd, "secret", bool(b, "secret"), "visibility", !b.has("visibility") || bool(b, "visibility"),
                    "leaderId", r.uid(), "createTime", System.currentTimeMillis(), "members", new JsonArray());
            for (JsonObject o : teams.values()) if (str(o, "teamCode").equals(str(t, "teamCode"))) throw new Fail("304004", "this team code is taken");
            JsonObject me = member(r);
            if (b.get("personalSettings") instanceof JsonObject ps) merge(me.getAsJsonObject("personalSettings"), ps);
            t.getAsJsonArray("members").add(me);
            teams.put(str(t, "teamId"), t);
            return true;
        });
        on("GET", R + "rides/team/search", r -> teamInfo(teamByCode(r.need("teamCode"))));
        on("GET", R + "rides/team/nearby", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : teams.values())
                if (bool(t, "visibility") && (r.q("teamCode") == null || str(t, "teamCode").startsWith(r.q("teamCode")))) a.add(teamInfo(t));
            return a;
        });
        on("POST", R + "rides/team/join", r -> {
            JsonObject b = r.body(), t = teams.get(str(b, "teamId"));
            if (t == null) throw new Fail("304003", "no such team");
            if (memberOf(t, r.uid()) != null) return true;
            String pwd = str(t, "teamPwd");
            if (pwd != null && !pwd.isEmpty()) {
                if (str(b, "teamPwd") == null) throw new Fail("304002", "this team needs a password");
                if (!pwd.equals(str(b, "teamPwd"))) throw new Fail("304005", "the team password is wrong");
            }
            leaveForJoin(r, b);
            JsonObject me = member(r);
            t.getAsJsonArray("members").add(me);
            notice(t, 1, teammate(t, me));
            return true;
        });
        on("POST", R + "rides/team/quit", r -> {
            JsonObject t = myTeam(r);
            if (t == null || !Objects.equals(str(r.body(), "teamId"), str(t, "teamId"))) throw new Fail("304006", "you are not in this team");
            quit(t, r.uid());
            return true;
        });
        on("GET", R + "rides/team/mine", r -> {
            JsonObject t = myTeam(r);
            if (t == null) return null;
            JsonArray others = new JsonArray();
            JsonObject me = null;
            for (JsonElement e : t.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                if (r.uid().equals(str(m, "userId"))) me = m; else others.add(teammate(t, m));
            }
            return obj("myself", teammate(t, me), "others", others, "personalSettings", me.get("personalSettings"),
                    "teamCode", str(t, "teamCode"), "teamId", Long.parseLong(str(t, "teamId")), "teamName", str(t, "teamName"));
        });
        on("GET", R + "rides/team/mine/overview", r -> {
            JsonObject t = myTeam(r);
            return obj("current", t == null ? null : teamInfo(t), "histories", teamHistory.getOrDefault(r.uid(), new JsonArray()));
        });
        on("GET", R + "rides/team/mine/setting", r -> {
            JsonObject t = myTeam(r);
            if (t == null) throw new Fail("304006", "you are not in a team");
            return obj("captain", r.uid().equals(str(t, "leaderId")), "teamCode", str(t, "teamCode"), "teamName", str(t, "teamName"),
                    "teamPwd", r.uid().equals(str(t, "leaderId")) ? str(t, "teamPwd") : null, "teamId", Long.parseLong(str(t, "teamId")),
                    "visibility", bool(t, "visibility"), "secret", bool(t, "secret"), "personalSettings", memberOf(t, r.uid()).get("personalSettings"));
        });
        on("PUT", R + "rides/team/setting/item", r -> {
            JsonObject b = r.body(), t = myTeam(r);
            if (t == null || !Objects.equals(str(b, "teamId"), str(t, "teamId"))) throw new Fail("304006", "you are not in this team");
            if (!r.uid().equals(str(t, "leaderId"))) throw new Fail("304007", "only the team leader can change this");
            String v = str(b, "itemValue");
            switch ((int) num(b, "itemId", 0)) {
                case 1 -> {
                    if (v == null || v.isBlank() || v.length() >= 30) throw new Fail("304008", "the team name must be 1 to 29 characters");
                    t.addProperty("teamName", v);
                    notice(t, 10, obj("teamName", v));
                }
                case 2 -> {
                    if (v != null && !v.isEmpty() && !v.matches("\\d{4}")) throw new Fail("304001", "the team password must be 4 digits");
                    t.addProperty("teamPwd", v == null || v.isEmpty() ? null : v);
                    t.addProperty("secret", v != null && !v.isEmpty());
                }
                case 3 -> t.addProperty("visibility", "1".equals(v));
                default -> throw new Fail("400", "unknown team setting " + str(b, "itemId"));
            }
            return true;
        });
        on("PUT", R + "rides/team/mine/setting/item", r -> {
            JsonObject b = r.body(), t = myTeam(r);
            if (t == null) throw new Fail("304006", "you are not in a team");
            JsonObject ps = memberOf(t, r.uid()).getAsJsonObject("personalSettings");
            switch ((int) num(b, "itemId", 0)) {
                case 10 -> ps.addProperty("shareLocation", "1".equals(str(b, "itemValue")));
                case 11 -> ps.addProperty("showName", "1".equals(str(b, "itemValue")));
                default -> throw new Fail("400", "unknown personal setting " + str(b, "itemId"));
            }
            return true;
        });

        // --- file storage behind the presigned URLs
        on("PUT", "storage/{a}/{b}/{c}", true, r -> storePut(r, r.p.get("a") + "/" + r.p.get("b") + "/" + r.p.get("c")));
        on("PUT", "storage/{a}/{b}", true, r -> storePut(r, r.p.get("a") + "/" + r.p.get("b")));
        on("GET", "storage/{a}/{b}/{c}", true, r -> storeGet(r, r.p.get("a") + "/" + r.p.get("b") + "/" + r.p.get("c")));
        on("GET", "storage/{a}/{b}", true, r -> storeGet(r, r.p.get("a") + "/" + r.p.get("b")));
    }

    static JsonArray areas() {
        JsonArray a = new JsonArray();
        String[][] list = {{"US", "1", "United States"}, {"CA", "1", "Canada"}, {"GB", "44", "United Kingdom"}, {"FR", "33", "France"}, {"DE", "49", "Germany"}};
        for (String[] c : list) a.add(obj("areaNo", c[0], "code", c[1], "areaCode", c[1], "country", c[2]));
        return a;
    }

    static List<String> typeList(JsonObject b) {
        List<String> l = new ArrayList<>();
        if (b.has("typeList") && b.get("typeList").isJsonArray()) for (JsonElement e : b.getAsJsonArray("typeList")) l.add(e.getAsString());
        return l;
    }

    static final List<JsonObject> contents = new ArrayList<>();                // published news, types, models, categories

    /** Files an item under its type (made on first use, by name), newest first. */
    static JsonObject publish(String typeKind, String typeName, String typeIdKey, JsonObject b) {
        String kind = typeKind.equals("newsType") ? "news" : "models";
        JsonObject type = null;
        for (JsonObject c : content(typeKind, null, null)) if (Objects.equals(str(c, typeName), str(b, typeName))) type = c;
        if (type == null) contents.add(type = obj("kind", typeKind, "id", id(), typeName, str(b, typeName)));
        JsonObject item = merge(obj("kind", kind, "id", id(), typeIdKey, str(type, "id"), "createTime", String.valueOf(System.currentTimeMillis())), b);
        contents.add(0, item);
        return item;
    }

    /** A one-page PDF with a title and text (Helvetica, one line each). */
    static byte[] pdf(String title, String text) {
        String page = "BT /F1 20 Tf 50 780 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj 0 -30 Td /F1 12 Tf (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        return b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static List<JsonObject> content(String kind, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : contents) if (kind.equals(str(c, "kind")) && (value == null || value.equals(str(c, key)))) l.add(c);
        return l;
    }

    static void checkFence(JsonObject b) {
        if (str(b, "rideRangeName") == null || str(b, "rideRangeName").isBlank()) throw new Fail("400", "the fence needs a name");
        if (!b.has("latitude") || !b.has("longitude") || b.get("latitude").isJsonNull()) throw new Fail("400", "the fence needs a centre");
        double radius = Double.parseDouble(Objects.requireNonNullElse(str(b, "radius"), "0"));
        if (radius <= 0 || radius > 100) throw new Fail("400", "the radius must be between 0 and 100 km");
    }

    static JsonObject fenceFields(JsonObject b) {
        JsonObject f = new JsonObject();
        for (String k : List.of("address", "latitude", "longitude", "rideRangeName", "scalingRatio")) if (b.has(k)) f.add(k, b.get(k));
        f.addProperty("radius", Double.parseDouble(str(b, "radius")));
        return f;
    }

    static JsonObject fence(Req r, String id) {
        JsonObject f = id == null ? null : fences.get(id);
        if (f == null) throw new Fail("404", "no such electric fence");
        mine(r, str(f, "vehicleId"));
        return f;
    }

    static JsonObject ride(Req r, String id) {
        JsonObject x = id == null ? null : rides.get(id);
        if (x == null) throw new Fail("404", "no such ride");
        mine(r, str(x, "vehicleId"));
        return x;
    }

    static List<JsonObject> mine(Map<String, JsonObject> m, Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : m.values()) if (r.uid().equals(str(x, "userId"))) l.add(x);
        return l;
    }

    /** Whether the record was made in the month asked for ("2026-3" as MyRecordActivity asks, or "2026-03"); no month: all. */
    static boolean inMonth(JsonObject x, String yearMonth) {
        if (yearMonth == null) return true;
        String[] ym = yearMonth.split("-");
        return YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1])).equals(YearMonth.from(Instant.ofEpochMilli(num(x, "createTime", 0)).atZone(ZoneId.systemDefault())));
    }

    static JsonObject since(List<JsonObject> l, String timeField) {
        long begin = 0;
        for (JsonObject x : l) if (begin == 0 || num(x, timeField, 0) < begin) begin = num(x, timeField, 0);
        return obj("beginTime", begin, "total", l.size());
    }

    static JsonObject owned(Map<String, JsonObject> m, Req r, String id) {
        JsonObject x = id == null ? null : m.get(id);
        if (x == null || !r.uid().equals(str(x, "userId"))) throw new Fail("404", "no such record");
        return x;
    }

    /** The records of one kind grouped by month of creation ("yyyy-MM"), newest first. */
    static JsonArray groups(Req r, Map<String, JsonObject> m, String cursor) {
        Map<String, JsonArray> byMonth = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject x : mine(m, r)) {
            String month = YearMonth.from(Instant.ofEpochMilli(num(x, "createTime", 0)).atZone(ZoneId.systemDefault())).toString();
            if (!inMonth(x, r.q("yearMonth"))) continue;
            byMonth.computeIfAbsent(month, k -> new JsonArray()).add(x);
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byMonth.entrySet()) a.add(obj("yearMonth", e.getKey(), "groupBy", e.getKey(), "list", e.getValue(), "count", e.getValue().size()));
        return a;
    }

    static void favorite(Req r, boolean on) {
        JsonObject b = r.body();
        String id = str(b, "id") != null ? str(b, "id") : str(b, "recordId");
        Map<String, JsonObject> m = tracks.containsKey(id) ? tracks : waypoints;
        owned(m, r, id).addProperty("favorited", on);
    }

    static JsonObject myTeam(Req r) {
        for (JsonObject t : teams.values()) if (memberOf(t, r.uid()) != null) return t;
        return null;
    }

    static JsonObject memberOf(JsonObject t, String uid) {
        for (JsonElement e : t.getAsJsonArray("members")) if (Objects.equals(uid, str(e.getAsJsonObject(), "userId"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject teamByCode(String code) {
        for (JsonObject t : teams.values()) if (Objects.equals(code, str(t, "teamCode"))) return t;
        throw new Fail("304003", "no team with this code");
    }

    static String newTeamCode() {
        while (true) {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            boolean taken = false;
            for (JsonObject t : teams.values()) taken |= code.equals(str(t, "teamCode"));
            if (!taken) return code;
        }
    }

    /** TeamInfo as the app reads it: the password itself never leaves the server, only whether there is one. */
    static JsonObject teamInfo(JsonObject t) {
        return obj("hasPwd", str(t, "teamPwd") != null && !str(t, "teamPwd").isEmpty(), "memberCount", t.getAsJsonArray("members").size(),
                "teamCode", str(t, "teamCode"), "teamId", str(t, "teamId"), "teamName", str(t, "teamName"));
    }

    static JsonObject member(Req r) {
        return obj("userId", r.uid(), "nickname", str(r.user, "nickName"), "avatar", str(r.user, "photo"),
                "status", "online", "joinTime", System.currentTimeMillis(), "personalSettings", obj("shareLocation", true, "showName", true));
    }

    /** The member's MQTT identity: its user's current device (set by getMqttUserInfo). */
    static String iotId(JsonObject m) { return str(users.get(str(m, "userId")), "iotId"); }

    /** A member as TeammateInfo; the location only while the member shares it. */
    static JsonObject teammate(JsonObject t, JsonObject m) {
        boolean shares = m.getAsJsonObject("personalSettings").get("shareLocation").getAsBoolean();
        return obj("avatar", str(m, "avatar"), "iotId", iotId(m), "nickname", str(m, "nickname"), "status", str(m, "status"),
                "userId", Long.parseLong(str(m, "userId")), "location", shares ? m.get("location") : null, "teamName", str(t, "teamName"));
    }

    /** Joining or creating while in another team needs force (the app asks the rider first); then the old team is left. */
    static void leaveForJoin(Req r, JsonObject b) {
        JsonObject old = myTeam(r);
        if (old == null) return;
        if (!bool(b, "force")) throw new Fail("304009", "you are already in a team");
        quit(old, r.uid());
    }

    static void quit(JsonObject t, String uid) {
        JsonObject m = memberOf(t, uid);
        t.getAsJsonArray("members").remove(m);
        teamHistory.computeIfAbsent(uid, k -> new JsonArray()).add(teamInfo(t));
        notice(t, 2, teammate(t, m));
        JsonArray members = t.getAsJsonArray("members");
        if (members.isEmpty()) teams.remove(str(t, "teamId"));
        else if (uid.equals(str(t, "leaderId"))) t.addProperty("leaderId", str(members.get(0).getAsJsonObject(), "userId"));
    }

    // ---------------------------------------------------------------- MQTT (the IoT platform's rules)
    // A minimal MQTT 3.1.1 client (QoS 0) to the broker the app uses: it relays each rider's position report
    // (/bralalorSync/<mqtt user>/property/post, {iotId, time, items}) to the rider's team
    // (/bralalorSync/team/<team code>/location, {iotId, time, data}) when the sender is a member sharing its
    // location, announces joins and leaves on /bralalorSync/team/<code>/notice, and tells a device that its
    // account was taken over by another one (cfmotoride/service/user/<userId><machineCode>/post).
    static String mqttUrl = System.getProperty("ridesync.mqttUrl", "tcp://127.0.0.1:1883");
    static final Map<String, JsonArray> teamHistory = new HashMap<>();
    static volatile OutputStream mqttOut;

    static void notice(JsonObject t, int msgType, JsonObject data) {
        mqttPublish("/bralalorSync/team/" + str(t, "teamCode") + "/notice", GSON.toJson(obj("msgType", msgType, "source", "server",
                "time", System.currentTimeMillis(), "data", data)));
    }

    static void mqttPublish(String topic, String payload) {
        OutputStream out = mqttOut;
        if (out == null) return;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        mqttString(body, topic);
        body.writeBytes(payload.getBytes(StandardCharsets.UTF_8));
        try { mqttPacket(out, 0x30, body.toByteArray()); } catch (IOException e) { mqttOut = null; }
    }

    static void mqttString(ByteArrayOutputStream o, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        o.write(b.length >> 8); o.write(b.length & 0xff); o.writeBytes(b);
    }

    static void mqttPacket(OutputStream out, int header, byte[] body) throws IOException {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(header);
        int n = body.length;
        do { int d = n % 128; n /= 128; p.write(n > 0 ? d | 0x80 : d); } while (n > 0);
        p.writeBytes(body);
        synchronized (out) { out.write(p.toByteArray()); out.flush(); }
    }

    static void mqttBridge() {
        java.net.URI uri = java.net.URI.create(mqttUrl);
        while (true) {
            try (java.net.Socket socket = new java.net.Socket(uri.getHost(), uri.getPort())) {
                OutputStream out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                ByteArrayOutputStream c = new ByteArrayOutputStream();
                mqttString(c, "MQTT"); c.write(4); c.write(0x02); c.write(0); c.write(60);
                mqttString(c, "ridesync-backend-" + port);
                mqttPacket(out, 0x10, c.toByteArray());
                ByteArrayOutputStream sub = new ByteArrayOutputStream();
                sub.write(0); sub.write(1); mqttString(sub, "/bralalorSync/+/property/post"); sub.write(0);
                mqttPacket(out, 0x82, sub.toByteArray());
                mqttOut = out;
                Thread ping = new Thread(() -> {
                    try { while (mqttOut == out) { Thread.sleep(30_000); mqttPacket(out, 0xC0, new byte[0]); } } catch (Exception ignored) { }
                });
                ping.setDaemon(true);
                ping.start();
                while (true) {
                    int header = in.readUnsignedByte(), len = 0, mul = 1, d;
                    do { d = in.readUnsignedByte(); len += (d & 0x7f) * mul; mul *= 128; } while ((d & 0x80) != 0);
                    byte[] body = new byte[len];
                    in.readFully(body);
                    if ((header >> 4) != 3) continue;
                    int tl = ((body[0] & 0xff) << 8) | (body[1] & 0xff), skip = (header & 0x06) != 0 ? 2 : 0;
                    String topic = new String(body, 2, tl, StandardCharsets.UTF_8);
                    String payload = new String(body, 2 + tl + skip, len - 2 - tl - skip, StandardCharsets.UTF_8);
                    synchronized (Backend.class) { relayPosition(topic, payload); }
                }
            } catch (Exception e) {
                mqttOut = null;
                try { Thread.sleep(2000); } catch (InterruptedException ie) { return; }
            }
        }
    }

    static void relayPosition(String topic, String payload) {
        JsonObject m;
        try { m = JsonParser.parseString(payload).getAsJsonObject(); } catch (RuntimeException e) { return; }
        if (!(m.get("items") instanceof JsonObject items)) return;
        String code = str(items, "TeamCode");
        for (JsonObject t : teams.values()) {
            if (!Objects.equals(code, str(t, "teamCode"))) continue;
            for (JsonElement e : t.getAsJsonArray("members")) {
                JsonObject mem = e.getAsJsonObject();
                if (!Objects.equals(iotId(mem), str(m, "iotId"))) continue;
                if (!mem.getAsJsonObject("personalSettings").get("shareLocation").getAsBoolean()) return;
                if (!topic.equals("/bralalorSync/" + "app_" + str(mem, "userId") + "/property/post")) return;
                mem.add("location", items.get("GeoLocation"));
                mqttPublish("/bralalorSync/team/" + code + "/location", GSON.toJson(obj("iotId", str(m, "iotId"),
                        "time", m.get("time"), "data", items)));
                return;
            }
        }
    }

    static String signedUrl(String name) throws Exception {
        long expires = System.currentTimeMillis() + 3600_000;
        return base() + "storage/" + name + "?expires=" + expires + "&signature=" + sign(name + expires);
    }

    static String sign(String s) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return HexFormat.of().formatHex(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
    }

    static Object storePut(Req r, String name) throws Exception {
        String expires = r.q("expires");
        if (expires == null || !sign(name + expires).equals(r.q("signature")) || Long.parseLong(expires) < System.currentTimeMillis())
            throw new Fail("403", "the upload URL is not valid", 403);
        files.put(name, r.raw);
        return RAW_EMPTY;
    }

    static final byte[] RAW_EMPTY = new byte[0];

    static Object storeGet(Req r, String name) {
        String sts = r.headers.getFirst("x-amz-security-token");
        boolean signedUrl = r.q("signature") != null, publicImage = name.startsWith("image/");
        if (!signedUrl && !publicImage && (sts == null || !stsTokens.containsKey(sts))) throw new Fail("403", "access denied", 403);
        byte[] b = files.get(name);
        if (b == null) throw new Fail("404", "no such file", 404);
        return b;
    }
}
