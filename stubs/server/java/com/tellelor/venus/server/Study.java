/* Stand-in for the app's backend: studying. My courses and lives, study history and watch time,
 * favourites, notes, questions and answers, homework. */
package com.tellelor.venus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.tellelor.venus.server.BackendServer.fail;
import static com.tellelor.venus.server.Store.i;
import static com.tellelor.venus.server.Store.id;
import static com.tellelor.venus.server.Store.s;

final class Study {

    static void register(BackendServer srv) {
        srv.on("/app/uc/course", r -> {
            JsonObject u = r.user("user_id");
            Set<Integer> seen = new HashSet<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Store.newest(r.s.orders)) {
                if (i(o, "_user") == id(u) && "SUCCESS".equals(s(o, "trxStatus")) && seen.add(i(o, "_course"))) {
                    list.add(r.s.courseOut(r.s.course(i(o, "_course")), u, false));
                }
            }
            return r.page(list, "buycourses", "pageEntity");
        });
        srv.on("/app/uc/nearLive", r -> {
            JsonObject u = r.user("user_id");
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject c : r.s.courses) {
                if ("LIVE".equals(s(c, "sellType")) && r.s.liveState(c) < 3 && r.s.bought(u, id(c)) != null) lives.add(c);
            }
            JsonObject data = new JsonObject();
            data.add("live", Catalog.lives(r.s, lives, u));
            return data;
        });

        srv.on("/app/uc/study", r -> {
            JsonObject u = r.user("user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : Store.newest(r.s.history)) {
                if (i(h, "_user") == id(u)) list.add(row(r.s, h, u, "updateTime"));
            }
            return r.page(list, "studylist", "page");
        });
        srv.on("/app/studyHistory/del", r -> delete(r, r.s.history));
        srv.on("/app/valueadded/addloglearn", r -> {
            JsonObject u = r.user("userid"), c = Catalog.course(r, "course_id"), h = r.s.hist(u, id(c));
            if (h == null) {
                h = new JsonObject();
                h.add("_kpoints", new JsonArray());
                h.addProperty("_user", id(u));
                h.addProperty("_course", id(c));
                r.s.add(r.s.history, h, r.s.now());
            }
            h.addProperty("_at", r.s.now());
            JsonObject k = r.s.kpoints.get(r.num("chapterid"));
            if (k != null && i(k, "_course") == id(c) && !h.getAsJsonArray("_kpoints").contains(k.get("id"))) {
                h.getAsJsonArray("_kpoints").add(id(k));
            }
            h.addProperty("_seconds", i(h, "_seconds") + r.num("duration"));
            return r.msg = "记录成功";
        });

        srv.on("/app/uc/fav", r -> {
            JsonObject u = r.user("user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : Store.newest(r.s.favs)) {
                if (i(f, "_user") == id(u)) {
                    JsonObject row = row(r.s, f, u, "addTime");
                    row.addProperty("favouriteId", id(f));
                    row.addProperty("id", i(f, "_course"));
                    list.add(row);
                }
            }
            return r.page(list, "courseList", "page");
        });
        srv.on("/app/collection/add", r -> {
            JsonObject u = r.user("userId"), c = Catalog.course(r, "courseId");
            if (r.s.fav(u, id(c)) != null) throw fail("您已收藏过该课程");
            JsonObject f = new JsonObject();
            f.addProperty("_user", id(u));
            f.addProperty("_course", id(c));
            r.s.add(r.s.favs, f, r.s.now());
            return r.msg = "收藏成功";
        });
        srv.on("/app/collection/cleanFavorites", r -> {
            JsonObject f = r.s.fav(r.user("userId"), r.num("courseId"));
            if (f == null) throw fail("您未收藏该课程");
            r.s.favs.remove(f);
            return r.msg = "取消收藏成功";
        });
        srv.on("/app/collection/del", r -> delete(r, r.s.favs));

        srv.on("/app/course/note/list", r -> {
            boolean mine = r.q.containsKey("userId");
            JsonObject u = mine ? r.user("userId") : null;
            int k = r.num("courseKpointId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : Store.newest(r.s.notes)) {
                boolean show = mine ? i(n, "_user") == id(u) && (k == 0 || i(n, "_kpoint") == k)
                        : i(n, "_kpoint") == k && i(n, "status") == 0;
                if (show) list.add(note(r.s, n));
            }
            return r.page(list, "courseNoteList", "page");
        });
        srv.on("/app/course/note/add", r -> {
            JsonObject u = r.user("userId"), k = kpoint(r, "courseKpointId"), n = new JsonObject();
            n.addProperty("content", r.need("content", "请输入笔记内容"));
            n.addProperty("images", r.str("images"));
            n.addProperty("status", r.num("status"));
            n.addProperty("_user", id(u));
            n.addProperty("_kpoint", id(k));
            r.s.add(r.s.notes, n, r.s.now());
            return r.msg = "发布成功";
        });
        srv.on("/app/course/note/del", r -> {
            JsonObject n = Store.find(r.s.notes, "id", r.num("nodeId"));
            if (n == null) throw fail("笔记不存在");
            r.s.notes.remove(n);
            return r.msg = "删除成功";
        });

        srv.on("/app/course/question/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            int k = r.num("courseKpointId");
            if (r.q.containsKey("userId")) {
                // type 1 unresolved, 2 resolved (own questions only), anything else all questions and answers.
                JsonObject u = r.user("userId");
                int type = r.num("type");
                for (JsonObject q : Store.newest(r.s.questions)) {
                    if (i(q, "_user") != id(u) || (k != 0 && i(q, "_kpoint") != k)) continue;
                    boolean question = i(q, "_parent") == 0, answered = replies(r.s, q).size() > 0;
                    if ((type == 1 && (!question || answered)) || (type == 2 && (!question || !answered))) continue;
                    list.add(question(r.s, q));
                }
            } else {
                // A question's thread holds its answers and the answers to them.
                int father = r.num("father_id");
                for (JsonObject q : Store.newest(r.s.questions)) {
                    if (father == 0 ? i(q, "_parent") == 0 && i(q, "_kpoint") == k : inThread(r.s, q, father)) list.add(question(r.s, q));
                }
            }
            return r.page(list, "questionList", "page");
        });
        srv.on("/app/course/question/info", r -> {
            JsonObject q = Store.find(r.s.questions, "id", r.num("questionId")), data = new JsonObject();
            if (q == null) throw fail("问题不存在");
            data.add("question", question(r.s, q));
            return data;
        });
        srv.on("/app/course/question/del", r -> {
            JsonObject q = Store.find(r.s.questions, "id", r.num("questionId"));
            if (q == null) throw fail("问题不存在");
            r.s.questions.removeAll(replies(r.s, q));
            r.s.questions.remove(q);
            return r.msg = "删除成功";
        });
        srv.on("/app/course/question", r -> {
            JsonObject u = r.user("userId"), k = kpoint(r, "courseKpointId"), q = new JsonObject();
            int parent = r.num("questionParentId");
            if (parent != 0 && Store.find(r.s.questions, "id", parent) == null) throw fail("问题不存在");
            q.addProperty("content", r.need("content", "请输入内容"));
            q.addProperty("images", r.str("images"));
            q.addProperty("_user", id(u));
            q.addProperty("_kpoint", id(k));
            q.addProperty("_parent", parent);
            r.s.add(r.s.questions, q, r.s.now());
            return r.msg = "发布成功";
        });

        srv.on("/app/course/homework/iscommit", r -> {
            JsonObject u = r.user("userId"), h = null, data = new JsonObject();
            for (JsonObject w : r.s.homework) if (i(w, "_user") == id(u) && i(w, "_kpoint") == r.num("courseKpointId")) h = w;
            data.addProperty("status", h == null ? 0 : 1);
            if (h != null) data.add("courseHomeWork", homework(r.s, h));
            return data;
        });
        srv.on("/app/course/homework/info", r -> {
            JsonObject h = Store.find(r.s.homework, "id", r.num("homeworkId")), data = new JsonObject();
            if (h == null) throw fail("作业不存在");
            data.add("homework", homework(r.s, h));
            return data;
        });
        srv.on("/app/course/homework", r -> {
            JsonObject u = r.user("userId"), k = kpoint(r, "courseKpointId");
            if (s(k, "assignment") == null) throw fail("该章节没有作业");
            for (JsonObject w : r.s.homework) if (i(w, "_user") == id(u) && i(w, "_kpoint") == id(k)) throw fail("作业已提交");
            JsonObject h = new JsonObject();
            h.addProperty("home_work", r.need("homeWork", "请输入作业内容"));
            h.addProperty("attachment", r.str("attachment"));
            h.addProperty("is_correct", 0);
            h.addProperty("_user", id(u));
            h.addProperty("_kpoint", id(k));
            r.s.add(r.s.homework, h, r.s.now());
            return r.msg = "提交成功";
        });
        srv.on("/app/course/homework/list", r -> {
            JsonObject u = r.user("userId");
            Integer correct = r.opt("isCorrect");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : Store.newest(r.s.homework)) {
                if (i(h, "_user") == id(u) && (correct == null || correct == 3 || i(h, "is_correct") == correct)) list.add(homework(r.s, h));
            }
            return r.page(list, "courseHomeWorkList", "page");
        });
    }

    /** A favourite or history record as a course row of the user's lists. */
    private static JsonObject row(Store st, JsonObject record, JsonObject u, String timeKey) {
        JsonObject c = st.course(i(record, "_course")), o = st.courseOut(c, u, false);
        o.addProperty("id", id(record));
        o.addProperty("courseId", id(c));
        o.addProperty("courseName", s(c, "name"));
        o.addProperty(timeKey, Store.time(record.get("_at").getAsLong()));
        return o;
    }

    /** Removes the records named in "ids" (comma separated). */
    private static Object delete(BackendServer.Req r, List<JsonObject> from) {
        List<String> ids = Arrays.asList(r.need("ids", "请选择要删除的课程").split(","));
        if (!from.removeIf(o -> ids.contains(String.valueOf(id(o))))) throw fail("记录不存在");
        return r.msg = "删除成功";
    }

    private static JsonObject kpoint(BackendServer.Req r, String k) {
        JsonObject kp = r.s.kpoints.get(r.num(k));
        if (kp == null) throw fail("章节不存在");
        return kp;
    }

    private static JsonObject note(Store st, JsonObject n) {
        JsonObject o = Store.pub(n), u = st.user(i(n, "_user")), k = st.kpoints.get(i(n, "_kpoint"));
        o.addProperty("nickname", s(u, "showname"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("updateTime", Store.time(n.get("_at").getAsLong()));
        o.addProperty("courseName", s(st.course(i(k, "_course")), "name"));
        o.addProperty("pointName", s(k, "name"));
        return o;
    }

    private static boolean inThread(Store st, JsonObject q, int father) {
        for (JsonObject p = q; p != null && i(p, "_parent") != 0; p = Store.find(st.questions, "id", i(p, "_parent"))) {
            if (i(p, "_parent") == father) return true;
        }
        return false;
    }

    private static List<JsonObject> replies(Store st, JsonObject q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.questions) if (i(a, "_parent") == id(q)) list.add(a);
        return list;
    }

    private static JsonObject question(Store st, JsonObject q) {
        return question(st, q, true);
    }

    /** MWQuestion: a question carries its first answers, an answer carries its question. */
    private static JsonObject question(Store st, JsonObject q, boolean nest) {
        JsonObject o = Store.pub(q), u = st.user(i(q, "_user")), k = st.kpoints.get(i(q, "_kpoint"));
        List<JsonObject> answers = replies(st, q);
        o.addProperty("nickname", s(u, "showname"));
        o.addProperty("avatar", s(u, "avatar"));
        o.addProperty("add_time", Store.time(q.get("_at").getAsLong()));
        o.addProperty("course_kpoint_id", id(k));
        o.addProperty("course_kpoint_name", s(k, "name"));
        o.addProperty("father_id", i(q, "_parent"));
        o.addProperty("reply_count", answers.size());
        if (!nest) return o;
        if (i(q, "_parent") == 0) {
            JsonArray first = new JsonArray();
            for (JsonObject a : answers.subList(0, Math.min(2, answers.size()))) first.add(question(st, a, false));
            o.add("childQuestionList", first);
        } else {
            JsonObject father = Store.find(st.questions, "id", i(q, "_parent"));
            if (father != null) o.add("childQuestion", question(st, father, false));
        }
        return o;
    }

    private static JsonObject homework(Store st, JsonObject h) {
        JsonObject o = Store.pub(h), u = st.user(i(h, "_user")), k = st.kpoints.get(i(h, "_kpoint")), c = st.course(i(k, "_course"));
        o.addProperty("user_id", id(u));
        o.addProperty("course_id", id(c));
        o.addProperty("course_kpoint_id", id(k));
        o.addProperty("add_time", Store.time(h.get("_at").getAsLong()));
        o.addProperty("nickname", s(u, "showname"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("course_name", s(c, "name"));
        o.addProperty("course_kpoint_name", s(k, "name"));
        o.addProperty("infoLogo", s(c, "infoLogo"));
        o.addProperty("assignment", s(k, "assignment"));
        return o;
    }
}
