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
import static com.talrivel.server.OrderRoutes.user;
import static com.talrivel.server.SchoolServer.ok;
import static java.util.stream.Collectors.toList;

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

/**
 * Registers the course-area handlers on a SchoolServer, with install calling installStudy last.
 * Each handler reads its request parameters, filters the server's JSON tables and answers with ok,
 * or with a page of PAGE rows. The tables are dl_courses joined to crs_courses extras, subjects,
 * teachers, questions, articles, comments, orders and play records. Two handlers are passed to
 * s.extend and add fields to the answer of getCourseInfoById and loadPlayData. Lessons are the
 * leaf catalogs, found recursively. Ownership comes from purchase, which checks dl_bought and
 * successful orders whose shopData starts with the course id. Comments, free orders and play
 * records are written back into the tables, and a play record is removed and re-added so the
 * latest stays last.
 */
final class CourseRoutes {
    static final int PAGE = 2;

    static void install(SchoolServer s) {
        route(s, "api/course/getAllCourseList", p -> {
            List<JsonObject> list = rows(s, "dl_courses", c -> lng(c, "status") == 1 && matches(s, c, p));
            String order = String.valueOf(p.get("orderType"));
            list.sort(order.equals("NEW") ? Comparator.comparing((JsonObject c) -> str(extra(s, c), "createTime")).reversed()
                    : order.equals("HOT") ? Comparator.comparingLong((JsonObject c) -> buyCount(s, c)).reversed()
                    : Comparator.comparingDouble(c -> order.equals("PRICE") ? num(c, "price") : 0));
            return page(list.stream().map(c -> obj("id", c.get("id"), "courseName", c.get("courseName"), "courseTypeKey",
                    c.get("courseTypeKey"), "realPrice", c.get("price"), "lessonNum", lessons(c).size())).collect(toList()), p);
        });
        // share, consult, teachers, learners and the user's order
        s.extend("api/course/getCourseInfoById", (p, answer) -> {
            JsonObject e = answer.getAsJsonObject("entity");
            JsonObject course = e == null ? null : s.find("dl_courses", "id", str(e, "id"));
            if (course != null) {
                JsonObject config = s.db.getAsJsonObject("crs_config");
                merge(answer, obj("shareUrl", str(config, "shareUrl") + str(e, "id"), "customerType", config.get("customerType"),
                        "customerUrl", config.get("customerUrl")));
                JsonObject bought = purchase(s, p.get("userId"), str(course, "id"));
                merge(e, obj("teacherList", ids(extra(s, course), "teacherIds").stream().map(id -> obj("teacherName", teacherName(s, id)))
                        .collect(toList()), "buyCount", buyCount(s, course), "orderNo", bought == null ? null : bought.get("orderNo")));
            }
        });
        // a document is read on a page: the media of its code
        s.extend("api/play/loadPlayData", (p, answer) -> {
            JsonObject e = answer.getAsJsonObject("entity");
            if (e != null && !Arrays.asList("VIDEO", "AUDIO").contains(str(e, "materialTypeKey"))) {
                answer.addProperty("player", "http://127.0.0.1:" + SchoolServer.PORT + "/media/" + str(e, "backCode"));
            }
        });
        route(s, "api/user/perfectSubject", p -> ok(new Gson().toJsonTree(rows(s, "home_subjects", t -> lng(t, "parentId") == 0))));
        route(s, "api/user/querySubjectList", p -> ok(s.table("home_subjects")));
        route(s, "api/teacher/getTeacherList", p -> page(rows(s, "crs_teachers", t -> true).stream().map(t -> teacher(s, t))
                .collect(toList()), p));
        route(s, "api/teacher/getTeacherInfo", p -> {
            JsonObject t = s.find("crs_teachers", "id", p.get("teacherId"));
            if (t == null) {
                throw new Refused("讲师不存在");
            }
            return ok(teacher(s, t));
        });
        route(s, "api/qa/getQuestionListByTeacherId", p -> {
            // newest first; a private question is seen by its asker only
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : rows(s, "qaQuestions", q -> str(q, "teacherId").equals(p.get("teacherId"))
                    && (lng(q, "privacy") == 0 || str(q, "userId").equals(p.get("userId"))))) {
                rows.add(0, obj("questionContext", q.get("context"), "createTime", q.get("createTime"),
                        "replyCount", rows(s, "qaReplies", r -> lng(r, "questionId") == lng(q, "id")).size()));
            }
            return page(rows, p);
        });
        // news: the home area's articles with this area's type, summary and content
        route(s, "api/article/findArticleTypeList", p -> ok(s.table("crs_article_types")));
        route(s, "api/article/findArticleList", p -> {
            List<JsonObject> rows = rows(s, "home_articles", a -> lng(a, "status") == 1).stream().map(a -> article(s, a))
                    .filter(a -> blank(p.get("typeId")) || str(a, "typeId").equals(p.get("typeId"))).collect(toList());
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
        route(s, "api/comment/listComment", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : rows(s, "crs_comments", c -> str(c, "courseId").equals(p.get("courseId"))
                    && (blank(p.get("catalogId")) || str(c, "catalogId").equals(p.get("catalogId"))))) {
                JsonObject user = s.find("users", "id", str(c, "userId"));
                rows.add(0, obj("nickname", user == null ? "学员" + str(c, "userId") : str(user, "nickname"),
                        "comment", c.get("comment"), "createTime", c.get("createTime"), "quality", c.get("quality")));
            }
            return page(rows, p);
        });
        route(s, "api/comment/saveComment", p -> {
            user(p);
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
        installStudy(s);
    }

    /** Free enrolment (an order of 0, paid), study records and play history (play_records, latest last). */
    private static void installStudy(SchoolServer s) {
        route(s, "api/order/genFreeOrder", p -> {
            String[] shop = String.valueOf(p.get("shopData")).split("-");
            JsonObject course = shop.length == 3 && "COURSE".equals(shop[1]) ? s.find("dl_courses", "id", shop[0]) : null;
            if (course == null) {
                return ExamRoutes.freeOrder(p, shop);
            }
            long userId = user(p);
            if (num(course, "price") > 0 || purchase(s, p.get("userId"), shop[0]) != null) {
                throw new Refused(num(course, "price") > 0 ? "该课程不是免费课程" : "您已报名该课程");
            }
            long id = s.nextId("ord_orders");
            s.table("ord_orders").add(obj("id", id, "orderNo", String.format("FREE%08d", id), "userId", userId, "orderType", "COURSE",
                    "shopData", p.get("shopData"), "payType", p.get("payType"), "orderStatus", "SUCCESS", "createTime", now(),
                    "payTime", now(), "orderDetailsList", Arrays.asList(obj("id", id, "shopId", course.get("id"), "shopName", course.get("courseName"), "price", 0))));
            return ok(null);
        });
        route(s, "api/play/record/savePlayRecordFlow", p -> {
            user(p);
            if (!String.valueOf(p.get("duration")).matches("[1-9]\\d{0,8}")) {
                throw new Refused("学习时长不正确");
            }
            JsonObject record = copy(p, "userId", "courseId", "catalogId");
            for (JsonObject r : rows(s, "play_records", r -> str(r, "userId").equals(p.get("userId"))
                    && str(r, "courseId").equals(p.get("courseId")) && str(r, "catalogId").equals(p.get("catalogId")))) {
                record = r;
                s.table("play_records").remove(r);
            }
            s.table("play_records").add(merge(record, obj("buyCourseId", p.get("buyCourseId"), "duration",
                    lng(record, "duration") + Long.parseLong(p.get("duration")), "finish", p.get("finish"), "updateTime", now())));
            return ok(null);
        });
        route(s, "api/play/record/findUserPlayRecordList", p -> {
            user(p);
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

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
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
        JsonObject page = SchoolServer.page(new Gson().toJsonTree(rows).getAsJsonArray(), p.get("currentPage"), PAGE);
        page.addProperty("size", String.valueOf(rows.size()));
        return ok(page);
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

    /** A purchase of the download area, or a paid or free order. */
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

    /** The name from qaTeachers, the profile from crs_teachers. */
    private static JsonObject teacher(SchoolServer s, JsonObject t) {
        return merge(t.deepCopy(), obj("name", teacherName(s, str(t, "id"))));
    }

    private static JsonObject article(SchoolServer s, JsonObject a) {
        JsonObject x = s.find("crs_articles", "id", str(a, "id"));
        return merge(a.deepCopy(), x == null ? new JsonObject() : x);
    }

    private static JsonObject lesson(JsonObject course, String catalogId) {
        return lessons(course).stream().filter(leaf -> str(leaf, "id").equals(catalogId)).findFirst().orElse(null);
    }

    /** The catalogs without sub-catalogs of a course or catalog. */
    private static List<JsonObject> lessons(JsonObject parent) {
        List<JsonObject> all = new ArrayList<>();
        JsonArray catalogs = parent == null ? null : parent.getAsJsonArray(parent.has("catalogs") ? "catalogs" : "subCatalogList");
        for (JsonElement e : catalogs == null ? new JsonArray() : catalogs) {
            List<JsonObject> sub = lessons(e.getAsJsonObject());
            all.addAll(sub.isEmpty() ? Arrays.asList(e.getAsJsonObject()) : sub);
        }
        return all;
    }
}
