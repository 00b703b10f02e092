/* Stand-in for the app's backend: the catalogue. Banners, home tabs, categories and subjects,
 * course lists (filtered by college, tab, category, subject, live state), search, course details,
 * chapters and lessons, playback, live details and the service contacts. */
package com.tellelor.venus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.tellelor.venus.server.BackendServer.fail;
import static com.tellelor.venus.server.Store.b;
import static com.tellelor.venus.server.Store.i;
import static com.tellelor.venus.server.Store.id;
import static com.tellelor.venus.server.Store.s;

final class Catalog {

    static void register(BackendServer srv) {
        srv.on("/app/index/banner", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : r.s.banners) {
                if (i(b, "_college") != r.num("college_id")) continue;
                JsonObject o = Store.pub(b);
                JsonObject c = r.s.course(i(b, "courseId"));
                if ("LIVE".equals(s(b, "skipType")) && c != null) o.add("live", r.s.courseOut(c, null, false).get("live"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("indexCenterBanner", list);
            return data;
        });
        srv.on("/app/live/banner2", r -> {
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject c : r.s.courses) {
                if ("LIVE".equals(s(c, "sellType")) && i(c, "collegeId") == r.num("college_id") && r.s.liveState(c) < 3) lives.add(c);
            }
            JsonObject data = new JsonObject();
            data.add("live", lives(r.s, lives, null));
            return data;
        });
        srv.on("/app/live/list", r -> {
            // queryCourse.status: -1 not started, 1 living, 2 ended.
            Integer status = r.opt("queryCourse.status");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : r.s.courses) {
                if (!"LIVE".equals(s(c, "sellType")) || i(c, "collegeId") != r.num("college_id")) continue;
                int state = r.s.liveState(c);
                if (status == null || (status == -1 && state == 1) || (status == 1 && state == 2) || (status == 2 && state == 3)) {
                    list.add(r.s.courseOut(c, null, false));
                }
            }
            return r.page(list, "courseList", "page");
        });
        srv.on("/app/college/websiteCourseList", r -> {
            JsonObject college = r.s.college(r.num("collegeId"));
            return college == null ? new JsonArray() : college.getAsJsonArray("_tabs");
        });
        srv.on("/app/college/courseList", r -> {
            Integer tab = r.opt("websiteCourseId"), subject = r.opt("subjectId");
            String type = r.str("college_pro_type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : r.s.courses) {
                if (tab != null ? !has(c.getAsJsonArray("_tabs"), tab) : i(c, "collegeId") != r.num("collegeId")) continue;
                if (type != null && !type.equals(s(c, "_type"))) continue;
                if (subject != null && subject != 0 && i(c, "_subject") != subject && parent(r.s, i(c, "_subject")) != subject) continue;
                list.add(r.s.courseOut(c, null, false));
            }
            return r.page(list, "courseList", "page");
        });
        srv.on("/app/index/course/1", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject c : r.s.courses) if (i(c, "collegeId") == 0 && !"LINK".equals(s(c, "sellType"))) hot.add(c);
            hot.sort((a, b) -> i(b, "playCounts") - i(a, "playCounts"));
            JsonArray list = new JsonArray();
            for (JsonObject c : hot.subList(0, Math.min(6, hot.size()))) list.add(r.s.courseOut(c, null, false));
            return list;
        });
        srv.on("/app/collegeProTypeList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : r.s.categories) {
                JsonObject o = Store.pub(t);
                o.add("subjectList", subjects(t));
                list.add(o);
            }
            return list;
        });
        srv.on("/app/querySubjectByCollegeProType", r -> {
            JsonObject t = Store.find(r.s.categories, "collegeProType", r.str("collegeProType"));
            return t == null ? new JsonArray() : subjects(t);
        });
        srv.on("/app/search/result", r -> {
            String content = r.need("content", "请输入搜索内容");
            JsonArray list = new JsonArray();
            for (JsonObject c : r.s.courses) {
                if (i(c, "collegeId") == r.num("college_id") && s(c, "name").toLowerCase().contains(content.toLowerCase())) {
                    list.add(r.s.courseOut(c, null, false));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("content", content);
            data.add("courseList", list);
            return data;
        });

        srv.on("/app/valueadded/courseinfo", r -> r.s.courseOut(course(r, "courseid"), r.userOpt("userid"), true));
        srv.on("/app/valueadded/freeKpointList", r -> {
            JsonObject c = course(r, "courseId");
            JsonArray list = new JsonArray();
            for (JsonObject k : lessons(c)) {
                if (!b(k, "_free")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", id(k));
                o.addProperty("name", s(k, "name"));
                o.addProperty("videourl", s(k, "videourl"));
                o.addProperty("sort", list.size() + 1);
                list.add(o);
            }
            return list;
        });
        srv.on("/app/valueadded/coursechapter", r -> {
            try {
                JsonObject u = r.userOpt("userid");
                JsonObject data = new JsonObject();
                data.add("courseKpoints", chapters(r.s, course(r, "courseid"), u));
                return data;
            } catch (BackendServer.Fail f) {
                // UserModel reads the data of this call even when it failed.
                f.data = new JsonObject();
                throw f;
            }
        });
        srv.on("/app/check/kpoint", r -> {
            JsonObject k = playable(r, r.user("userId"));
            JsonObject video = new JsonObject();
            video.addProperty("fileType", "BAOLI".equals(s(k, "videotype")) ? "VIDEO" : s(k, "videotype"));
            video.addProperty("videoUrl", s(k, "videourl"));
            return video;
        });
        srv.on("/app/kpoint/outerUrl", r -> {
            JsonObject k = playable(r, r.user("userId"));
            if (!"OUTER".equals(s(k, "videotype"))) throw fail("该章节不是外链课程");
            return s(k, "videourl");
        });
        srv.on("/app/showliveinfo/", r -> {
            JsonObject c = r.s.course(Integer.parseInt("0" + r.path.substring("/app/showliveinfo/".length()).replaceAll("\\D", "")));
            if (c == null || !"LIVE".equals(s(c, "sellType"))) throw fail("直播不存在");
            JsonObject u = r.userOpt("userId"), course = r.s.courseOut(c, u, true);
            JsonArray chapters = chapters(r.s, c, u);
            int buyers = 0;
            for (JsonObject o : r.s.orders) if (i(o, "_course") == id(c) && "SUCCESS".equals(s(o, "trxStatus"))) buyers++;
            JsonObject live = new JsonObject();
            live.add("course", course);
            live.addProperty("currentCourseId", id(c));
            live.addProperty("defaultKpointId", lessons(c).isEmpty() ? 0 : id(lessons(c).get(0)));
            live.add("courseKpoints", chapters);
            live.addProperty("isFav", course.get("isfav").getAsBoolean());
            live.addProperty("isbuy", course.get("isBuy").getAsInt() == 1);
            live.addProperty("isok", true);
            live.addProperty("buyCount", buyers);
            return live;
        });
        srv.on("/app/service/onlinecustomerservice", r -> r.s.service);
    }

    static JsonObject course(BackendServer.Req r, String k) {
        JsonObject c = r.s.course(r.num(k));
        if (c == null) throw fail("课程不存在");
        return c;
    }

    static List<JsonObject> lessons(JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        if (c.has("_chapters")) {
            for (JsonElement ch : c.getAsJsonArray("_chapters")) {
                for (JsonElement k : ch.getAsJsonObject().getAsJsonArray("childKpoints")) list.add(k.getAsJsonObject());
            }
        }
        return list;
    }

    /** The chapter tree as MWVideoCourseKpoint reads it; lessons the user may not play have no url. */
    static JsonArray chapters(Store st, JsonObject c, JsonObject u) {
        JsonArray list = new JsonArray();
        if (!c.has("_chapters")) return list;
        for (JsonElement e : c.getAsJsonArray("_chapters")) {
            JsonObject ch = Store.pub(e.getAsJsonObject());
            JsonArray kids = new JsonArray();
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("childKpoints")) {
                JsonObject lesson = Store.pub(k.getAsJsonObject());
                if (!st.canPlay(u, k.getAsJsonObject())) lesson.remove("videourl");
                kids.add(lesson);
            }
            ch.add("childKpoints", kids);
            list.add(ch);
        }
        return list;
    }

    private static JsonObject playable(BackendServer.Req r, JsonObject u) {
        JsonObject k = r.s.kpoints.get(r.num("kpointId"));
        if (k == null) throw fail("章节不存在");
        if (!r.s.canPlay(u, k)) throw fail("请先购买课程");
        return k;
    }

    /** Live courses in order of their start, as MWCourse. */
    static JsonArray lives(Store st, List<JsonObject> lives, JsonObject u) {
        lives.sort((a, b) -> i(a, "_liveAt") - i(b, "_liveAt"));
        JsonArray list = new JsonArray();
        for (JsonObject c : lives) list.add(st.courseOut(c, u, false));
        return list;
    }

    /** The category's subjects, each naming its category as HomeClassifyListActivity expects. */
    private static JsonArray subjects(JsonObject category) {
        JsonArray list = new JsonArray();
        for (JsonElement e : category.getAsJsonArray("_subjects")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("collegeProType", s(category, "collegeProType"));
            list.add(o);
        }
        return list;
    }

    private static int parent(Store st, int subject) {
        for (JsonObject t : st.categories) {
            for (JsonElement e : t.getAsJsonArray("_subjects")) {
                JsonObject sub = e.getAsJsonObject();
                if (sub.has("childSubjectList") && has(sub.getAsJsonArray("childSubjectList"), subject)) return i(sub, "subjectId");
            }
        }
        return 0;
    }

    /** Whether the array holds the number, or an object with that id / subjectId. */
    private static boolean has(JsonArray a, int v) {
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonPrimitive() ? e.getAsInt() == v : i(e.getAsJsonObject(), "subjectId") == v) return true;
            }
        }
        return false;
    }
}
