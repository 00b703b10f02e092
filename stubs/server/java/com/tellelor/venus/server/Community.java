/* Stand-in for the app's backend: comments, replies and likes, system and reply messages,
 * feedback, action records and points. */
package com.tellelor.venus.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.tellelor.venus.server.BackendServer.fail;
import static com.tellelor.venus.server.Store.i;
import static com.tellelor.venus.server.Store.id;
import static com.tellelor.venus.server.Store.s;

final class Community {

    static void register(BackendServer srv) {
        srv.on("/app/course/comment/list", r -> {
            JsonObject viewer = r.userOpt("userid");
            Integer father = r.opt("fatherId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Store.newest(r.s.comments)) {
                boolean show = father != null ? i(c, "_parent") == father
                        : i(c, "_parent") == 0 && "COURSE".equals(s(c, "type")) && i(c, "_course") == r.num("courseId");
                if (show) list.add(comment(r.s, c, viewer, true));
            }
            return r.page(list, "assessList", "page");
        });
        srv.on("/app/course/commentinfo", r -> comment(r.s, find(r, "commentid"), null, true));
        srv.on("/app/course/comment", r -> addComment(r, r.user("userId"), "courseId", "parentId", "content", null));
        srv.on("/app/article/comment", r -> addComment(r, r.user("user_id"), "article_id", "parent_id", "content", null));
        srv.on("/app/valueadded/coursecomment", r -> addComment(r, r.user("user_id"), "course_id", "parent_id", "content", r.str("images")));
        srv.on("/app/valueadded/coursecommentpraise", r -> {
            JsonObject u = r.user("userid"), c = find(r, "commentid");
            if (!r.s.praises.add(id(u) + ":" + id(c))) throw fail("您已经点过赞了");
            return r.msg = "点赞成功";
        });

        srv.on("/app/user/letter", r -> {
            r.user("userId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : Store.newest(r.s.letters)) list.add(Store.pub(l));
            return r.page(list, "letterList", "page");
        });
        srv.on("/app/user/reply", r -> {
            // Replies others wrote to this user's comments.
            JsonObject u = r.user("userId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : Store.newest(r.s.comments)) {
                JsonObject parent = Store.find(r.s.comments, "id", i(c, "_parent"));
                if (parent == null || i(parent, "_user") != id(u) || i(c, "_user") == id(u)) continue;
                JsonObject from = new JsonObject(), m = new JsonObject();
                from.addProperty("showname", s(r.s.user(i(c, "_user")), "showname"));
                m.addProperty("id", id(c));
                m.addProperty("title", s(from, "showname") + "回复了你");
                m.addProperty("content", s(c, "content"));
                m.addProperty("addTime", Store.time(c.get("_at").getAsLong()));
                // replyType: 1 course reply, 2 article reply (system letters carry 0).
                m.addProperty("replyType", "ARTICLE".equals(s(c, "type")) ? 2 : 1);
                m.add("userExpandDto", from);
                list.add(m);
            }
            return r.page(list, "letterList", "page");
        });
        srv.on("/app/user/readMessage", r -> {
            JsonObject reply = find(r, "receiveId"), father = Store.find(r.s.comments, "id", i(reply, "_parent"));
            if (father == null) father = reply;
            JsonObject data = new JsonObject();
            JsonObject course = r.s.course(i(father, "_course"));
            if ("COURSE".equals(s(father, "type")) && course != null) data.add("course", r.s.courseOut(course, null, false));
            data.add("fatherQuestion", comment(r.s, father, null, false));
            data.addProperty("type", s(father, "type"));
            JsonArray sons = new JsonArray();
            for (JsonObject c : r.s.comments) if (i(c, "_parent") == id(father)) sons.add(comment(r.s, c, null, false));
            data.add("sonReplyList", sons);
            return data;
        });

        srv.on("/app/feedback/add", r -> {
            JsonObject u = r.userOpt("userFeedback.userId"), f = new JsonObject();
            f.addProperty("content", r.need("userFeedback.content", "请输入您的反馈内容"));
            f.addProperty("contact", r.need("contact", "请输入您的联系方式"));
            f.addProperty("_user", u == null ? 0 : id(u));
            r.s.add(r.s.feedback, f, r.s.now());
            return r.msg = "提交成功";
        });
        srv.on("/app/user/addUserUsageOpRecord", r -> {
            r.user("user_id");
            r.s.add(r.s.records, new Gson().toJsonTree(r.q).getAsJsonObject(), r.s.now());
            return r.msg = "记录成功";
        });

        srv.on("/app/userCollegeIntegral/add", r -> {
            JsonObject u = r.user("user_id"), rule = r.s.rules.get(r.str("scene_type"));
            if (rule == null) throw fail("积分场景不存在");
            JsonObject p = new JsonObject();
            p.addProperty("scene_type", s(rule, "scene"));
            p.addProperty("_user", id(u));
            p.addProperty("_college", r.num("college_id"));
            r.s.add(r.s.points, p, r.s.now());
            return r.msg = "积分+" + i(rule, "score");
        });
        srv.on("/app/userCollegeIntegral/info", r -> {
            JsonObject u = r.user("user_id"), data = new JsonObject();
            int score = 0;
            for (JsonObject p : r.s.points) {
                if (i(p, "_user") == id(u) && i(p, "_college") == r.num("college_id")) score += i(r.s.rules.get(s(p, "scene_type")), "score");
            }
            data.addProperty("user_id", id(u));
            data.addProperty("college_id", r.num("college_id"));
            data.addProperty("current_score", score);
            return data;
        });
        srv.on("/app/userCollegeIntegral/detailList", r -> {
            JsonObject u = r.user("user_id");
            // daySearch: today, 7days / WEEK, 30days / MONTH; anything else is everything.
            String range = String.valueOf(r.str("daySearch")).toLowerCase();
            long now = r.s.now();
            String today = Store.time(now).substring(0, 10);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Store.newest(r.s.points)) {
                long at = p.get("_at").getAsLong();
                if (i(p, "_user") != id(u) || i(p, "_college") != r.num("college_id")) continue;
                if (range.equals("today") && !Store.time(at).startsWith(today)) continue;
                if ((range.equals("7days") || range.equals("week")) && at < now - 7 * Store.DAY) continue;
                if ((range.equals("30days") || range.equals("month")) && at < now - 30 * Store.DAY) continue;
                JsonObject rule = r.s.rules.get(s(p, "scene_type")), o = new JsonObject();
                o.addProperty("id", id(p));
                o.addProperty("college_id", i(p, "_college"));
                o.addProperty("user_id", id(u));
                o.addProperty("scene_type", s(p, "scene_type"));
                o.addProperty("score", i(rule, "score"));
                o.addProperty("relate_flag", s(p, "scene_type"));
                o.addProperty("relate_desc", s(rule, "desc"));
                o.addProperty("create_time", Store.time(at));
                list.add(o);
            }
            return r.page(list, "detailList", "page");
        });
    }

