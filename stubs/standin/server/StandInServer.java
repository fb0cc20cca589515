/*
 * Stand-in for the app's server (which can't be had here). A small HTTP server on the JDK's
 * com.sun.net.httpserver, listening on 127.0.0.1 on a free port. The app reaches it through its own test
 * environment (ServiceUrl.URL_CN_DEBUG) with the JVM's http.proxyHost/http.proxyPort set to this server.
 * It answers "<base>?m=<method>" form posts with the envelope {errCode, errMsg, retCode, retMsg, retData}
 * and does plain work on a store of records that starts from a seed file (stubs/standin/server/seed.json):
 * public.appRegister issues an app id, user.login checks the staff records, reads return stored records
 * (lists paged by pageIndex/pageSize), adds, edits and deletes change the store. Nothing is paid or
 * unexpired unless the data says so; only a test's own call may change the data.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** A server method's own rule, for what the general rules don't do (see Rules). */
    public interface Rule {
        JSONObject answer(Map<String, String> params, JSONObject user);
    }

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final Map<String, String> params;
        public final Map<String, String> headers;

        Request(String method, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.params = params;
            this.headers = headers;
        }
    }

    public static final String DEFAULT_SEED = "stubs/standin/server/seed.json";
    private static final Pattern CALL = Pattern.compile("^([A-Za-z0-9.]+)\\.([A-Za-z0-9]+)$");
    private static final Pattern LEADING_VERB = Pattern.compile(
            "^(get|add|edit|remove|del|delete|set|update|create|save|form|cancel|nullify|revoke|confirm|check|post)([A-Z][A-Za-z0-9]*)?$");
    private static final Pattern TRAILING_VERB = Pattern.compile("^([a-z][A-Za-z0-9]*?)(List|Lists|Detail|Info|Add|Save|Edit|Set|Update|Remove|Del|Delete)$");
    /** Params that carry the session or the paging, never a record's own field. */
    private static final List<String> NOT_FILTERS = List.of("pageIndex", "pageSize", "placeId", "brandId", "puserId",
            "operateUserId", "keyword", "startDate", "endDate");

    /** The generic names of the collections that the login and the session use. */
    private static final Map<String, String> ALIASES = Map.of("brand.brand", "brand", "place.place", "place",
            "placeStaff.placeStaff", "staff", "user.user", "user");

    private final HttpServer http;
    private final QiniuCloud qiniu;
    private final JSONObject store;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private final Map<String, Rule> rules = new HashMap<>();
    private int nextId = 1000;
    /** The headers of the request being answered. */
    private Map<String, String> headers = Map.of();

    private StandInServer(JSONObject store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Rules.registerAll(this);
        http.createContext("/", this::handle);
        http.start();
        qiniu = new QiniuCloud();
        RulesMarketing.seedPictures(this);
    }

    /** Starts a server on a free port of 127.0.0.1 with the data of the given seed file. */
    public static StandInServer start(Path seed) throws IOException {
        return new StandInServer(JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)));
    }

    public static StandInServer start() throws IOException {
        return start(Paths.get(DEFAULT_SEED));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy at this server, so the app's test environment reaches it. */
    public StandInServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        qiniu.useAsProxy();
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        qiniu.stop();
        http.stop(0);
    }

    /** The stand-in of Qiniu's cloud storage, where the app's uploads go (its HTTPS through the https proxy). */
    public QiniuCloud qiniu() {
        return qiniu;
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request of the given method, or null. */
    public Request lastRequest(String method) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).method.equals(method)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Gives a method its own rule. */
    public void rule(String method, Rule rule) {
        rules.put(method, rule);
    }

    /** A method's rule as it stands (its own, or the plain rules), for a test's own rule to hand on to. */
    public Rule rule(String method) {
        Rule own = rules.get(method);
        return own != null ? own : (p, user) -> generic(method, p);
    }

    /** The records of a collection (live: a test may change them). */
    public synchronized JSONArray records(String collection) {
        collection = ALIASES.getOrDefault(collection, collection);
        JSONArray list = store.getJSONArray(collection);
        if (list == null) {
            list = new JSONArray();
            store.put(collection, list);
        }
        return list;
    }

    /** A header of the request being answered, or "": the app names its place and brand there (mili-placeid, mili-brandid). */
    synchronized String header(String name) {
        return headers.getOrDefault(name, "");
    }

    /** The captcha text last shown for a mobile (what a person reads off the image). */
    public synchronized String captchaFor(String mobile) {
        return captchas.get(mobile);
    }

    /** The SMS code last sent to a mobile (what a person reads off the phone). */
    public synchronized String smsCodeFor(String mobile) {
        return smsCodes.get(mobile);
    }

    private void handle(HttpExchange ex) throws IOException {
        if (QiniuCloud.MEDIA_HOST.equals(ex.getRequestURI().getHost())) {
            qiniu.serveMedia(ex);
            return;
        }
        JSONObject reply;
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> query = parseForm(uri.getRawQuery());
            String method = query.getOrDefault("m", "");
            Map<String, String> params = readBody(ex);
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : decode(v.get(0))));
            requests.add(new Request(method, params, headers));
            synchronized (this) {
                this.headers = headers;
                reply = answer(method, params, headers);
            }
        } catch (RuntimeException e) {
            reply = fail("400", "请求错误：" + e.getMessage());
        }
        byte[] body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String method, Map<String, String> p, Map<String, String> headers) {
        switch (method) {
            case "public.appRegister":
                return ok(new JSONObject(Map.of("appid", "app" + (++nextId))));
            case "public.getSmsCaptcha":
                return getSmsCaptcha(p);
            case "public.sendSmsV2":
                return sendSms(p);
            case "user.login":
                return login(p);
            case "user.logout":
                return ok("");
            default:
                break;
        }
        if (!method.startsWith("public.") && !method.startsWith("oauth.") && !method.equals("user.forget")
                && findUserByToken(headers.get("mili-logintoken")) == null) {
            return fail("500", "登录已过期，请重新登录");
        }
        JSONObject user = findUserByToken(headers.get("mili-logintoken"));
        JSONObject[] logged = loggedAs(method);
        String names = logged == null ? "" : namesIn(p);
        Rule rule = rules.get(method);
        JSONObject reply = rule != null ? rule.answer(p, user)
                : method.equals("place.getPlaceDetail") ? placeDetail(p.get("placeId"), user)
                : method.equals("place.getSelfHavePlaces") ? ok(brandsOf(user)) : generic(method, p);
        if (logged != null && "200".equals(reply.getString("retCode"))) {
            log(logged, names, headers.getOrDefault("mili-placeid", ""), user);
        }
        return reply;
    }

    /** The module and operation of the log's catalog (placeLog.logFilter) that name a method, or null when it isn't logged. */
    private JSONObject[] loggedAs(String method) {
        for (Object o : records("placeLog.logFilter")) {
            JSONObject operate = find(((JSONObject) o).getJSONArray("operates"), "key", method);
            if (operate != null) {
                return new JSONObject[] {(JSONObject) o, operate};
            }
        }
        return null;
    }

    /** What a change names, as a person reads it: the names it sends, then those of the member, staff, course and card its ids name. */
    private String namesIn(Map<String, String> p) {
        List<String> names = new ArrayList<>();
        for (String k : List.of("trueName", "courseName", "cardName", "placeName", "title")) {
            names.add(p.get(k));
        }
        String[][] refs = {{"puserId", "placeUser.placeUser", "trueName"}, {"employeId", "staff", "trueName"},
                {"courseId", "course.course", "courseName"}, {"userCardId", "placeUser.userCard", "cardName"}};
        for (String[] ref : refs) {
            JSONObject r = find(records(ref[1]), ref[0], p.get(ref[0]));
            names.add(r == null ? null : r.getString(ref[2]));
        }
        List<String> out = new ArrayList<>();
        for (String n : names) {
            if (n != null && !n.isEmpty() && !out.contains(n)) {
                out.add(n);
            }
        }
        return String.join("，", out);
    }

    /** An operation-log entry (placeLog.log) of a change that the session's staff member made at the place. */
    private void log(JSONObject[] logged, String names, String placeId, JSONObject user) {
        JSONObject place = find(records("place"), "id", placeId);
        JSONObject staff = null;
        for (Object o : records("staff")) {
            JSONObject r = (JSONObject) o;
            if (user.getString("id").equals(r.getString("puserId")) && (staff == null || placeId.equals(r.getString("placeId")))) {
                staff = r;
            }
        }
        JSONObject e = add(records("placeLog.log"), Map.of());
        e.put("placeId", placeId);
        e.put("placeName", place == null ? "" : place.getString("placeName"));
        e.put("action", logged[0].getString("key"));
        e.put("actionName", logged[0].getString("name"));
        e.put("operate", logged[1].getString("key"));
        e.put("operateName", logged[1].getString("name"));
        e.put("content", logged[1].getString("name") + (names.isEmpty() ? "" : "：" + names));
        e.put("puserId", user.getString("id"));
        e.put("employeId", staff == null ? "" : staff.getString("employeId"));
        e.put("trueName", staff == null ? user.getString("trueName") : staff.getString("trueName"));
        e.put("createDate", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    private JSONObject getSmsCaptcha(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (mobile.length() != 11) {
            return fail("400", "请输入正确的手机号");
        }
        String text = String.valueOf(1000 + random.nextInt(9000));
        captchas.put(mobile, text);
        return ok(new JSONObject(Map.of("image", "data:image/png;base64," + CaptchaImage.png(text))));
    }

    private JSONObject sendSms(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        String captcha = captchas.get(mobile);
        if (captcha == null || !captcha.equals(p.get("captcha"))) {
            return fail("400", "图形验证码错误");
        }
        captchas.remove(mobile);
        smsCodes.put(mobile, String.valueOf(100000 + random.nextInt(900000)));
        return ok("");
    }

    private JSONObject login(Map<String, String> p) {
        String mobile = p.getOrDefault("username", "");
        JSONObject user = find(records("user"), "userMobile", mobile);
        boolean good;
        if (p.containsKey("smsCode")) {
            good = user != null && p.get("smsCode").equals(smsCodes.get(mobile));
            if (good) {
                smsCodes.remove(mobile);
            }
        } else {
            good = user != null && user.getString("password") != null && user.getString("password").equals(p.get("password"));
        }
        if (!good) {
            return fail("400", p.containsKey("smsCode") ? "验证码错误" : "账号或密码错误");
        }
        user.put("loginToken", UUID.randomUUID().toString().replace("-", ""));
        JSONObject data = (JSONObject) user.clone();
        data.remove("password");
        data.put("brandList", brandsOf(user));
        return ok(data);
    }

    /** The user's brands, each with the places where the user is staff. */
    JSONArray brandsOf(JSONObject user) {
        JSONArray brands = new JSONArray();
        if (user == null) {
            return brands;
        }
        for (Object o : records("staff")) {
            JSONObject staff = (JSONObject) o;
            if (!user.getString("id").equals(staff.getString("puserId"))) {
                continue;
            }
            JSONObject brand = find(records("brand"), "brandId", staff.getString("brandId"));
            if (brand == null) {
                continue;
            }
            JSONObject out = find(brands, "brandId", brand.getString("brandId"));
            if (out == null) {
                out = (JSONObject) brand.clone();
                out.put("employeId", staff.getString("id"));
                out.put("isFounder", staff.getString("isFounder"));
                out.put("placeList", new JSONArray());
                brands.add(out);
            }
            JSONObject place = find(records("place"), "id", staff.getString("placeId"));
            if (place != null) {
                out.getJSONArray("placeList").add(place);
            }
        }
        return brands;
    }

    /** The place with the powers and role of its staff member that the session names. */
    private JSONObject placeDetail(String placeId, JSONObject user) {
        JSONObject place = find(records("place"), "id", placeId);
        if (place == null) {
            return fail("404", "场馆不存在");
        }
        JSONObject data = (JSONObject) place.clone();
        for (Object o : records("staff")) {
            JSONObject staff = (JSONObject) o;
            if (placeId.equals(staff.getString("placeId")) && user.getString("id").equals(staff.getString("puserId"))) {
                data.put("power", staff.getJSONArray("power"));
                data.put("isSuper", staff.getString("isSuper"));
                data.put("roleName", staff.getString("roleName"));
            }
        }
        return ok(data);
    }

    /**
     * Plain rules on the store: "<module>.<verb><Noun>" works on the collection "<module>.<noun>" (noun without
     * a List/Detail/Info ending). get...List lists (filtered by the params that name record fields, paged),
     * get... reads one record by an id param, add/create/save add, form adds or edits, remove/del/delete delete,
     * every other verb edits the record that an id param names (or the place's one settings record).
     */
    private JSONObject generic(String method, Map<String, String> p) {
        Matcher m = CALL.matcher(method);
        if (!m.matches()) {
            return fail("404", "未知接口：" + method);
        }
        String name = m.group(2);
        String verb;
        String noun;
        Matcher lead = LEADING_VERB.matcher(name);
        Matcher trail = TRAILING_VERB.matcher(name);
        if (lead.matches()) {
            verb = lead.group(1);
            noun = lead.group(2) == null ? "" : lead.group(2);
        } else if (trail.matches()) {
            // "<noun><Verb>" names, such as activeTuanProductList or activeLotteryRemove
            String v = trail.group(2);
            noun = trail.group(1) + (v.startsWith("List") ? "List" : "");
            verb = v.startsWith("List") || v.equals("Detail") || v.equals("Info") ? "get"
                    : v.equals("Add") || v.equals("Save") ? "add"
                    : v.startsWith("Del") || v.equals("Remove") ? "remove" : "edit";
        } else {
            // any other name (index, quansZan, ...) reads the record its params name, or acts on it
            verb = idParams(p).isEmpty() ? "get" : "act";
            noun = name;
        }
        // methods whose answer is a list although their name doesn't say so: listed in the seed
        boolean isList = noun.endsWith("List") || noun.endsWith("Lists") || noun.isEmpty()
                || store.getJSONArray("_listMethods").contains(method);
        noun = noun.replaceAll("(Lists|List|Detail|Info)$", "");
        String collection = m.group(1) + "." + (noun.isEmpty() ? "" : Character.toLowerCase(noun.charAt(0)) + noun.substring(1));
        JSONArray list = records(collection);
        JSONObject record = byIdParam(list, p);
        switch (verb) {
            case "get":
                if (isList) {
                    return ok(page(filter(list, p), p));
                }
                if (record == null && idParams(p).isEmpty()) {
                    // a read without an id: the one record of this place or brand (its settings, its detail)
                    JSONArray mine = filter(list, p);
                    record = mine.isEmpty() ? null : mine.getJSONObject(0);
                }
                return record == null ? ok(new JSONObject()) : ok(record);
            case "add":
            case "create":
            case "save":
                return ok(new JSONObject(Map.of("id", add(list, p).getString("id"))));
            case "form":
                if (record == null) {
                    return ok(new JSONObject(Map.of("id", add(list, p).getString("id"))));
                }
                record.putAll(p);
                return ok(record);
            case "remove":
            case "del":
            case "delete":
                if (record == null) {
                    return fail("404", "记录不存在");
                }
                list.remove(record);
                return ok("");
            default:
                if (record == null && idParams(p).isEmpty()) {
                    // settings of the place: one record per place (the brand itself by its brandId)
                    record = collection.equals("brand.brand") ? find(list, "id", p.getOrDefault("brandId", ""))
                            : find(list, "placeId", p.getOrDefault("placeId", ""));
                    if (record == null) {
                        record = add(list, p);
                    }
                }
                if (record == null) {
                    return fail("404", "记录不存在");
                }
                record.putAll(p);
                return ok(record);
        }
    }

    /** The time now, as the app's records carry it. */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** A new id, as the server gives what it adds. */
    String newId() {
        return String.valueOf(++nextId);
    }

    JSONObject add(JSONArray list, Map<String, String> p) {
        JSONObject record = new JSONObject(new LinkedHashMap<>(p));
        record.put("id", newId());
        // a server stamps what it adds with the time it was made
        record.putIfAbsent("createDate", now());
        list.add(record);
        return record;
    }

    private static List<String> idParams(Map<String, String> p) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey();
            if ((k.equals("id") || k.endsWith("Id")) && !NOT_FILTERS.contains(k) && !e.getValue().isEmpty()) {
                keys.add(k);
            }
        }
        return keys;
    }

    private static JSONObject byIdParam(JSONArray list, Map<String, String> p) {
        for (String k : idParams(p)) {
            String v = p.get(k);
            for (Object o : list) {
                JSONObject r = (JSONObject) o;
                if (v.equals(r.getString(k)) || (!r.containsKey(k) && v.equals(r.getString("id")))) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The records that the params' values match: a param that names a field of the list's records leaves out those without it. */
    static JSONArray filter(JSONArray list, Map<String, String> p) {
        JSONArray out = new JSONArray();
        String keyword = p.getOrDefault("keyword", "");
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            boolean keep = keyword.isEmpty() || r.values().stream().anyMatch(v -> v != null && v.toString().contains(keyword));
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!NOT_FILTERS.contains(e.getKey()) && !e.getValue().isEmpty() && !e.getValue().equals(r.getString(e.getKey()))
                        && (r.containsKey(e.getKey()) || list.stream().anyMatch(x -> ((JSONObject) x).containsKey(e.getKey())))) {
                    keep = false;
                }
            }
            String placeId = p.getOrDefault("placeId", "");
            if (!placeId.isEmpty() && r.containsKey("placeId") && !placeId.equals(r.getString("placeId"))) {
                keep = false;
            }
            if (keep) {
                out.add(r);
            }
        }
        return out;
    }

    /** A page of the list by pageIndex/pageSize (the whole list without a pageSize). */
    static JSONArray page(JSONArray list, Map<String, String> p) {
        int index = parse(p.get("pageIndex"), 1);
        int size = parse(p.get("pageSize"), list.size() == 0 ? 1 : list.size());
        JSONArray out = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < list.size() && i < index * size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private JSONObject findUserByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Object o : records("user")) {
            JSONObject u = (JSONObject) o;
            if (token.equals(u.getString("loginToken")) || token.equals(u.getString("id"))) {
                return u;
            }
        }
        return null;
    }

    public static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            if (value != null && value.equals(r.getString(key))) {
                return r;
            }
        }
        return null;
    }

    static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JSONObject envelope(String code, String msg, Object data) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("errCode", "200");
        o.put("errMsg", "");
        o.put("retCode", code);
        o.put("retMsg", msg);
        o.put("retData", data);
        return o;
    }

    public static JSONObject ok(Object data) {
        return envelope("200", "", data);
    }

    public static JSONObject fail(String code, String msg) {
        return envelope(code, msg, "");
    }

    private static Map<String, String> readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = buf.toString(StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) {
            Map<String, String> out = new LinkedHashMap<>();
            // each field part: its name, its own headers (such as Content-Length), a blank line, the value; file parts
            // (name="..."; filename="...") are passed over
            Matcher m = Pattern.compile("; name=\"([^\"]+)\"(?:\r\n[^\r\n]+)*\r\n\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
            while (m.find()) {
                out.put(m.group(1), m.group(2));
            }
            return out;
        }
        return parseForm(body);
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                out.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Runs the server alone: java standin.server.StandInServer [seed.json]; prints its port. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(Paths.get(args.length > 0 ? args[0] : DEFAULT_SEED));
        System.out.println("stand-in server on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
