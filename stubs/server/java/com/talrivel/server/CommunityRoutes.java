// Stand-in for the school server: classes, topics (replies, likes, reports), Q&A (questions, replies, thumbs, earnings and
// their withdrawal), system messages (list, mark read, delete, unread count) and feedback to the school.
package com.talrivel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CommunityRoutes {
    private static final int PAGE = 10;
    /** The two join refusals that ClassDetailsPresenter matches word for word. */
    static final String FULL = "满班班级，无法再加入学员";
    static final String SAME_COURSE = "已加入同课程其他班级";

    private CommunityRoutes() {
    }

    static void install(SchoolServer s) {
        installClasses(s);
        installTopics(s);
        installQa(s);
        installMessages(s);
    }

    private static void installClasses(SchoolServer s) {
        s.route("api/classes/getClassesList", p -> {
            String name = p.get("className");
            JsonArray all = new JsonArray();
            for (JsonObject c : rows(s, "cmClasses", c -> name == null || str(c, "name").contains(name))) {
                all.add(classRow(s, c));
            }
            return SchoolServer.ok(SchoolServer.page(all, p.get("currentPage"), PAGE));
        });
        s.route("api/classes/personal/getMyClass", p -> {
            JsonObject user = user(s, p);
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            JsonArray all = new JsonArray();
            for (JsonObject m : newest(rows(s, "cmClassMembers", m -> num(m, "userId") == num(user, "id")))) {
                all.add(classRow(s, s.find("cmClasses", "id", str(m, "classId"))));
            }
            return SchoolServer.ok(SchoolServer.page(all, p.get("currentPage"), PAGE));
        });
        s.route("api/classes/getCourseRelevanceClasses", p -> {
            long courseId = parse(p.get("courseId"));
            JsonArray bound = new JsonArray();
            for (JsonObject c : rows(s, "cmClasses", c -> courseId > 0 && num(c, "courseId") == courseId)) {
                JsonObject small = new JsonObject();
                small.addProperty("small", str(c, "image"));
                JsonObject images = new JsonObject();
                images.add("mobileUrlMap", small);
                JsonObject row = new JsonObject();
                row.addProperty("id", str(c, "id"));
                row.addProperty("name", str(c, "name"));
                row.add("imageMap", images);
                bound.add(row);
            }
            return SchoolServer.ok(bound);
        });
        s.route("api/classes/info", p -> {
            JsonObject c = s.find("cmClasses", "id", p.get("classId"));
            if (c == null) {
                return SchoolServer.fail("班级不存在");
            }
            JsonObject e = classRow(s, c);
            e.addProperty("summary", str(c, "summary"));
            e.addProperty("courseId", num(c, "courseId"));
            e.addProperty("join", member(s, num(c, "id"), parse(p.get("userId"))) != null);
            return SchoolServer.ok(e);
        });
        s.route("api/classes/joinClasses", p -> {
            JsonObject user = user(s, p);
            JsonObject c = s.find("cmClasses", "id", p.get("classId"));
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            if (c == null) {
                return SchoolServer.fail("班级不存在");
            }
            long userId = num(user, "id");
            if (member(s, num(c, "id"), userId) != null) {
                return SchoolServer.fail("已加入该班级");
            }
            if (num(c, "maxNum") > 0 && students(s, c) >= num(c, "maxNum")) {
                return SchoolServer.fail(FULL);
            }
            for (JsonObject other : rows(s, "cmClasses", o -> num(o, "courseId") > 0 && num(o, "courseId") == num(c, "courseId"))) {
                if (member(s, num(other, "id"), userId) != null) {
                    return SchoolServer.fail(SAME_COURSE);
                }
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", s.nextId("cmClassMembers"));
            m.addProperty("classId", num(c, "id"));
            m.addProperty("userId", userId);
            s.table("cmClassMembers").add(m);
            return SchoolServer.ok(null);
        });
    }

    private static void installTopics(SchoolServer s) {
        s.route("api/topic/findClassesTopicList", p -> {
            long classId = parse(p.get("classId"));
            if (s.find("cmClasses", "id", String.valueOf(classId)) == null) {
                return SchoolServer.fail("班级不存在");
            }
            return topicPage(s, newest(rows(s, "cmTopics", t -> num(t, "classId") == classId)), p);
        });
        s.route("api/topic/findAllTopicList", p -> {
            List<JsonObject> all = newest(rows(s, "cmTopics", t -> true));
            all.sort(Comparator.comparingLong((JsonObject t) -> -(likes(s, t) + replies(s, t))));
            return topicPage(s, all, p);
        });
        s.route("api/topic/myTopicList", p -> {
            JsonObject user = user(s, p);
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            long userId = num(user, "id");
            Predicate<JsonObject> mine;
            if ("1".equals(p.get("which"))) {
                mine = t -> num(t, "userId") == userId;
            } else if ("2".equals(p.get("which"))) {
                mine = t -> !rows(s, "cmTopicReplies", r -> num(r, "topicId") == num(t, "id") && num(r, "userId") == userId).isEmpty();
            } else {
                return SchoolServer.fail("参数错误");
            }
            return topicPage(s, newest(rows(s, "cmTopics", mine)), p);
        });
        s.route("api/topic/topicInfo", p -> {
            JsonObject t = s.find("cmTopics", "id", p.get("topicId"));
            if (t == null) {
                return SchoolServer.fail("话题不存在");
            }
            JsonObject e = topicRow(s, t);
            e.addProperty("like", like(s, num(t, "id"), parse(p.get("userId"))) != null);
            return SchoolServer.ok(e);
        });
        s.route("api/topic/reply/getTopicReplyList", p -> {
            long topicId = parse(p.get("topicId"));
            long rootId = parse(p.get("rootId"));
            if (s.find("cmTopics", "id", String.valueOf(topicId)) == null) {
                return SchoolServer.fail("话题不存在");
            }
            List<JsonObject> found = rows(s, "cmTopicReplies", r -> num(r, "topicId") == topicId && num(r, "rootId") == rootId);
            JsonArray all = new JsonArray();
            // Comments on the topic newest first, each with its reply count; replies under a comment in order.
            for (JsonObject r : rootId == 0 ? newest(found) : found) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(r, "id"));
                row.addProperty("nickname", nickname(s, num(r, "userId")));
                row.addProperty("content", str(r, "content"));
                row.addProperty("createTime", str(r, "createTime"));
                if (rootId == 0) {
                    row.addProperty("replyNum", rows(s, "cmTopicReplies", c -> num(c, "rootId") == num(r, "id")).size());
                } else if (num(r, "targetId") != rootId) {
                    JsonObject target = s.find("cmTopicReplies", "id", str(r, "targetId"));
                    row.addProperty("toNickname", target == null ? "" : nickname(s, num(target, "userId")));
                }
                all.add(row);
            }
            return SchoolServer.ok(SchoolServer.page(all, p.get("currentPage"), PAGE));
        });
        s.route("api/topic/reply/saveTopicReply", p -> {
            JsonObject user = user(s, p);
            JsonObject t = s.find("cmTopics", "id", p.get("topicId"));
            String content = p.get("content");
            long rootId = parse(p.get("rootId"));
            long targetId = parse(p.get("targetId"));
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            if (t == null) {
                return SchoolServer.fail("话题不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return SchoolServer.fail("评论内容不能为空");
            }
            if (rootId != 0) {
                // A reply goes under a comment of this topic, to the comment itself or to a reply under it.
                JsonObject root = s.find("cmTopicReplies", "id", String.valueOf(rootId));
                JsonObject target = s.find("cmTopicReplies", "id", String.valueOf(targetId));
                if (root == null || num(root, "topicId") != num(t, "id") || num(root, "rootId") != 0 || target == null
                        || (targetId != rootId && num(target, "rootId") != rootId)) {
                    return SchoolServer.fail("评论不存在");
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("cmTopicReplies"));
            r.addProperty("topicId", num(t, "id"));
            r.addProperty("userId", num(user, "id"));
            r.addProperty("content", content.trim());
            r.addProperty("rootId", rootId);
            r.addProperty("targetId", rootId == 0 ? 0 : targetId);
            r.addProperty("createTime", now());
            s.table("cmTopicReplies").add(r);
            return SchoolServer.ok(null);
        });
        s.route("api/topic/likeTopic", p -> {
            JsonObject user = user(s, p);
            JsonObject t = s.find("cmTopics", "id", p.get("topicId"));
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            if (t == null) {
                return SchoolServer.fail("话题不存在");
            }
            // A second like takes the first back.
            JsonObject old = like(s, num(t, "id"), num(user, "id"));
            if (old != null) {
                s.table("cmTopicLikes").remove(old);
                return SchoolServer.ok(null);
            }
            JsonObject l = new JsonObject();
            l.addProperty("topicId", num(t, "id"));
            l.addProperty("userId", num(user, "id"));
            s.table("cmTopicLikes").add(l);
            return SchoolServer.ok(null);
        });
        s.route("api/topic/saveReportTopic", p -> {
            JsonObject user = user(s, p);
            JsonObject t = s.find("cmTopics", "id", p.get("topicId"));
            String content = p.get("content");
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            if (t == null) {
                return SchoolServer.fail("话题不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return SchoolServer.fail("举报原因不能为空");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("cmTopicReports"));
            r.addProperty("userId", num(user, "id"));
            r.addProperty("topicId", num(t, "id"));
            r.addProperty("type", p.get("type"));
            r.addProperty("content", content.trim());
            r.addProperty("createTime", now());
            s.table("cmTopicReports").add(r);
            JsonObject answer = SchoolServer.ok(null);
            answer.addProperty("message", "举报成功，我们会尽快处理");
            return answer;
        });
    }

    private static void installQa(SchoolServer s) {
        s.route("api/qa/initSaveQuestion", p -> {
            JsonArray types = new JsonArray();
            for (JsonObject type : types(s, p.get("teacherId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(type, "id"));
                row.addProperty("typeName", str(type, "typeName"));
                types.add(row);
            }
            return SchoolServer.ok(types);
        });
        s.route("api/qa/saveQuestion", p -> {
            JsonObject user = user(s, p);
            String context = p.get("context");
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            if (context == null || context.trim().isEmpty()) {
                return SchoolServer.fail("问题内容不能为空");
            }
            long typeId = parse(p.get("typeId"));
            if (types(s, p.get("teacherId")).stream().noneMatch(type -> num(type, "id") == typeId)) {
                return SchoolServer.fail("问题分类不存在");
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", s.nextId("qaQuestions"));
            q.addProperty("userId", num(user, "id"));
            q.addProperty("teacherId", parse(p.get("teacherId")));
            q.addProperty("typeId", typeId);
            q.addProperty("context", context.trim());
            q.addProperty("privacy", "1".equals(p.get("privacy")) ? 1 : 0);
            for (String key : Arrays.asList("imageStr", "courseId", "packageId", "catalogId")) {
                q.addProperty(key, p.get(key));
            }
            q.addProperty("createTime", now());
            s.table("qaQuestions").add(q);
            return SchoolServer.ok(null);
        });
        s.route("api/qa/findMyQuestionList", p -> {
            JsonObject user = user(s, p);
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            long userId = num(user, "id");
            Predicate<JsonObject> mine;
            if ("1".equals(p.get("queryType"))) {
                mine = q -> num(q, "userId") == userId;
            } else if ("2".equals(p.get("queryType"))) {
                mine = q -> !rows(s, "qaReplies", r -> num(r, "questionId") == num(q, "id") && num(r, "userId") == userId).isEmpty();
            } else {
                return SchoolServer.fail("参数错误");
            }
            JsonArray all = new JsonArray();
            for (JsonObject q : newest(rows(s, "qaQuestions", mine))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(q, "id"));
                row.addProperty("context", str(q, "context"));
                row.addProperty("teacherName", teacherName(s, q));
                row.addProperty("createTime", str(q, "createTime"));
                row.addProperty("replyNum", answers(s, q).size());
                all.add(row);
            }
            return SchoolServer.ok(SchoolServer.page(all, p.get("currentPage"), PAGE));
        });
        s.route("api/qa/findQuestionById", p -> {
            JsonObject q = s.find("qaQuestions", "id", p.get("questionId"));
            long userId = parse(p.get("userId"));
            if (q == null) {
                return SchoolServer.fail("问题不存在");
            }
            if (num(q, "privacy") == 1 && num(q, "userId") != userId) {
                return SchoolServer.fail("该问题仅提问者可见");
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", num(q, "id"));
            e.addProperty("context", str(q, "context"));
            e.addProperty("nickname", nickname(s, num(q, "userId")));
            e.addProperty("teacherName", teacherName(s, q));
            e.addProperty("createTime", str(q, "createTime"));
            e.addProperty("thumbNum", rows(s, "qaThumbs", t -> num(t, "questionId") == num(q, "id")).size());
            e.addProperty("replyNum", answers(s, q).size());
            e.addProperty("thumb", thumb(s, num(q, "id"), userId) != null);
            e.addProperty("userId", num(q, "userId"));
            return SchoolServer.ok(e);
        });
        s.route("api/qa/queryReplyListByQaId", p -> {
            JsonObject q = s.find("qaQuestions", "id", p.get("questionId"));
            if (q == null) {
                return SchoolServer.fail("问题不存在");
            }
            JsonArray all = new JsonArray();
            for (JsonObject r : answers(s, q)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(r, "id"));
                row.addProperty("nickname", nickname(s, num(r, "userId")));
                row.addProperty("replyContext", str(r, "replyContext"));
                row.addProperty("createTime", str(r, "createTime"));
                all.add(row);
            }
            return SchoolServer.ok(SchoolServer.page(all, p.get("currentPage"), PAGE));
        });
        s.route("api/qa/thumbQuestion", p -> {
            JsonObject user = user(s, p);
            JsonObject q = s.find("qaQuestions", "id", p.get("questionId"));
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            if (q == null) {
                return SchoolServer.fail("问题不存在");
            }
            if (thumb(s, num(q, "id"), num(user, "id")) != null) {
                return SchoolServer.fail("您已经赞过了");
            }
            JsonObject t = new JsonObject();
            t.addProperty("questionId", num(q, "id"));
            t.addProperty("userId", num(user, "id"));
            s.table("qaThumbs").add(t);
            return SchoolServer.ok(null);
        });
        s.route("api/qa/saveQuestionReply", p -> {
            JsonObject user = user(s, p);
            JsonObject q = s.find("qaQuestions", "id", p.get("questionId"));
            String text = p.get("replyContext");
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            if (q == null) {
                return SchoolServer.fail("问题不存在");
            }
            if (text == null || text.trim().isEmpty()) {
                return SchoolServer.fail("回复内容不能为空");
            }
            long parentId = parse(p.get("parentId"));
            JsonObject parent = s.find("qaReplies", "id", String.valueOf(parentId));
            if (parentId != 0 && (parent == null || num(parent, "questionId") != num(q, "id"))) {
                return SchoolServer.fail("回复不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("qaReplies"));
            r.addProperty("questionId", num(q, "id"));
            r.addProperty("userId", num(user, "id"));
            r.addProperty("replyContext", text.trim());
            r.addProperty("parentId", parentId);
            r.addProperty("toUserId", parse(p.get("toUserId")));
            r.addProperty("createTime", now());
            s.table("qaReplies").add(r);
            return SchoolServer.ok(null);
        });
        s.route("api/qa/queryMyEarningList", p -> {
            JsonObject user = user(s, p);
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            List<JsonObject> earnings = newest(rows(s, "qaEarnings", g -> num(g, "userId") == num(user, "id")));
            JsonArray all = new JsonArray();
            double total = 0;
            for (JsonObject g : earnings) {
                total += g.get("price").getAsDouble();
                JsonObject row = new JsonObject();
                for (String key : Arrays.asList("id", "description", "price", "createTime")) {
                    row.add(key, g.get(key));
                }
                all.add(row);
            }
            JsonObject e = SchoolServer.page(all, p.get("currentPage"), PAGE);
            e.addProperty("allGains", cents(total));
            e.addProperty("readyCash", cents(ready(earnings)));
            return SchoolServer.ok(e);
        });
        s.route("api/qa/extractEarning", p -> {
            JsonObject user = user(s, p);
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            List<JsonObject> earnings = rows(s, "qaEarnings", g -> num(g, "userId") == num(user, "id"));
            double ready = cents(ready(earnings));
            if (ready <= 0) {
                return SchoolServer.fail("暂无可提现的收益");
            }
            // The withdrawable earnings go to the account balance (OrderRoutes' account and its history), once.
            JsonObject account = OrderRoutes.account(s, num(user, "id"));
            account.addProperty("balance", cents(account.get("balance").getAsDouble() + ready));
            JsonObject history = new JsonObject();
            history.addProperty("id", s.nextId("ord_account_histories"));
            history.addProperty("userId", num(user, "id"));
            history.addProperty("type", "IN");
            history.addProperty("amount", ready);
            history.add("balance", account.get("balance"));
            history.addProperty("description", "问答收益提现");
            history.addProperty("createTime", now());
            s.table("ord_account_histories").add(history);
            for (JsonObject g : earnings) {
                g.addProperty("drawn", true);
            }
            return SchoolServer.ok(null);
        });
    }

    private static void installMessages(SchoolServer s) {
        s.route("api/op/queryUserAfficheList", p -> {
            JsonObject user = user(s, p);
            if (user == null) {
                return SchoolServer.fail("请先登录");
            }
            JsonArray all = new JsonArray();
            for (JsonObject m : newest(rows(s, "opMessages", m -> num(m, "userId") == num(user, "id")))) {
                all.add(m.deepCopy());
            }
            return SchoolServer.ok(SchoolServer.page(all, p.get("currentPage"), PAGE));
        });
        s.route("api/op/updateReceiveStatus", p -> {
            JsonObject m = s.find("opMessages", "id", p.get("id"));
            if (m == null || num(m, "userId") != parse(p.get("userId"))) {
                return SchoolServer.fail("消息不存在");
            }
            m.addProperty("status", 2);
            return SchoolServer.ok(null);
        });
        s.route("api/op/deleteReceive", p -> {
            int removed = 0;
            for (String id : String.valueOf(p.get("id")).split(",")) {
                JsonObject m = s.find("opMessages", "id", id.trim());
                if (m != null) {
                    s.table("opMessages").remove(m);
                    removed++;
                }
            }
            return removed == 0 ? SchoolServer.fail("请选择要删除的消息") : SchoolServer.ok(null);
        });
        s.route("api/op/countReceiveAffiche", p -> SchoolServer.ok(rows(s, "opMessages",
                m -> num(m, "userId") == parse(p.get("userId")) && num(m, "status") == 1).size()));
        s.route("api/op/saveUpdateFeedBack", p -> {
            String context = p.get("context");
            if (context == null || context.trim().isEmpty()) {
                return SchoolServer.fail("反馈内容不能为空");
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", s.nextId("opFeedbacks"));
            f.addProperty("userId", parse(p.get("userId")));
            f.addProperty("feedBackEmail", p.get("feedBackEmail"));
            f.addProperty("context", context.trim());
            f.addProperty("createTime", now());
            s.table("opFeedbacks").add(f);
            return SchoolServer.ok(null);
        });
    }

    // ---- rows and counts

    private static JsonObject classRow(SchoolServer s, JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("id", num(c, "id"));
        row.addProperty("name", str(c, "name"));
        row.addProperty("studentNum", students(s, c));
        row.addProperty("courseName", str(c, "courseName"));
        return row;
    }

    private static int students(SchoolServer s, JsonObject c) {
        return rows(s, "cmClassMembers", m -> num(m, "classId") == num(c, "id")).size();
    }

    private static JsonObject member(SchoolServer s, long classId, long userId) {
        List<JsonObject> found = rows(s, "cmClassMembers", m -> num(m, "classId") == classId && num(m, "userId") == userId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject topicPage(SchoolServer s, List<JsonObject> topics, Map<String, String> p) {
        JsonArray all = new JsonArray();
        for (JsonObject t : topics) {
            all.add(topicRow(s, t));
        }
        return SchoolServer.ok(SchoolServer.page(all, p.get("currentPage"), PAGE));
    }

    private static JsonObject topicRow(SchoolServer s, JsonObject t) {
        JsonObject c = s.find("cmClasses", "id", str(t, "classId"));
        JsonObject row = new JsonObject();
        row.addProperty("id", num(t, "id"));
        row.addProperty("title", str(t, "title"));
        row.addProperty("content", str(t, "content"));
        row.addProperty("nickname", nickname(s, num(t, "userId")));
        row.addProperty("className", c == null ? "" : str(c, "name"));
        row.addProperty("createTime", str(t, "createTime"));
        row.addProperty("likeNum", likes(s, t));
        row.addProperty("replyNum", replies(s, t));
        return row;
    }

    private static long likes(SchoolServer s, JsonObject t) {
        return rows(s, "cmTopicLikes", l -> num(l, "topicId") == num(t, "id")).size();
    }

    private static long replies(SchoolServer s, JsonObject t) {
        return rows(s, "cmTopicReplies", r -> num(r, "topicId") == num(t, "id")).size();
    }

    private static JsonObject like(SchoolServer s, long topicId, long userId) {
        List<JsonObject> found = rows(s, "cmTopicLikes", l -> num(l, "topicId") == topicId && num(l, "userId") == userId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The types a question to this teacher may take: the teacher's own and the shared ones (teacherId 0). */
    private static List<JsonObject> types(SchoolServer s, String teacherId) {
        long id = parse(teacherId);
        return rows(s, "qaTypes", type -> num(type, "teacherId") == 0 || num(type, "teacherId") == id);
    }

    private static String teacherName(SchoolServer s, JsonObject q) {
        JsonObject teacher = s.find("qaTeachers", "id", str(q, "teacherId"));
        return teacher == null ? "" : str(teacher, "name");
    }

    /** The answers to a question (not the replies to answers), in order. */
    private static List<JsonObject> answers(SchoolServer s, JsonObject q) {
        return rows(s, "qaReplies", r -> num(r, "questionId") == num(q, "id") && num(r, "parentId") == 0);
    }

    private static JsonObject thumb(SchoolServer s, long questionId, long userId) {
        List<JsonObject> found = rows(s, "qaThumbs", t -> num(t, "questionId") == questionId && num(t, "userId") == userId);
        return found.isEmpty() ? null : found.get(0);
    }

    private static double ready(List<JsonObject> earnings) {
        double sum = 0;
        for (JsonObject g : earnings) {
            if (!g.has("drawn") || !g.get("drawn").getAsBoolean()) {
                sum += g.get("price").getAsDouble();
            }
        }
        return sum;
    }

    // ---- small helpers

    private static JsonObject user(SchoolServer s, Map<String, String> p) {
        return s.find("users", "id", String.valueOf(parse(p.get("userId"))));
    }

    private static String nickname(SchoolServer s, long userId) {
        JsonObject user = s.find("users", "id", String.valueOf(userId));
        return user == null ? "学员" + userId : str(user, "nickname");
    }

    private static List<JsonObject> rows(SchoolServer s, String table, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (keep.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The rows, last added first. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparingLong((JsonObject r) -> -num(r, "id")));
        return copy;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long num(JsonObject o, String key) {
        return parse(str(o, key));
    }

    /** A number sent as text; 0 when absent or not a number. */
    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