    private static JsonObject find(BackendServer.Req r, String k) {
        JsonObject c = Store.find(r.s.comments, "id", r.num(k));
        if (c == null) throw fail("评论不存在");
        return c;
    }

    /**
     * Stores a comment. A reply belongs to its parent's course (or article); a new comment needs an
     * existing course, except article comments, whose articles this stand-in does not hold.
     */
    private static Object addComment(BackendServer.Req r, JsonObject u, String targetKey, String parentKey, String contentKey, String images) {
        String content = r.need(contentKey, "请输入评论内容");
        int parentId = r.num(parentKey), target = r.num(targetKey);
        boolean article = targetKey.equals("article_id");
        JsonObject parent = parentId == 0 ? null : Store.find(r.s.comments, "id", parentId);
        JsonObject question = parent == null && !article ? Store.find(r.s.questions, "id", parentId) : null;
        if (question != null) {
            // The question list answers a question through this call: the answer joins the question.
            JsonObject a = new JsonObject();
            a.addProperty("content", content);
            a.addProperty("_user", id(u));
            a.addProperty("_kpoint", i(question, "_kpoint"));
            a.addProperty("_parent", parentId);
            r.s.add(r.s.questions, a, r.s.now());
            return r.msg = "评论成功";
        }
        if (parentId != 0 && parent == null) throw fail("评论不存在");
        if (parent == null && !article) Catalog.course(r, targetKey);
        JsonObject c = new JsonObject();
        c.addProperty("content", content);
        JsonArray imgs = new JsonArray();
        if (images != null) for (String img : images.split("[,;]")) if (!img.trim().isEmpty()) imgs.add(img.trim());
        c.add("images", imgs);
        c.addProperty("type", parent != null ? s(parent, "type") : article ? "ARTICLE" : "COURSE");
        c.addProperty("_user", id(u));
        c.addProperty("_course", parent != null ? i(parent, "_course") : target);
        c.addProperty("_parent", parentId);
        r.s.add(r.s.comments, c, r.s.now());
        return r.msg = "评论成功";
    }

    /** MWComment as seen by the viewer; the first replies come along when withReplies. */
    private static JsonObject comment(Store st, JsonObject c, JsonObject viewer, boolean withReplies) {
        JsonObject o = Store.pub(c), u = st.user(i(c, "_user")), customer = new JsonObject();
        int praises = 0;
        for (String p : st.praises) if (p.endsWith(":" + id(c))) praises++;
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject reply : st.comments) if (i(reply, "_parent") == id(c)) replies.add(reply);
        customer.addProperty("avatar", s(u, "avatar"));
        o.addProperty("nickName", s(u, "showname"));
        o.addProperty("showName", s(u, "showname"));
        o.addProperty("avatar", s(u, "avatar"));
        o.add("queryCustomer", customer);
        o.addProperty("addTime", Store.time(c.get("_at").getAsLong()));
        o.addProperty("parentId", i(c, "_parent"));
        o.addProperty("praise_num", praises);
        o.addProperty("praise", viewer != null && st.praises.contains(id(viewer) + ":" + id(c)));
        o.addProperty("replyCount", replies.size());
        if (withReplies) {
            JsonArray first = new JsonArray();
            for (JsonObject reply : replies.subList(0, Math.min(2, replies.size()))) first.add(comment(st, reply, viewer, false));
            o.add("childAnswerQuestionList", first);
        }
        return o;
    }
}
