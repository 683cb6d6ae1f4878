// Stand-in for the school server: the home tab (banner, subjects and notices, course lists, free lives, the user's
// last lesson), computed from the home area's tables, the courses (courses, dl_courses, crs_courses), the open lives
// (home_open_lives, live_open) and the play records.
package com.talrivel.server;

import static com.talrivel.server.OrderRoutes.lng;
import static com.talrivel.server.OrderRoutes.rows;
import static com.talrivel.server.OrderRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Builds the home tab's replies from the server's tables; each list is cut to SHOWN rows. Courses
 * on sale are merged from courses and dl_courses, and the first row of each id is kept. The
 * popular ordering counts each course's distinct buyers in dl_bought and successful course orders,
 * keeping only users who still exist, and adds the earlier sales. Open lives are merged by id from
 * two tables, and a later table's fields override earlier ones; a live is kept until its start
 * plus its minutes has passed. The last lesson is the play record with the greatest updateTime,
 * and on a tie the later row wins.
 */
final class HomeRoutes {
    /** Rows a home list shows at most. */
    static final int SHOWN = 4;
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private HomeRoutes() {
    }

    static void install(SchoolServer s) {
        s.route("api/advert/advertList", p -> {
            List<JsonObject> ads = rows(s, "home_adverts", a -> lng(a, "status") == 1);
            ads.sort(Comparator.comparingLong(a -> lng(a, "sort")));
            return SchoolServer.ok(array(ads));
        });
        s.route("api/index/indexDataOne", p -> {
            List<JsonObject> articles = rows(s, "home_articles", a -> lng(a, "status") == 1);
            articles.sort(Comparator.comparing((JsonObject a) -> str(a, "createTime")).reversed());
            JsonObject e = new JsonObject();
            e.add("subjectList", array(rows(s, "home_subjects", t -> lng(t, "parentId") == 0)));
            e.add("articleList", array(articles.subList(0, Math.min(SHOWN, articles.size()))));
            return SchoolServer.ok(e);
        });
        s.route("api/index/indexDataTwo", p -> {
            List<JsonObject> courses = courses(s);
            List<JsonObject> popular = new ArrayList<>(courses);
            popular.sort(Comparator.comparingLong((JsonObject c) -> buyers(s, c)).reversed());
            Predicate<JsonObject> recorded = c -> !type(c).equals("LIVE") && !type(c).equals("SMALL");
            JsonObject e = new JsonObject();
            e.add("liveCourseList", briefs(popular, c -> type(c).equals("LIVE")));
            e.add("smallCourseList", briefs(courses, c -> type(c).equals("SMALL")));
            e.add("selectedCourseList", briefs(courses, c -> recorded.test(c) && c.has("recommend") && c.get("recommend").getAsBoolean()));
            e.add("hotCourseList", briefs(popular, c -> recorded.test(c) && buyers(s, c) > 0));
            return SchoolServer.ok(e);
        });
        s.route("api/index/queryOpenCourseList", p -> {
            LocalDateTime now = LocalDateTime.now();
            // the open lives of the home and live areas, one row an id (the live area adds rooms and later days)
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            for (String table : new String[]{"home_open_lives", "live_open"}) {
                for (JsonObject l : rows(s, table, l -> true)) {
                    JsonObject merged = byId.computeIfAbsent(str(l, "id"), k -> new JsonObject());
                    l.entrySet().forEach(f -> merged.add(f.getKey(), f.getValue()));
                }
            }
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject l : byId.values()) {
                LocalDateTime start = l.has("day") ? LocalDate.now().plusDays(lng(l, "day")).atTime(LocalTime.parse(str(l, "at")))
                        : now.plusMinutes(lng(l, "startIn"));
                if (start.plusMinutes(lng(l, "minutes")).isAfter(now)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(l, "id"));
                    row.add("liveName", l.get("liveName"));
                    row.addProperty("startTime", start.format(MINUTE));
                    row.addProperty("playStatus", start.isAfter(now) ? 2 : 1);
                    lives.add(row);
                }
            }
            lives.sort(Comparator.comparing((JsonObject l) -> str(l, "startTime")));
            return SchoolServer.ok(array(lives.subList(0, Math.min(SHOWN, lives.size()))));
        });
        s.route("api/play/record/getUserLastPlayCourseRecord", p -> {
            JsonObject last = null;
            for (JsonObject r : rows(s, "play_records", r -> str(r, "userId").equals(p.get("userId")))) {
                if (last == null || str(r, "updateTime").compareTo(str(last, "updateTime")) >= 0) {
                    last = r;
                }
            }
            // a lesson of a package's course is continued on the package's page (the bought course)
            JsonObject course = null;
            JsonObject member = null;
            for (JsonObject c : last == null ? new ArrayList<JsonObject>() : courses(s)) {
                course = str(c, "id").equals(str(last, str(last, "buyCourseId").isEmpty() ? "courseId" : "buyCourseId")) ? c : course;
                member = str(c, "id").equals(str(last, "courseId")) ? c : member;
            }
            if (course == null || member == null) {
                return SchoolServer.fail("暂无学习记录");
            }
            JsonObject e = new JsonObject();
            e.add("courseId", course.get("id"));
            e.add("courseName", course.get("courseName"));
            e.addProperty("courseTypeKey", type(course));
            e.addProperty("imageUrl", str(course, "cover"));
            for (JsonObject leaf : leaves(member.getAsJsonArray("catalogs"), new ArrayList<>())) {
                if (str(leaf, "id").equals(str(last, "catalogId"))) {
                    e.add("catalogName", leaf.get("catalogName"));
                }
            }
            return SchoolServer.ok(e);
        });
    }

    /** The courses on sale (status 1): the live area's (table courses) and the download area's, one row an id. */
    private static List<JsonObject> courses(SchoolServer s) {
        Map<String, JsonObject> byId = new LinkedHashMap<>();
        for (String table : new String[]{"courses", "dl_courses"}) {
            rows(s, table, c -> lng(c, "status") == 1).forEach(c -> byId.putIfAbsent(str(c, "id"), c));
        }
        return new ArrayList<>(byId.values());
    }

    private static String type(JsonObject course) {
        return str(course, "courseTypeKey").isEmpty() ? "VIDEO" : str(course, "courseTypeKey");
    }

    /** Sales before this store (crs_courses, or the live area's initBuyNum), and the users who bought it since. */
    private static long buyers(SchoolServer s, JsonObject course) {
        String id = str(course, "id");
        Set<String> users = new HashSet<>();
        rows(s, "dl_bought", b -> str(b, "courseId").equals(id)).forEach(b -> users.add(str(b, "userId")));
        rows(s, "ord_orders", o -> "SUCCESS".equals(str(o, "orderStatus")) && "COURSE".equals(str(o, "orderType"))
                && str(o, "shopData").split("-")[0].equals(id)).forEach(o -> users.add(str(o, "userId")));
        users.removeIf(user -> s.find("users", "id", user) == null);
        JsonObject sold = s.find("crs_courses", "id", id);
        return (sold != null ? lng(sold, "sales") : lng(course, "initBuyNum")) + users.size();
    }

    /** The first SHOWN courses that pass, as CourseListEntity's rows. */
    private static JsonArray briefs(List<JsonObject> courses, Predicate<JsonObject> keep) {
        JsonArray list = new JsonArray();
        for (JsonObject c : courses) {
            if (list.size() < SHOWN && keep.test(c)) {
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("courseName", c.get("courseName"));
                row.addProperty("courseTypeKey", type(c));
                row.add("realPrice", c.has("realPrice") ? c.get("realPrice") : c.get("price"));
                row.addProperty("lessonNum", leaves(c.getAsJsonArray("catalogs"), new ArrayList<>()).size());
                JsonObject urls = new JsonObject();
                urls.addProperty("large", str(c, "cover"));
                JsonObject images = new JsonObject();
                images.add("mobileUrlMap", urls);
                row.add("imageMap", images);
                list.add(row);
            }
        }
        return list;
    }

    /** The chapters of a catalog tree: catalogs without sub-catalogs. */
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

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
