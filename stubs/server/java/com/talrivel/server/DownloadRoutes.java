// Stand-in for the school server: my courses (bought, paged), recommendations, the directory and course info of the
// download area's courses (table dl_courses), play sign and play code, and the media bytes that downloads fetch.
package com.talrivel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Registers the download-area handlers. My courses and recommendations are built from bought,
 * which merges dl_bought rows with successful COURSE orders, sorts them newest buyTime first and
 * keeps one row per course. Playing takes two calls in order. checkPlay requires a user and a leaf
 * catalog and applies mayPlay, which allows free courses, bought ones and members of a bought
 * package; it then stores a random sign with the catalog in dl_play_signs. loadPlayData looks that
 * sign up by palySign. Handlers return null when the course or sign is unknown, and the media
 * route builds size bytes from the catalog's backCode.
 */
final class DownloadRoutes {
    static final int PAGE_SIZE = 5;
    /** What MyCourseFragment compares with its logout message. */
    static final String LOGGED_OUT = "登录已失效，请重新登录";

    static void install(SchoolServer s) {
        s.route("api/course/myCourseList", p -> {
            if (user(s, p) == null) {
                return SchoolServer.fail(LOGGED_OUT);
            }
            JsonArray list = new JsonArray();
            for (JsonObject b : bought(s, p.get("userId"))) {
                JsonObject course = s.find("dl_courses", "id", str(b, "courseId"));
                if (course == null) {
                    course = OrderRoutes.course(s, num(b, "courseId"));
                }
                // a course of the course area's tables may have no type: those are on-demand courses
                String type = course == null ? str(b, "courseTypeKey") : str(course, "courseTypeKey").isEmpty() ? "VIDEO"
                        : str(course, "courseTypeKey");
                JsonObject row = new JsonObject();
                row.addProperty("courseTypeKey", type);
                row.addProperty("orderNo", str(b, "orderNo"));
                if (course != null) {
                    JsonObject c = brief(course);
                    c.addProperty("courseTypeKey", type);
                    c.add("status", course.get("status"));
                    row.add("course", c);
                }
                list.add(row);
            }
            return SchoolServer.ok(SchoolServer.page(list, p.get("currentPage"), PAGE_SIZE));
        });
        s.route("api/course/queryRecommendedCourseList", p -> {
            String userId = p.get("userId");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("dl_courses")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("recommend") && c.get("recommend").getAsBoolean() && !bought(s, userId, num(c, "id"))) {
                    list.add(brief(c));
                }
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("isCustom", false);
            entity.add("courseMapList", list);
            return SchoolServer.ok(entity);
        });
        s.route("api/course/getCourseInfoById", p -> {
            JsonObject course = s.find("dl_courses", "id", p.get("courseId"));
            if (course == null) {
                return null;
            }
            JsonObject e = brief(course);
            e.add("realPrice", course.get("price"));
            e.add("sourcePrice", course.get("price"));
            e.add("summary", course.get("summary"));
            e.addProperty("lessonNum", leaves(course.getAsJsonArray("catalogs"), new ArrayList<>()).size());
            e.addProperty("buy", bought(s, p.get("userId"), num(course, "id")));
            JsonArray members = new JsonArray();
            if (course.has("packageCourseIds")) {
                for (JsonElement id : course.getAsJsonArray("packageCourseIds")) {
                    JsonObject member = brief(s.find("dl_courses", "id", id.getAsString()));
                    member.add("course", brief(s.find("dl_courses", "id", id.getAsString())));
                    members.add(member);
                }
            }
            e.add("packageCourseList", members);
            return SchoolServer.ok(e);
        });
        s.route("api/course/getCourseCatalogByCourseId", p -> {
            JsonObject course = s.find("dl_courses", "id", p.get("courseId"));
            return course == null ? null : SchoolServer.ok(directory(course.getAsJsonArray("catalogs")));
        });
        s.route("api/play/checkPlay", p -> {
            JsonObject course = s.find("dl_courses", "id", p.get("courseId"));
            if (course == null) {
                return null;
            }
            if (user(s, p) == null) {
                return SchoolServer.fail("请先登录");
            }
            JsonObject catalog = null;
            for (JsonObject leaf : leaves(course.getAsJsonArray("catalogs"), new ArrayList<>())) {
                if (str(leaf, "id").equals(p.get("catalogId"))) {
                    catalog = leaf;
                }
            }
            if (catalog == null) {
                return SchoolServer.fail("章节不存在");
            }
            JsonObject e = new JsonObject();
            if (!mayPlay(s, p.get("userId"), course, p.get("buyCourseId"))) {
                e.addProperty("needBuy", 1);
                JsonObject answer = SchoolServer.fail("请先购买该课程");
                answer.add("entity", e);
                return answer;
            }
            String sign = UUID.randomUUID().toString();
            JsonObject grant = new JsonObject();
            grant.addProperty("sign", sign);
            grant.add("catalog", catalog);
            s.table("dl_play_signs").add(grant);
            e.addProperty("needBuy", 0);
            e.addProperty("sign", sign);
            return SchoolServer.ok(e);
        });
        s.route("api/play/loadPlayData", p -> {
            JsonObject grant = s.find("dl_play_signs", "sign", p.get("palySign"));
            if (grant == null) {
                return null;
            }
            JsonObject catalog = grant.getAsJsonObject("catalog");
            JsonObject e = new JsonObject();
            e.add("materialTypeKey", catalog.get("materialTypeKey"));
            e.add("catalogName", catalog.get("catalogName"));
            e.add("backCode", catalog.get("backCode"));
            e.addProperty("livePlayState", 0);
            e.addProperty("replay", 0);
            return SchoolServer.ok(e);
        });
        // GET media/<backCode>: the chapter's media file, size bytes computed from the code
        s.route("media/", p -> {
            for (JsonElement e : s.table("dl_courses")) {
                for (JsonObject leaf : leaves(e.getAsJsonObject().getAsJsonArray("catalogs"), new ArrayList<>())) {
                    if (leaf.has("backCode") && str(leaf, "backCode").equals(p.get("tail"))) {
                        return media(str(leaf, "backCode"), (int) num(leaf, "size"));
                    }
                }
            }
            return null;
        });
    }

    static byte[] media(String code, int size) {
        byte[] seed = code.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (seed[i % seed.length] * 31 + i / 7);
        }
        return bytes;
    }

    private static JsonObject user(SchoolServer s, Map<String, String> p) {
        return s.find("users", "id", p.get("userId"));
    }

    /** The user's courses, latest first, each once: those of the seed and those paid through the orders area. */
    private static List<JsonObject> bought(SchoolServer s, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("dl_bought")) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                rows.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : s.table("ord_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(userId) && "SUCCESS".equals(str(o, "orderStatus")) && "COURSE".equals(str(o, "orderType"))) {
                JsonObject b = new JsonObject();
                b.addProperty("courseId", str(o, "shopData").split("-")[0]);
                b.add("orderNo", o.get("orderNo"));
                b.add("buyTime", o.get("payTime"));
                rows.add(b);
            }
        }
        rows.sort((a, b) -> str(b, "buyTime").compareTo(str(a, "buyTime")));
        Set<String> seen = new HashSet<>();
        rows.removeIf(b -> !seen.add(str(b, "courseId")));
        return rows;
    }

    private static boolean bought(SchoolServer s, String userId, long courseId) {
        for (JsonObject b : bought(s, userId)) {
            if (num(b, "courseId") == courseId) {
                return true;
            }
        }
        return false;
    }

    /** Free, bought, or part of the bought package buyCourseId. */
    private static boolean mayPlay(SchoolServer s, String userId, JsonObject course, String buyCourseId) {
        long id = num(course, "id");
        if (course.get("price").getAsDouble() == 0 || bought(s, userId, id)) {
            return true;
        }
        JsonObject pack = s.find("dl_courses", "id", buyCourseId);
        if (pack == null || !pack.has("packageCourseIds") || !bought(s, userId, num(pack, "id"))) {
            return false;
        }
        for (JsonElement member : pack.getAsJsonArray("packageCourseIds")) {
            if (member.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject brief(JsonObject course) {
        JsonObject c = new JsonObject();
        c.add("id", course.get("id"));
        c.add("courseName", course.get("courseName"));
        c.add("courseTypeKey", course.get("courseTypeKey"));
        if (course.has("imageMap")) {
            c.add("imageMap", course.get("imageMap"));
            return c;
        }
        JsonObject urls = new JsonObject();
        urls.addProperty("large", str(course, "cover"));
        JsonObject images = new JsonObject();
        images.add("mobileUrlMap", urls);
        c.add("imageMap", images);
        return c;
    }

    /** The catalog tree as the app reads it: without the play codes and sizes. */
    private static JsonArray directory(JsonArray catalogs) {
        JsonArray list = new JsonArray();
        if (catalogs != null) {
            for (JsonElement e : catalogs) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("backCode");
                c.remove("size");
                if (c.has("subCatalogList")) {
                    c.add("subCatalogList", directory(c.getAsJsonArray("subCatalogList")));
                }
                list.add(c);
            }
        }
        return list;
    }

    /** The playable chapters: catalogs without sub-catalogs. */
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

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static long num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsLong() : -1;
    }
}
