/* Stand-in for the app's backend: the in-memory store, seeded from backend-seed.json (stubs/server/data),
 * and the shapes the app's entities parse (MWCourse, User, MWOrder...). Keys starting with "_" are the
 * store's own and never sent. "~/" in the seed stands for the server's address. */
package com.tellelor.venus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    final String base;
    final long start = System.currentTimeMillis();
    final JsonObject service;
    final List<JsonObject> colleges, categories, courses, banners, users, letters = new ArrayList<>();
    final Map<String, JsonObject> rules = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>(), favs = new ArrayList<>(), history = new ArrayList<>(),
            comments = new ArrayList<>(), notes = new ArrayList<>(), questions = new ArrayList<>(),
            homework = new ArrayList<>(), points = new ArrayList<>(), bindings = new ArrayList<>(),
            feedback = new ArrayList<>(), records = new ArrayList<>();
    final Map<Integer, JsonObject> kpoints = new HashMap<>();
    final Set<String> praises = new HashSet<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, JsonObject> checks = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int ids = 10000;

    Store(String base) {
        this.base = base;
        JsonObject d = JsonParser.parseString(read("/backend-seed.json").replace("~/", base)).getAsJsonObject();
        service = d.getAsJsonObject("service");
        colleges = list(d, "colleges");
        categories = list(d, "categories");
        courses = list(d, "courses");
        banners = list(d, "banners");
        users = list(d, "users");
        for (JsonObject r : list(d, "pointRules")) rules.put(s(r, "scene"), r);
        for (JsonObject u : users) u.addProperty("customerkey", UUID.randomUUID().toString().replace("-", ""));
        for (JsonObject c : courses) {
            if (!c.has("collegeId")) c.addProperty("collegeId", 0);
            if (!c.has("checkBeforeBuy")) c.addProperty("checkBeforeBuy", true);
            String type = s(c, "sellType");
            if ("COURSE".equals(type) || "LIVE".equals(type)) buildChapters(c, d.getAsJsonArray("LIVE".equals(type) ? "liveOutline" : "outline"));
        }
        JsonObject seed = d.getAsJsonObject("seed");
        for (JsonObject o : list(seed, "orders")) {
            JsonObject order = newOrder(user(i(o, "_user")), course(i(o, "_course")), s(o, "trxStatus"), at(o));
            if ("SUCCESS".equals(s(o, "trxStatus"))) pay(order, at(o));
        }
        seed(seed, "favs", favs);
        seed(seed, "history", history);
        seed(seed, "notes", notes);
        seed(seed, "homework", homework);
        seed(seed, "points", points);
        seed(seed, "bindings", bindings);
        seed(seed, "comments", comments);
        seed(seed, "questions", questions);
        seed(d, "letters", letters);
        for (JsonObject l : letters) l.addProperty("addTime", time(at(l)));
    }

    // ---- seed loading

    private static String read(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException(resource + " is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<JsonObject> list(JsonObject d, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (d.has(key)) for (JsonElement e : d.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Adds the seeded records with ids; "_n": k repeats a record k times ("#" = 1..k, one day apart). */
    private void seed(JsonObject seed, String key, List<JsonObject> into) {
        for (JsonObject r : list(seed, key)) {
            int n = r.has("_n") ? i(r, "_n") : 1;
            for (int k = 1; k <= n; k++) {
                JsonObject copy = JsonParser.parseString(r.toString().replace("#", String.valueOf(k))).getAsJsonObject();
                copy.addProperty("_daysAgo", i(r, "_daysAgo") + k - 1);
                add(into, copy, at(copy));
                if (into == comments) copy.addProperty("type", "COURSE");
                for (JsonObject reply : list(copy, "_replies")) {
                    // Replies of seeded comments and questions belong to their parent's course or lesson.
                    reply.addProperty("_parent", i(copy, "id"));
                    reply.add(into == comments ? "_course" : "_kpoint", copy.get(into == comments ? "_course" : "_kpoint"));
                    if (into == comments) reply.addProperty("type", "COURSE");
                    add(into, reply, at(reply));
                }
                copy.remove("_replies");
            }
        }
    }

    private void buildChapters(JsonObject c, JsonArray outline) {
        JsonArray chapters = new JsonArray();
        for (int i = 0; i < outline.size(); i++) {
            JsonObject t = outline.get(i).getAsJsonObject();
            int chapterId = id(c) * 100 + (i + 1) * 10;
            JsonObject ch = new JsonObject();
            ch.addProperty("id", chapterId);
            ch.addProperty("name", s(t, "name"));
            ch.addProperty("sort", i + 1);
            JsonArray kids = new JsonArray();
            JsonArray lessons = t.getAsJsonArray("lessons");
            for (int j = 0; j < lessons.size(); j++) {
                int kid = chapterId + j + 1;
                JsonObject l = JsonParser.parseString(lessons.get(j).toString().replace("{id}", String.valueOf(kid))).getAsJsonObject();
                l.addProperty("id", kid);
                l.addProperty("parentId", chapterId);
                l.addProperty("_course", id(c));
                kpoints.put(kid, l);
                kids.add(l);
            }
            ch.add("childKpoints", kids);
            chapters.add(ch);
        }
        c.add("_chapters", chapters);
    }

    // ---- small helpers

    int next() {
        return ++ids;
    }

    JsonObject add(List<JsonObject> into, JsonObject r, long at) {
        if (!r.has("id")) r.addProperty("id", next());
        r.addProperty("_at", at);
        into.add(r);
        return r;
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** A seeded record's time: "_daysAgo" days (and "_hoursAgo" hours) before the start. */
    long at(JsonObject r) {
        return start - i(r, "_daysAgo") * DAY - i(r, "_hoursAgo") * HOUR;
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static int id(JsonObject o) {
        return i(o, "id");
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A copy without the store's own "_" keys. */
    static JsonObject pub(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    static JsonObject find(List<JsonObject> l, String k, int v) {
        for (JsonObject o : l) if (i(o, k) == v) return o;
        return null;
    }

    static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) if (v != null && v.equals(s(o, k))) return o;
        return null;
    }

    /** Newest first. */
    static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort((a, b) -> Long.compare(b.get("_at").getAsLong(), a.get("_at").getAsLong()));
        return c;
    }

    // ---- users

    JsonObject user(int id) {
        return id <= 0 ? null : find(users, "id", id);
    }

    JsonObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    JsonObject college(int id) {
        return find(colleges, "college_id", id);
    }

    /** The user as com.xh.repository.entity.User reads it. */
    JsonObject userOut(JsonObject u) {
        JsonObject o = pub(u);
        o.addProperty("college_name", s(college(i(u, "college_id")), "college_name"));
        o.addProperty("bindCollegeName", i(u, "bind_college_id") == 0 ? null : s(college(i(u, "bind_college_id")), "college_name"));
        return o;
    }

    /** The outer user with its userExpandDto, as the login and user-info screens read it. */
    JsonObject userWithExpand(JsonObject u) {
        JsonObject o = userOut(u);
        o.add("userExpandDto", userOut(u));
        return o;
    }

    JsonObject createUser(String mobile, int collegeId, String name, String avatar) {
        JsonObject u = new JsonObject();
        u.addProperty("id", next());
        u.addProperty("mobile", mobile);
        u.addProperty("showname", name != null ? name : "学员" + mobile.substring(mobile.length() - 4));
        u.addProperty("nickname", s(u, "showname"));
        u.addProperty("avatar", avatar != null ? avatar : base + "img/avatar.png");
        u.addProperty("gender", 1);
        u.addProperty("college_id", collegeId);
        u.addProperty("bind_college_id", 0);
        u.addProperty("isavalible", 0);
        u.addProperty("customerkey", UUID.randomUUID().toString().replace("-", ""));
        users.add(u);
        return u;
    }

    /** DataUserEntity after a login: a new token is issued. */
    JsonObject login(JsonObject u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, id(u));
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("userId", id(u));
        JsonObject d = new JsonObject();
        d.add("user", userWithExpand(u));
        d.add("userLoginToken", t);
        d.addProperty("lastLoginTime", s(u, "_lastLogin"));
        u.addProperty("_lastLogin", time(now()));
        return d;
    }

    /** Checks and uses up the SMS code issued for this mobile. */
    void useCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) throw BackendServer.fail("验证码错误");
        codes.remove(mobile);
    }

    // ---- courses

    JsonObject course(int id) {
        return find(courses, "id", id);
    }

    static BigDecimal price(JsonObject c) {
        return c.has("currentprice") ? c.get("currentprice").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The user's paid order that opens the course, directly or through a package. */
    JsonObject bought(JsonObject u, int courseId) {
        if (u == null) return null;
        for (JsonObject o : newest(orders)) {
            if (i(o, "_user") != id(u) || !"SUCCESS".equals(s(o, "trxStatus"))) continue;
            int c = i(o, "_course");
            if (c == courseId) return o;
            for (JsonElement e : course(c).has("_courses") ? course(c).getAsJsonArray("_courses") : new JsonArray()) {
                if (e.getAsInt() == courseId) return o;
            }
        }
        return null;
    }

    JsonObject fav(JsonObject u, int courseId) {
        for (JsonObject f : favs) if (u != null && i(f, "_user") == id(u) && i(f, "_course") == courseId) return f;
        return null;
    }

    JsonObject hist(JsonObject u, int courseId) {
        for (JsonObject h : history) if (u != null && i(h, "_user") == id(u) && i(h, "_course") == courseId) return h;
        return null;
    }

    /** Live state: 1 not started, 2 living, 3 ended (replay). */
    int liveState(JsonObject c) {
        long begin = start + i(c, "_liveAt") * HOUR, now = now();
        return now < begin ? 1 : now < begin + (c.has("_liveHours") ? i(c, "_liveHours") : 2) * HOUR ? 2 : 3;
    }

    /** The course as MWCourse reads it, seen by u (null when logged out). */
    JsonObject courseOut(JsonObject c, JsonObject u, boolean full) {
        JsonObject o = pub(c);
        JsonObject order = bought(u, id(c));
        o.addProperty("isBuy", order != null ? 1 : 0);
        o.addProperty("isfav", fav(u, id(c)) != null);
        // A course with "_days" expires that many days after it was paid.
        o.addProperty("isPassDue", order != null && c.has("_days") && order.get("_paid").getAsLong() + i(c, "_days") * DAY < now() ? 1 : 0);
        int favCount = 0;
        for (JsonObject f : favs) if (i(f, "_course") == id(c)) favCount++;
        o.addProperty("favCount", favCount);
        if ("LIVE".equals(s(c, "sellType"))) {
            int state = liveState(c);
            o.addProperty("livePlayStau", state);
            o.addProperty("liveBeginTime", time(start + i(c, "_liveAt") * HOUR));
            JsonObject live = new JsonObject();
            live.addProperty("liveType", state);
            live.addProperty("livePlayStau", state);
            live.addProperty("channelId", s(c, "liveChannelId"));
            live.addProperty("liveRoomType", s(c, "liveRoomType"));
            o.add("live", live);
        }
        JsonObject h = hist(u, id(c));
        if (h != null) {
            String percent = progress(c, h);
            o.addProperty("study_process", percent);
            o.addProperty("studyPercent", percent);
        }
        if (full) {
            if (!o.has("app_context")) o.addProperty("app_context", "<p>" + s(c, "title") + "</p>");
            o.addProperty("requestNo", "RQ" + next());
            if (c.has("_courses")) {
                JsonArray list = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("_courses")) list.add(courseOut(course(e.getAsInt()), u, false));
                o.add("packageCoruseList", list);
            }
        }
        return o;
    }

    /** Share of the course's lessons watched, e.g. "40%". */
    String progress(JsonObject c, JsonObject h) {
        int total = 0;
        for (JsonObject k : kpoints.values()) if (i(k, "_course") == id(c)) total++;
        int seen = h.has("_kpoints") ? h.getAsJsonArray("_kpoints").size() : 0;
        return (total == 0 ? 0 : Math.min(100, seen * 100 / total)) + "%";
    }

    /** May the user play this lesson: a free lesson, or a bought course. */
    boolean canPlay(JsonObject u, JsonObject kpoint) {
        return b(kpoint, "_free") || bought(u, i(kpoint, "_course")) != null;
    }

    // ---- orders

    JsonObject newOrder(JsonObject u, JsonObject c, String status, long at) {
        JsonObject o = new JsonObject();
        int id = next();
        o.addProperty("id", id);
        o.addProperty("requestId", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(at)) + id);
        o.addProperty("trxStatus", status);
        o.addProperty("orderAmount", price(c));
        o.addProperty("createTime", time(at));
        o.addProperty("saler_college_id", i(c, "collegeId"));
        JsonObject detail = new JsonObject();
        detail.addProperty("courseId", id(c));
        detail.addProperty("courseName", s(c, "name"));
        detail.addProperty("courseTitle", s(c, "title"));
        detail.addProperty("info_logo", s(c, "infoLogo"));
        detail.addProperty("sellType", s(c, "sellType"));
        detail.addProperty("currentprice", price(c));
        JsonArray details = new JsonArray();
        details.add(detail);
        o.add("trxorderDetailList", details);
        o.addProperty("_user", id(u));
        o.addProperty("_course", id(c));
        return add(orders, o, at);
    }

    void pay(JsonObject order, long at) {
        order.addProperty("trxStatus", "SUCCESS");
        order.addProperty("payTime", time(at));
        order.addProperty("_paid", at);
    }
}
