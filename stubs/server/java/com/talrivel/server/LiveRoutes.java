// Stand-in for the school server: live and small-class courses (table "courses", lessons timed from now), their kinds
// (api/user/perfectSubject as a tree), lesson comments; the open lives of a day, reservations.
package com.talrivel.server;

import static com.talrivel.server.OrderRoutes.*;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class LiveRoutes {
    static final int PAGE = 2;
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void install(SchoolServer s) {
        route(s, "api/course/liveCourseList", p -> list(s, p, "LIVE"));
        route(s, "api/course/liveSmallCourseList", p -> list(s, p, "SMALL"));
        route(s, "api/course/liveInfo", p -> detail(s, p, "LIVE"));
        route(s, "api/course/smallCourseInfo", p -> detail(s, p, "SMALL"));
        route(s, "api/course/loadLiveCatalog", p -> {
            JsonObject c = course(s, p.get("courseId"));
            check(c != null, "课程不存在");
            JsonArray chapters = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("catalogs")) {
                JsonArray lessons = new JsonArray();
                ch.getAsJsonObject().getAsJsonArray("subCatalogList").forEach(l -> lessons.add(lesson(l.getAsJsonObject())));
                chapters.add(obj("catalogName", ch.getAsJsonObject().get("catalogName"), "childCourseCatalogList", lessons));
            }
            return SchoolServer.ok(chapters);
        });
        // a null answer passes the request on to the other areas' route
        route(s, "api/play/checkPlay", p -> {
            JsonObject c = course(s, p.get("courseId"));
            if (c == null) return null;
            user(p);
            check(lessonOf(c, p.get("catalogId")) != null, "章节不存在");
            if (!owns(s, p.get("userId"), c)) {
                return obj("success", false, "message", "请先购买该课程", "entity", obj("needBuy", 1));
            }
            JsonObject grant = obj("sign", UUID.randomUUID().toString(), "courseId", c.get("id"), "lessonId", p.get("catalogId"));
            s.table("live_play_signs").add(grant);
            // a purchase whose viewing period is over ("endTime" passed) is signed, but answered needBuy 2
            boolean over = !rows(s, "dl_bought", b -> str(b, "userId").equals(p.get("userId")) && str(b, "courseId").equals(str(c, "id"))
                    && !blank(str(b, "endTime")) && str(b, "endTime").compareTo(now()) < 0).isEmpty();
            return SchoolServer.ok(obj("needBuy", over ? 2 : 0, "sign", grant.get("sign")));
        });
        route(s, "api/play/loadPlayData", p -> {
            JsonObject grant = s.find("live_play_signs", "sign", p.get("palySign"));
            if (grant == null) return null;
            JsonObject c = course(s, str(grant, "courseId"));
            JsonObject l = lessonOf(c, str(grant, "lessonId"));
            return SchoolServer.ok(obj("livePlayState", state(l), "materialTypeKey", l.get("materialTypeKey"), "replay", l.get("replay"),
                    "catalogName", l.get("catalogName"), "backCode", l.get("backCode"), "liveUserId", c.get("liveUserId"),
                    "material", obj("id", l.get("id"), "roomId", l.get("roomId"), "studentCode", l.get("studentCode"))));
        });
        route(s, "api/order/genFreeOrder", p -> {
            JsonObject c = String.valueOf(p.get("shopData")).matches("\\d+-COURSE-\\d+") ? course(s, p.get("shopData").split("-")[0]) : null;
            if (c == null) return null;
            long userId = user(p);
            check(num(c, "price") == 0, "该课程不是免费课程");
            check(!owners(s, c).contains(p.get("userId")), "您已报名该课程");
            long id = s.nextId("ord_orders");
            JsonArray details = new JsonArray();
            details.add(obj("id", id, "shopId", c.get("id"), "shopName", c.get("courseName"), "price", 0));
            s.table("ord_orders").add(obj("id", id, "orderNo", "FREE" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%04d", id), "userId", userId, "orderType", "COURSE", "shopData", p.get("shopData"),
                    "payType", p.get("payType"), "sumPrice", 0, "realPrice", 0, "orderStatus", "SUCCESS", "createTime", now(), "payTime", now(), "orderDetailsList", details));
            return SchoolServer.ok(null);
        });
        route(s, "api/comment/saveComment", p -> {
            JsonObject c = course(s, p.get("courseId"));
            if (c == null) return null;
            check(lessonOf(c, p.get("catalogId")) != null, "请选择章节后再评价!");
            check(owns(s, p.get("userId"), c), "请购买后再评价!");
            check(!blank(p.get("comment")) && (p.get("quality") + p.get("teach") + p.get("feel")).matches("[1-5]{3}"), "请评分并填写评价");
            s.table("crs_comments").add(obj("id", s.nextId("crs_comments"), "courseId", c.get("id"), "catalogId", Long.valueOf(p.get("catalogId")),
                    "userId", user(p), "quality", Long.valueOf(p.get("quality")), "teach", Long.valueOf(p.get("teach")), "feel", Long.valueOf(p.get("feel")),
                    "comment", p.get("comment").trim(), "createTime", now()));
            return SchoolServer.ok(null);
        });
        // the small-class kinds: subjects as a tree
        s.extend("api/user/perfectSubject", (p, answer) -> {
            if (answer.get("entity") instanceof JsonArray) {
                JsonArray tops = new JsonArray();
                for (JsonElement t : answer.getAsJsonArray("entity")) {
                    JsonObject top = t.getAsJsonObject().deepCopy();
                    top.add("childSubjectList", GSON.toJsonTree(rows(s, "home_subjects", sub -> str(sub, "parentId").equals(str(top, "id")))));
                    tops.add(top);
                }
                answer.add("entity", tops);
            }
        });
        route(s, "api/openCourse/queryOpenList", p -> {
            String day = p.get("year") + "-" + p.get("month") + "-" + p.get("date");
            List<JsonObject> lives = openLives(s);
            lives.removeIf(l -> !start(l).format(DateTimeFormatter.ofPattern("y-M-d")).equals(day));
            lives.sort(Comparator.comparing(LiveRoutes::start));
            JsonArray all = new JsonArray();
            for (JsonObject l : lives) {
                all.add(obj("id", str(l, "id"), "name", l.get("liveName"), "startTime", start(l).format(TIME), "playStatus", state(l),
                        "reservation", reserved(s, p.get("userId"), str(l, "id")), "roomId", l.get("roomId"),
                        "studentCode", l.get("studentCode"), "liveUserId", l.get("liveUserId"), "replay", l.get("replay")));
            }
            return SchoolServer.ok(SchoolServer.page(all, p.get("currentPage"), PAGE));
        });
        route(s, "api/openCourse/bespeakOpen", p -> {
            long userId = user(p);
            JsonObject live = openLives(s).stream().filter(l -> str(l, "id").equals(p.get("openId"))).findFirst().orElse(null);
            check(live != null, "直播不存在");
            check(state(live) != 3, "直播已结束");
            check(!reserved(s, p.get("userId"), p.get("openId")), "您已预约该直播");
            s.table("live_bespeaks").add(obj("userId", userId, "openId", p.get("openId")));
            return obj("success", true, "message", "预约成功");
        });
    }

    private static JsonObject list(SchoolServer s, Map<String, String> p, String type) {
        List<JsonObject> courses = rows(s, "courses", c -> type.equals(str(c, "courseTypeKey")) && lng(c, "status") == 1 && matches(s, c, p));
        if ("1".equals(p.get("orderType"))) {
            courses.sort(Comparator.comparing((JsonObject c) -> str(current(c), "lessonStartTime")).reversed());
        } else if ("2".equals(p.get("orderType"))) {
            courses.sort(Comparator.comparingLong((JsonObject c) -> lng(c, "initBuyNum") + owners(s, c).size()).reversed());
        }
        JsonArray all = new JsonArray();
        for (JsonObject c : courses) {
            all.add(obj("id", c.get("id"), "courseName", c.get("courseName"), "realPrice", c.get("price"),
                    "lessonStartTime", current(c).get("lessonStartTime"), "imageMap", image(c)));
        }
        JsonObject page = SchoolServer.page(all, p.get("currentPage"), PAGE);
        page.add("pageNum", page.get("currentPage"));
        page.addProperty("hasNextPage", page.get("currentPage").getAsInt() < page.get("pages").getAsInt());
        return SchoolServer.ok(page);
    }

    private static JsonObject detail(SchoolServer s, Map<String, String> p, String type) throws Refused {
        JsonObject c = course(s, p.get("courseId"));
        check(c != null && type.equals(str(c, "courseTypeKey")), "课程不存在");
        JsonArray teachers = new JsonArray();
        c.getAsJsonArray("teacherIds").forEach(id -> teachers.add(obj("teacherName", str(s.find("qaTeachers", "id", id.getAsString()), "name"))));
        JsonObject e = obj("realPrice", c.get("price"), "courseBuyStatus", obj("buy", owners(s, c).contains(p.get("userId"))),
                "courseProfile", obj("buyCount", owners(s, c).size()), "imageMap", image(c), "teacherList", teachers);
        for (String f : new String[]{"status", "courseName", "summary", "initBuyNum", "limitNum"}) {
            e.add(f, c.get(f));
        }
        e.add("liveCourseCatalog", lessons(c).isEmpty() ? null : current(c));
        JsonObject answer = SchoolServer.ok(e);
        s.db.getAsJsonObject("crs_config").entrySet().forEach(f -> answer.add(f.getKey(), f.getValue()));
        answer.addProperty("shareUrl", str(answer, "shareUrl") + str(c, "id"));
        return answer;
    }

    private static JsonObject lesson(JsonObject l) {
        return obj("id", l.get("id"), "catalogName", l.get("catalogName"), "lessonStartTime", start(l).format(TIME),
                "lessonEndTime", start(l).plusMinutes(lng(l, "minutes")).format(TIME), "livePlayState", state(l), "replay", lng(l, "replay"),
                "teacherId", l.get("teacherId"), "isQa", l.get("isQa"));
    }

    /** The lesson on now or next, else the last one. */
    private static JsonObject current(JsonObject c) {
        List<JsonObject> lessons = lessons(c);
        for (JsonObject l : lessons) {
            if (state(l) != 3) {
                return lesson(l);
            }
        }
        return lessons.isEmpty() ? new JsonObject() : lesson(lessons.get(lessons.size() - 1));
    }

    private static JsonObject course(SchoolServer s, String id) {
        return s.find("courses", "id", String.valueOf(id));
    }

    private static List<JsonObject> lessons(JsonObject c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement ch : c.getAsJsonArray("catalogs")) {
            ch.getAsJsonObject().getAsJsonArray("subCatalogList").forEach(l -> all.add(l.getAsJsonObject()));
        }
        return all;
    }

    private static JsonObject lessonOf(JsonObject c, String id) {
        return lessons(c).stream().filter(l -> str(l, "id").equals(id)).findFirst().orElse(null);
    }

    /** Lessons and open lives start "startIn" minutes from now, or "day" days from today "at" a time. */
    private static LocalDateTime start(JsonObject l) {
        return l.has("day") ? LocalDate.now().plusDays(lng(l, "day")).atTime(LocalTime.parse(str(l, "at")))
                : LocalDateTime.now().plusMinutes(lng(l, "startIn")).withSecond(0).withNano(0);
    }

    /** 1 on now, 2 not started, 3 over. */
    private static int state(JsonObject l) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(start(l)) ? 2 : now.isBefore(start(l).plusMinutes(lng(l, "minutes"))) ? 1 : 3;
    }

    private static boolean matches(SchoolServer s, JsonObject c, Map<String, String> p) {
        String name = p.get("courseName");
        // a top subject takes in its sub-subjects
        JsonObject subject = s.find("home_subjects", "id", str(c, "subjectId"));
        List<String> wanted = Arrays.asList(String.valueOf(p.get("subjectIds")).split(","));
        return (blank(name) || str(c, "courseName").toLowerCase().contains(name.trim().toLowerCase())) && (blank(p.get("subjectIds"))
                || subject != null && (wanted.contains(str(subject, "id")) || wanted.contains(str(subject, "parentId"))));
    }

    private static JsonObject image(JsonObject c) {
        return obj("mobileUrlMap", obj("large", str(c, "cover")));
    }

    private static JsonObject obj(Object... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            o.add((String) fields[i], fields[i + 1] instanceof JsonElement ? (JsonElement) fields[i + 1] : GSON.toJsonTree(fields[i + 1]));
        }
        return o;
    }

    private static void check(boolean ok, String refusal) throws Refused {
        if (!ok) {
            throw new Refused(refusal);
        }
    }

    /** Who has the course: the download area's and the orders'. */
    private static Set<String> owners(SchoolServer s, JsonObject c) {
        Set<String> users = new HashSet<>();
        rows(s, "dl_bought", b -> lng(b, "courseId") == lng(c, "id")).forEach(b -> users.add(str(b, "userId")));
        rows(s, "ord_orders", o -> "SUCCESS".equals(str(o, "orderStatus")) && "COURSE".equals(str(o, "orderType"))
                && str(o, "shopData").startsWith(str(c, "id") + "-")).forEach(o -> users.add(str(o, "userId")));
        return users;
    }

    private static boolean owns(SchoolServer s, String userId, JsonObject c) {
        return num(c, "price") == 0 || owners(s, c).contains(userId);
    }

    /** The home area's open lives with this area's data, and its own. */
    private static List<JsonObject> openLives(SchoolServer s) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (String table : new String[]{"home_open_lives", "live_open"}) {
            for (JsonObject l : rows(s, table, l -> true)) {
                JsonObject merged = byId.computeIfAbsent(str(l, "id"), k -> new JsonObject());
                l.entrySet().forEach(f -> merged.add(f.getKey(), f.getValue()));
            }
        }
        return new ArrayList<>(byId.values());
    }

    private static boolean reserved(SchoolServer s, String userId, String openId) {
        return !rows(s, "live_bespeaks", b -> str(b, "userId").equals(userId) && str(b, "openId").equals(openId)).isEmpty();
    }
}
