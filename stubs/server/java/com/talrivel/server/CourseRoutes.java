// Stand-in for the school server: the course area (course list, subjects, teachers, news, comments, free enrolment,
// study records, play history) over the download area's courses (dl_courses) and this area's extras (crs_*).
package com.talrivel.server;

import static com.talrivel.server.OrderRoutes.blank;
import static com.talrivel.server.OrderRoutes.lng;
import static com.talrivel.server.OrderRoutes.num;
import static com.talrivel.server.OrderRoutes.now;
import static com.talrivel.server.OrderRoutes.route;
import static com.talrivel.server.OrderRoutes.rows;
import static com.talrivel.server.OrderRoutes.str;
import static com.talrivel.server.SchoolServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrivel.server.OrderRoutes.Refused;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CourseRoutes {
    static final int PAGE = 4;
    private static final Gson GSON = new Gson();

    static void install(SchoolServer s) {
        route(s, "api/course/getAllCourseList", p -> {
            List<JsonObject> list = rows(s, "dl_courses", c -> lng(c, "status") == 1 && matches(s, c, p));
            String order = String.valueOf(p.get("orderType"));
            if (order.equals("NEW")) {
                list.sort(Comparator.comparing((JsonObject c) -> str(extra(s, c), "createTime")).reversed());
            } else if (order.equals("HOT")) {
                list.sort(Comparator.comparingLong((JsonObject c) -> buyCount(s, c)).reversed());
            } else if (order.equals("PRICE")) {
                list.sort(Comparator.comparingDouble(c -> num(c, "price")));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : list) {
                rows.add(obj("id", c.get("id"), "courseName", c.get("courseName"), "courseTypeKey", c.get("courseTypeKey"),
                        "realPrice", c.get("price"), "lessonNum", leaves(c.getAsJsonArray("catalogs"), new ArrayList<>()).size()));
            }
            return page(rows, p);
        });
        // the course page's share, consult, teachers, learners and the user's order
        s.extend("api/course/getCourseInfoById", (p, answer) -> {
            JsonObject e = answer.getAsJsonObject("entity");
            JsonObject course = e == null ? null : s.find("dl_courses", "id", str(e, "id"));
            if (course != null) {
                JsonObject config = s.db.getAsJsonObject("crs_config");
                answer.addProperty("shareUrl", str(config, "shareUrl") + str(e, "id"));
                answer.add("customerType", config.get("customerType"));
                answer.add("customerUrl", config.get("customerUrl"));
                List<JsonObject> teachers = new ArrayList<>();
                ids(extra(s, course), "teacherIds").forEach(id -> teachers.add(obj("teacherName", teacherName(s, id))));
                merge(e, obj("teacherList", teachers, "buyCount", buyCount(s, course)));
                JsonObject bought = purchase(s, p.get("userId"), str(course, "id"));
                e.add("orderNo", bought == null ? null : bought.get("orderNo"));
            }
        });
        // a document chapter is read on a page: the media of its code
        s.extend("api/play/loadPlayData", (p, answer) -> {
            JsonObject e = answer.getAsJsonObject("entity");
            if (e != null && !Arrays.asList("VIDEO", "AUDIO").contains(str(e, "materialTypeKey"))) {
                answer.addProperty("player", "http://127.0.0.1:" + SchoolServer.PORT + "/media/" + str(e, "backCode"));
            }
        });
        route(s, "api/user/perfectSubject", p -> ok(GSON.toJsonTree(rows(s, "home_subjects", t -> lng(t, "parentId") == 0))));
        route(s, "api/user/querySubjectList", p -> ok(s.table("home_subjects")));
        route(s, "api/teacher/getTeacherList", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : rows(s, "crs_teachers", t -> true)) {
                rows.add(teacher(s, t));
            }
            return page(rows, p);
        });
        route(s, "api/teacher/getTeacherInfo", p -> ok(teacher(s, s.find("crs_teachers", "id", p.get("teacherId")))));
        route(s, "api/qa/getQuestionListByTeacherId", p -> {
            teacher(s, s.find("crs_teachers", "id", p.get("teacherId")));
            // newest first; a private question is seen by its asker only
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : rows(s, "qaQuestions", q -> str(q, "teacherId").equals(p.get("teacherId"))
                    && (lng(q, "privacy") == 0 || str(q, "userId").equals(p.get("userId"))))) {
                rows.add(0, obj("questionContext", q.get("context"), "createTime", q.get("createTime"),
                        "replyCount", rows(s, "qaReplies", r -> lng(r, "questionId") == lng(q, "id")).size()));
            }
            return page(rows, p);
        });
        // news: the home area's articles on show, each with this area's type, summary and content
        route(s, "api/article/findArticleTypeList", p -> ok(s.table("crs_article_types")));
        route(s, "api/article/findArticleList", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : rows(s, "home_articles", a -> lng(a, "status") == 1)) {
                if (blank(p.get("typeId")) || str(article(s, a), "typeId").equals(p.get("typeId"))) {
                    rows.add(article(s, a));
                }
            }
            rows.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
            return page(rows, p);
        });
        route(s, "api/article/findArticleInfo", p -> {
            JsonObject a = s.find("home_articles", "id", p.get("articleId"));
            if (a == null || lng(a, "status") != 1) {
                throw new Refused("资讯不存在");
            }
            return ok(article(s, a));
        });
        installComments(s);
        installStudy(s);
    }

    private static void installComments(SchoolServer s) {
        route(s, "api/comment/listComment", p -> {
            // newest first; a package's comments are those of its courses
            List<String> courses = ids(s.find("dl_courses", "id", p.get("courseId")), "packageCourseIds");
            courses.add(p.get("courseId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : rows(s, "crs_comments", c -> courses.contains(str(c, "courseId"))
                    && (blank(p.get("catalogId")) || str(c, "catalogId").equals(p.get("catalogId"))))) {
                JsonObject user = s.find("users", "id", str(c, "userId"));
                rows.add(0, obj("nickname", user == null ? "学员" + str(c, "userId") : str(user, "nickname"),
                        "comment", c.get("comment"), "createTime", c.get("createTime"), "quality", c.get("quality")));
            }
            JsonObject page = page(rows, p);
            page.getAsJsonObject("entity").addProperty("size", String.valueOf(rows.size()));
            return page;
        });
        route(s, "api/comment/saveComment", p -> {
            signedIn(s, p);
            if (lesson(s.find("dl_courses", "id", p.get("courseId")), p.get("catalogId")) == null) {
                throw new Refused("请选择章节后再评价!");
            }
            if (blank(p.get("comment")) || !(p.get("quality") + p.get("teach") + p.get("feel")).matches("[1-5]{3}")) {
                throw new Refused(blank(p.get("comment")) ? "评价不能为空!" : "请为课程评分");
            }
            JsonObject c = copy(p, "courseId", "catalogId", "userId", "quality", "teach", "feel", "comment");
            c.addProperty("id", s.nextId("crs_comments"));
            c.addProperty("createTime", now());
            s.table("crs_comments").add(c);
            return ok(null);
        });
    }

    /** Free enrolment (an order of 0, paid), study records and play history (table play_records, latest last). */
    private static void installStudy(SchoolServer s) {
        route(s, "api/order/genFreeOrder", p -> {
            String[] shop = String.valueOf(p.get("shopData")).split("-");
            JsonObject course = shop.length == 3 && "COURSE".equals(shop[1]) ? s.find("dl_courses", "id", shop[0]) : null;
            if (course == null) {
                return ExamRoutes.freeOrder(p, shop);
            }
            signedIn(s, p);
            if (num(course, "price") > 0 || purchase(s, p.get("userId"), shop[0]) != null) {
                throw new Refused(num(course, "price") > 0 ? "该课程不是免费课程" : "您已报名该课程");
            }
            long id = s.nextId("ord_orders");
            s.table("ord_orders").add(merge(copy(p, "userId", "shopData", "payType"), obj("id", id, "orderNo", String.format("FREE%08d", id), "orderType", "COURSE",
                    "orderStatus", "SUCCESS", "createTime", now(), "payTime", now(), "orderDetailsList",
                    Arrays.asList(obj("id", id, "shopId", course.get("id"), "shopName", course.get("courseName"), "price", 0)))));
            return ok(null);
        });
        route(s, "api/play/record/savePlayRecordFlow", p -> {
            signedIn(s, p);
            if (!String.valueOf(p.get("duration")).matches("[1-9]\\d{0,8}")) {
                throw new Refused("学习时长不正确");
            }
            JsonObject record = copy(p, "userId", "courseId", "catalogId");
            for (JsonObject r : rows(s, "play_records", r -> str(r, "userId").equals(p.get("userId"))
                    && str(r, "courseId").equals(p.get("courseId")) && str(r, "catalogId").equals(p.get("catalogId")))) {
                record = r;
                s.table("play_records").remove(r);
            }
            s.table("play_records").add(merge(record, obj("buyCourseId", p.get("buyCourseId"), "materialTypeKey", p.get("materialTypeKey"),
                    "duration", lng(record, "duration") + Long.parseLong(p.get("duration")),
                    "finish", "true".equals(p.get("finish")) || "true".equals(str(record, "finish")), "updateTime", now())));
            return ok(null);
        });
        route(s, "api/play/record/findUserPlayRecordList", p -> {
            signedIn(s, p);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : rows(s, "play_records", r -> str(r, "userId").equals(p.get("userId")))) {
                // a lesson of a package's course counts for the package
                String id = blank(str(r, "buyCourseId")) ? str(r, "courseId") : str(r, "buyCourseId");
                JsonObject course = s.find("dl_courses", "id", id);
                JsonObject lesson = lesson(s.find("dl_courses", "id", str(r, "courseId")), str(r, "catalogId"));
                if (course != null && lesson != null) {
                    rows.removeIf(row -> str(row, "courseId").equals(id));
                    rows.add(0, obj("courseId", course.get("id"), "courseName", course.get("courseName"), "courseTypeKey",
                            course.get("courseTypeKey"), "catalogName", lesson.get("catalogName"), "updateTime", r.get("updateTime")));
                }
            }
            return page(rows, p);
        });
    }

    // ---- helpers

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static JsonObject copy(Map<String, String> p, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, p.get(key));
        }
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject more) {
        more.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        return ok(SchoolServer.page(GSON.toJsonTree(rows).getAsJsonArray(), p.get("currentPage"), PAGE));
    }

    private static void signedIn(SchoolServer s, Map<String, String> p) throws Refused {
        if (s.find("users", "id", String.valueOf(OrderRoutes.user(p))) == null) {
            throw new Refused("请先登录");
        }
    }

    /** By name, subject (a top subject takes in its sub-subjects) and teacher. */
    private static boolean matches(SchoolServer s, JsonObject c, Map<String, String> p) {
        JsonObject x = extra(s, c);
        String name = p.get("courseName");
        JsonObject subject = s.find("home_subjects", "id", str(x, "subjectId"));
        List<String> subjects = Arrays.asList(String.valueOf(p.get("subjectIds")).split(","));
        return (blank(name) || str(c, "courseName").toLowerCase().contains(name.trim().toLowerCase()))
                && (blank(p.get("subjectIds")) || subject != null
                && (subjects.contains(str(subject, "id")) || subjects.contains(str(subject, "parentId"))))
                && (blank(p.get("teacherIds")) || ids(x, "teacherIds").stream().anyMatch(Arrays.asList(p.get("teacherIds").split(","))::contains));
    }

    private static JsonObject extra(SchoolServer s, JsonObject course) {
        JsonObject x = s.find("crs_courses", "id", str(course, "id"));
        return x == null ? new JsonObject() : x;
    }

    private static List<String> ids(JsonObject o, String field) {
        List<String> ids = new ArrayList<>();
        if (o != null && o.has(field)) {
            o.getAsJsonArray(field).forEach(id -> ids.add(id.getAsString()));
        }
        return ids;
    }

    /** The download area's purchase of the course, or a paid or free order. */
    private static JsonObject purchase(SchoolServer s, String userId, String courseId) {
        List<JsonObject> found = rows(s, "dl_bought", b -> str(b, "userId").equals(userId) && str(b, "courseId").equals(courseId));
        found.addAll(rows(s, "ord_orders", o -> str(o, "userId").equals(userId) && "SUCCESS".equals(str(o, "orderStatus"))
                && str(o, "shopData").startsWith(courseId + "-COURSE-")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Sales before this store, and the users who have it since. */
    private static long buyCount(SchoolServer s, JsonObject course) {
        return lng(extra(s, course), "sales") + rows(s, "users", u -> purchase(s, str(u, "id"), str(course, "id")) != null).size();
    }

    private static String teacherName(SchoolServer s, String id) {
        JsonObject t = s.find("qaTeachers", "id", id);
        return str(t != null ? t : s.find("crs_teachers", "id", id), "name");
    }

    /** The name that questions know (qaTeachers), the profile of crs_teachers. */
    private static JsonObject teacher(SchoolServer s, JsonObject t) throws Refused {
        if (t == null) {
            throw new Refused("讲师不存在");
        }
        return obj("id", t.get("id"), "name", teacherName(s, str(t, "id")), "career", t.get("career"), "picPath", t.get("picPath"),
                "isQuestion", t.get("isQuestion"), "context", t.get("context"));
    }

    private static JsonObject article(SchoolServer s, JsonObject a) {
        JsonObject x = s.find("crs_articles", "id", str(a, "id"));
        return merge(a.deepCopy(), x == null ? new JsonObject() : x.deepCopy());
    }

    private static JsonObject lesson(JsonObject course, String catalogId) {
        return leaves(course == null ? null : course.getAsJsonArray("catalogs"), new ArrayList<>()).stream()
                .filter(leaf -> str(leaf, "id").equals(catalogId)).findFirst().orElse(null);
    }

    private static List<JsonObject> leaves(JsonArray catalogs, List<JsonObject> into) {
        if (catalogs != null) {
            for (JsonElement e : catalogs) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("subCatalogList") && c.getAsJsonArray("subCatalogList").size() > 0) {
                    leaves(c.getAsJsonArray("subCatalogList"), into);
                } else {
                    into.add(c);
                }
            }
        }
        return into;
    }
}
