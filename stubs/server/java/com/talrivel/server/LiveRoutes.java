// Stand-in for the school server: live and small-class courses (table "courses", lessons timed from now: lists filtered,
// sorted and paged, detail, catalog, play data of a lesson by its state, free enrolment, lesson comments, linked
// classes), the small-class kinds of api/user/perfectSubject, and the open lives of a day (home_open_lives with
// live_open) with their reservations.
package com.talrivel.server;

import static com.talrivel.server.OrderRoutes.blank;
import static com.talrivel.server.OrderRoutes.lng;
import static com.talrivel.server.OrderRoutes.now;
import static com.talrivel.server.OrderRoutes.num;
import static com.talrivel.server.OrderRoutes.route;
import static com.talrivel.server.OrderRoutes.rows;
import static com.talrivel.server.OrderRoutes.str;

import com.talrivel.server.OrderRoutes.Refused;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class LiveRoutes {
    static final int PAGE = 2;
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private LiveRoutes() {
    }

    static void install(SchoolServer s) {
        route(s, "api/course/liveCourseList", p -> list(s, p, "LIVE"));
        route(s, "api/course/liveSmallCourseList", p -> list(s, p, "SMALL"));
        route(s, "api/course/liveInfo", p -> detail(s, p, "LIVE"));
        route(s, "api/course/smallCourseInfo", p -> detail(s, p, "SMALL"));
        route(s, "api/course/loadLiveCatalog", p -> {
            JsonObject c = known(s, p.get("courseId"));
            JsonArray chapters = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("catalogs")) {
                JsonArray lessons = new JsonArray();
                ch.getAsJsonObject().getAsJsonArray("subCatalogList").forEach(l -> lessons.add(lesson(l.getAsJsonObject())));
                chapters.add(obj("catalogName", ch.getAsJsonObject().get("catalogName"), "childCourseCatalogList", lessons));
            }
            return SchoolServer.ok(chapters);
        });
        // a lesson of these courses: the newer route answers, the download area's answers the rest
        route(s, "api/play/checkPlay", p -> {
            JsonObject c = course(s, p.get("courseId"));
            if (c == null) {
                return null;
            }
            long userId = signedIn(s, p);
            if (lessonOf(c, p.get("catalogId")) == null) {
                throw new Refused("章节不存在");
            }
            if (num(c, "price") > 0 && !bought(s, userId, c)) {
                JsonObject answer = SchoolServer.fail("请先购买该课程");
                answer.add("entity", obj("needBuy", 1));
                return answer;
            }
            JsonObject grant = obj("sign", UUID.randomUUID().toString(), "courseId", c.get("id"), "lessonId", p.get("catalogId"));
            s.table("live_play_signs").add(grant);
            return SchoolServer.ok(obj("needBuy", 0, "sign", grant.get("sign")));
        });
        route(s, "api/play/loadPlayData", p -> {
            JsonObject grant = s.find("live_play_signs", "sign", p.get("palySign"));
            if (grant == null) {
                return null;
            }
            JsonObject c = course(s, str(grant, "courseId"));
            JsonObject l = lessonOf(c, str(grant, "lessonId"));
            return SchoolServer.ok(obj("livePlayState", state(l), "materialTypeKey", l.get("materialTypeKey"), "replay", l.get("replay"),
                    "catalogName", l.get("catalogName"), "backCode", l.get("backCode"), "liveUserId", c.get("liveUserId"),
                    "material", obj("id", l.get("id"), "roomId", l.get("roomId"), "studentCode", l.get("studentCode"))));
        });
        s.route("media/", p -> {
            for (JsonObject c : rows(s, "courses", c -> true)) {
                for (JsonObject l : lessons(c)) {
                    if (str(l, "backCode").equals(p.get("tail"))) {
                        return DownloadRoutes.media(str(l, "backCode"), 64000);
                    }
                }
            }
            return null;
        });
        route(s, "api/order/genFreeOrder", p -> {
            String[] shop = String.valueOf(p.get("shopData")).split("-");
            JsonObject c = shop.length == 3 && "COURSE".equals(shop[1]) ? course(s, shop[0]) : null;
            if (c == null) {
                return null;
            }
            long userId = signedIn(s, p);
            if (num(c, "price") > 0) {
                throw new Refused("该课程不是免费课程");
            }
            if (bought(s, userId, c)) {
                throw new Refused("您已报名该课程");
            }
            // an order paid at 0, as the course area's free orders
            long id = s.nextId("ord_orders");
            JsonArray details = new JsonArray();
            details.add(obj("id", id, "shopId", c.get("id"), "shopName", c.get("courseName"), "price", 0));
            s.table("ord_orders").add(obj("id", id, "orderNo", "FREE" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                    + String.format("%04d", id), "userId", userId, "orderType", "COURSE", "shopData", p.get("shopData"),
                    "payType", p.get("payType"), "orderForm", p.get("orderForm"), "sumPrice", 0, "yhPrice", 0, "realPrice", 0,
                    "orderStatus", "SUCCESS", "createTime", now(), "payTime", now(), "orderDetailsList", details));
            return SchoolServer.ok(null);
        });
        // a comment on a lesson of these courses, kept with the course area's comments (crs_comments)
        route(s, "api/comment/saveComment", p -> {
            JsonObject c = course(s, p.get("courseId"));
            if (c == null) {
                return null;
            }
            long userId = signedIn(s, p);
            if (lessonOf(c, p.get("catalogId")) == null) {
                throw new Refused("请选择章节后再评价!");
            }
            if (num(c, "price") > 0 && !bought(s, userId, c)) {
                throw new Refused("请购买后再评价!");
            }
            if (blank(p.get("comment"))) {
                throw new Refused("评价不能为空!");
            }
            JsonObject row = obj("id", s.nextId("crs_comments"), "courseId", c.get("id"), "catalogId", Long.parseLong(p.get("catalogId")),
                    "userId", userId);
            for (String score : new String[]{"quality", "teach", "feel"}) {
                if (!String.valueOf(p.get(score)).matches("[1-5]")) {
                    throw new Refused("请为课程评分");
                }
                row.addProperty(score, Integer.parseInt(p.get(score)));
            }
            row.addProperty("comment", p.get("comment").trim());
            row.addProperty("createTime", now());
            s.table("crs_comments").add(row);
            return SchoolServer.ok(null);
        });
        // the small-class filter reads the subjects as a tree: each top subject with its sub-subjects
        s.extend("api/user/perfectSubject", (p, answer) -> {
            if (answer.get("entity") instanceof JsonArray) {
                JsonArray tops = new JsonArray();
                for (JsonElement t : answer.getAsJsonArray("entity")) {
                    JsonObject top = t.getAsJsonObject().deepCopy();
                    JsonArray children = new JsonArray();
                    rows(s, "home_subjects", sub -> str(sub, "parentId").equals(str(top, "id"))).forEach(children::add);
                    top.add("childSubjectList", children);
                    tops.add(top);
                }
                answer.add("entity", tops);
            }
        });
        s.extend("api/classes/getCourseRelevanceClasses", (p, answer) -> {
            JsonObject c = course(s, p.get("courseId"));
            if (c != null && c.has("classIds") && answer.get("entity") instanceof JsonArray) {
                for (JsonElement id : c.getAsJsonArray("classIds")) {
                    JsonObject k = s.find("cmClasses", "id", id.getAsString());
                    answer.getAsJsonArray("entity").add(obj("id", str(k, "id"), "name", k.get("name"),
                            "imageMap", obj("mobileUrlMap", obj("small", str(k, "image")))));
                }
            }
        });
        installOpenLives(s);
    }

    private static void installOpenLives(SchoolServer s) {
        route(s, "api/openCourse/queryOpenList", p -> {
            LocalDate day;
            try {
                day = LocalDate.of(Integer.parseInt(p.get("year")), Integer.parseInt(p.get("month")), Integer.parseInt(p.get("date")));
            } catch (RuntimeException e) {
                throw new Refused("日期不正确");
            }
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject l : openLives(s)) {
                if (start(l).toLocalDate().equals(day)) {
                    lives.add(l);
                }
            }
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
            long userId = signedIn(s, p);
            JsonObject live = null;
            for (JsonObject l : openLives(s)) {
                live = str(l, "id").equals(p.get("openId")) ? l : live;
            }
            if (live == null) {
                throw new Refused("直播不存在");
            }
            if (state(live) == 3) {
                throw new Refused("直播已结束");
            }
            if (reserved(s, String.valueOf(userId), p.get("openId"))) {
                throw new Refused("您已预约该直播");
            }
            s.table("live_bespeaks").add(obj("userId", userId, "openId", p.get("openId")));
            JsonObject answer = SchoolServer.ok(null);
            answer.addProperty("message", "预约成功");
            return answer;
        });
    }

    // ---- answers

    private static JsonObject list(SchoolServer s, Map<String, String> p, String type) {
        List<JsonObject> courses = rows(s, "courses", c -> type.equals(str(c, "courseTypeKey")) && lng(c, "status") == 1 && matches(s, c, p));
        if ("1".equals(p.get("orderType"))) {
            courses.sort(Comparator.comparing((JsonObject c) -> str(current(c), "lessonStartTime")).reversed());
        } else if ("2".equals(p.get("orderType"))) {
            courses.sort(Comparator.comparingLong((JsonObject c) -> lng(c, "initBuyNum") + buyers(s, c)).reversed());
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
        JsonObject c = known(s, p.get("courseId"));
        if (!type.equals(str(c, "courseTypeKey"))) {
            throw new Refused("课程不存在");
        }
        JsonObject e = new JsonObject();
        for (String f : new String[]{"status", "courseName", "summary", "initBuyNum", "limitNum"}) {
            e.add(f, c.get(f));
        }
        e.add("realPrice", c.get("price"));
        e.add("courseBuyStatus", obj("buy", bought(s, userId(p.get("userId")), c)));
        e.add("courseProfile", obj("buyCount", buyers(s, c)));
        e.add("imageMap", image(c));
        JsonArray teachers = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("teacherIds")) {
            JsonObject t = s.find("qaTeachers", "id", id.getAsString());
            teachers.add(obj("teacherName", str(t != null ? t : s.find("crs_teachers", "id", id.getAsString()), "name")));
        }
        e.add("teacherList", teachers);
        if (!lessons(c).isEmpty()) {
            e.add("liveCourseCatalog", current(c));
        }
        JsonObject config = s.db.getAsJsonObject("crs_config");
        JsonObject answer = SchoolServer.ok(e);
        answer.addProperty("shareUrl", str(config, "shareUrl") + str(c, "id"));
        answer.add("customerType", config.get("customerType"));
        answer.add("customerUrl", config.get("customerUrl"));
        return answer;
    }

    /** A lesson as the screens read it: its times and its state now. */
    private static JsonObject lesson(JsonObject l) {
        return obj("id", l.get("id"), "catalogName", l.get("catalogName"), "lessonStartTime", start(l).format(TIME),
                "lessonEndTime", start(l).plusMinutes(lng(l, "minutes")).format(TIME), "livePlayState", state(l), "replay", lng(l, "replay"));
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

    // ---- store

    private static JsonObject course(SchoolServer s, String id) {
        return s.find("courses", "id", String.valueOf(id));
    }

    private static JsonObject known(SchoolServer s, String id) throws Refused {
        JsonObject c = course(s, id);
        if (c == null) {
            throw new Refused("课程不存在");
        }
        return c;
    }

    private static List<JsonObject> lessons(JsonObject c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement ch : c.getAsJsonArray("catalogs")) {
            ch.getAsJsonObject().getAsJsonArray("subCatalogList").forEach(l -> all.add(l.getAsJsonObject()));
        }
        return all;
    }

    private static JsonObject lessonOf(JsonObject c, String id) {
        for (JsonObject l : lessons(c)) {
            if (str(l, "id").equals(id)) {
                return l;
            }
        }
        return null;
    }

    /** Lessons and open lives start "startIn" minutes from now, or on the day "day" days from today "at" a time. */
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
        if (!blank(p.get("courseName")) && !str(c, "courseName").toLowerCase().contains(p.get("courseName").trim().toLowerCase())) {
            return false;
        }
        // a top subject takes in the courses of its sub-subjects
        JsonObject subject = s.find("home_subjects", "id", str(c, "subjectId"));
        List<String> wanted = Arrays.asList(String.valueOf(p.get("subjectIds")).split(","));
        return blank(p.get("subjectIds")) || subject != null && (wanted.contains(str(subject, "id")) || wanted.contains(str(subject, "parentId")));
    }

    private static JsonObject image(JsonObject c) {
        return obj("mobileUrlMap", obj("large", str(c, "cover")));
    }

    /** An object of the given field names and values. */
    private static JsonObject obj(Object... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            o.add((String) fields[i], fields[i + 1] instanceof JsonElement ? (JsonElement) fields[i + 1] : GSON.toJsonTree(fields[i + 1]));
        }
        return o;
    }

    /** Who has the course: the download area's purchases and the paid or free orders. */
    private static Set<String> owners(SchoolServer s, JsonObject c) {
        Set<String> users = new HashSet<>();
        rows(s, "dl_bought", b -> lng(b, "courseId") == lng(c, "id")).forEach(b -> users.add(str(b, "userId")));
        rows(s, "ord_orders", o -> "SUCCESS".equals(str(o, "orderStatus")) && "COURSE".equals(str(o, "orderType"))
                && str(o, "shopData").startsWith(str(c, "id") + "-")).forEach(o -> users.add(str(o, "userId")));
        return users;
    }

    private static boolean bought(SchoolServer s, long userId, JsonObject c) {
        return owners(s, c).contains(String.valueOf(userId));
    }

    private static long buyers(SchoolServer s, JsonObject c) {
        return owners(s, c).size();
    }

    private static long userId(String value) {
        return value != null && value.matches("-?\\d{1,18}") ? Long.parseLong(value) : 0;
    }

    private static long signedIn(SchoolServer s, Map<String, String> p) throws Refused {
        long userId = OrderRoutes.user(p);
        if (s.find("users", "id", String.valueOf(userId)) == null) {
            throw new Refused("请先登录");
        }
        return userId;
    }

    /** The open lives: those of the home area with this area's room data, and this area's own. */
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
