// Stand-in for the school server: exams and course exercises (made, taken, scored, self-scored, reported), the exam
// home figures, error reports with uploaded pictures.
package com.talrivel.server;

import static com.talrivel.server.OrderRoutes.*;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Registers the exam, exercise, upload and correction routes on the server passed to install and
 * keeps it in the static s, which every helper here reads, so install must run before freeOrder or
 * any helper is called. Each exam record in exam_records copies a base object and gets one
 * question record per question, whose id is the record's id times 100 plus its place;
 * updateQuestionRecordScore divides by 100 to find the record again. The status runs from 1 (open)
 * to 2 (handed in) or 3 (waiting for self-scoring). mark scores one question record and gives its
 * card state, and finish sums those scores into the record's totals. Failed checks throw Refused
 * with the message that is shown to the user.
 */
final class ExamRoutes {
    private static SchoolServer s;

    static void install(SchoolServer server) {
        s = server;
        route(s, "api/exam/selectExamSubject", p -> ok(s.table("exam_subjects")));
        route(s, "api/exam/saveExamSelectSubject", p -> {
            check(!blank(p.get("subjectIds")), "请选择科目");
            for (String id : ids(p.get("subjectIds"))) {
                parent(id);
            }
            me(user(p)).addProperty("subjectIds", p.get("subjectIds"));
            return ok(s.table("exam_subjects"));
        });
        route(s, "api/exam/getUserLastSelectSubject", p -> {
            JsonArray list = new JsonArray();
            for (String id : ids(str(me(user(p)), "subjectIds"))) {
                list.add(obj("subjectName", parent(id).get("subjectName"),
                        "childSubjectList", where(parent(id).getAsJsonArray("childSubjectList"), c -> str(c, "id").equals(id))));
            }
            return ok(list);
        });
        route(s, "api/exam/examIndexUserData", p -> {
            long uid = user(p);
            Map<Long, double[]> users = new HashMap<>();
            for (JsonObject r : rows("exam_records", r -> lng(r, "status") > 1)) {
                double[] a = users.computeIfAbsent(lng(r, "userId"), k -> new double[4]);
                double[] add = {num(r, "score"), 1, num(r, "questionNum"), num(r, "rightNum")};
                Arrays.setAll(a, i -> a[i] + add[i]);
            }
            double[] m = users.getOrDefault(uid, new double[4]);
            long rank = m[1] == 0 ? 0 : 1 + users.values().stream().filter(a -> a[0] / a[1] > m[0] / m[1]).count();
            JsonObject me = me(uid);
            return ok(obj("lastSelectSubjectIds", str(me, "subjectIds"), "totalCount", "" + (long) m[2], "examCount", "" + (long) m[1],
                    "averageScore", "" + one(m[0] / Math.max(1, m[1])), "averagePrecision", "" + one(m[3] * 100 / Math.max(1, m[2])),
                    "rank", "" + rank, "custom", me.get("custom")));
        });

        route(s, "api/exam/lore/lorePoint", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject point : rows("exam_points", t -> ids(p.get("subjectIds")).contains(str(t, "subjectId")))) {
                list.add(obj("id", point.get("id"), "name", point.get("name"), "questionNum", onPoint(point).size()));
            }
            return ok(list);
        });
        route(s, "api/exam/lore/pointExam", p -> {
            JsonObject point = s.find("exam_points", "id", p.get("pointId"));
            check(point != null, "考点不存在");
            return created(create(user(p), obj("examName", str(point, "name") + "练习", "type", 3), onPoint(point)));
        });
        route(s, "api/error/exam/createExamErrorRecord", p -> {
            List<JsonObject> qs = pool(user(p), p.get("subjectIds"), "1");
            check(!qs.isEmpty(), "暂无错题");
            if (!"2".equals(p.get("mode"))) {
                qs.sort(Comparator.comparingLong(q -> lng(q, "id")));
            }
            return created(create(user(p), obj("examName", "错题练习", "type", 4), qs));
        });

        route(s, "api/exam/bank/examList", p -> {
            long uid = user(p);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject paper : rows("exam_papers", t -> true)) {
                long joined = rows("exam_records", r -> lng(r, "type") == 1 && lng(r, "examId") == lng(paper, "id"))
                        .stream().map(r -> lng(r, "userId")).distinct().count();
                all.add(obj("id", paper.get("id"), "examName", paper.get("examName"), "year", paper.get("year"),
                        "questionNum", paper.getAsJsonArray("questionIds").size(), "joinNum", joined, "buy", got(uid, str(paper, "id"))));
            }
            // order "1" newest first, "2" most taken first
            all.sort(Comparator.comparingLong(o -> -lng(o, "2".equals(p.get("order")) ? "joinNum" : "year")));
            return ok(paged(all, p.get("currentPage")));
        });
        route(s, "api/exam/bank/goToExam", p -> {
            JsonObject paper = s.find("exam_papers", "id", p.get("examId"));
            check(paper != null, "试卷不存在");
            check(got(user(p), p.get("examId")), "请先领取试卷");
            JsonObject r = create(user(p), paper, byIds(paper.getAsJsonArray("questionIds")));
            r.add("examId", paper.get("id"));
            return created(r);
        });

        route(s, "api/custom/exam/queryQType", p -> ok(s.table("exam_types")));
        route(s, "api/custom/exam/createCustomExamRecord", p -> {
            JsonObject rule = new Gson().fromJson(p.get("custom"), JsonObject.class);
            check(rule != null && !blank(str(rule, "name")), "请输入试卷名称");
            List<JsonObject> pool = pool(user(p), str(rule, "subjectIds"), str(rule, "source"));
            JsonObject compose = rule.has("compose") ? rule.getAsJsonObject("compose") : new JsonObject();
            // compose value "2": that number drawn at random; "1": a number of each type; else all
            List<JsonObject> qs = "2".equals(str(compose, "value")) ? first(pool, lng(compose, "number")) : pool;
            if ("1".equals(str(compose, "value"))) {
                qs = new ArrayList<>();
                for (JsonElement t : compose.getAsJsonArray("type")) {
                    JsonObject type = t.getAsJsonObject();
                    qs.addAll(first(where(pool, q -> lng(q, "type") == lng(type, "id")), lng(type, "number")));
                }
            }
            check(!qs.isEmpty(), "没有符合条件的试题");
            me(user(p)).addProperty("custom", p.get("custom"));
            return created(create(user(p), obj("examName", str(rule, "name"), "type", 2, "answerTime", lng(rule, "time")), qs));
        });

        route(s, "api/exam/record/startExamination", p -> ok(open(p)));
        route(s, "api/exam/record/saveQuestionRecord", p -> {
            item(open(p), p.get("questionRecordId")).addProperty("userAnswer", p.getOrDefault("userAnswer", ""));
            return ok(null);
        });
        route(s, "api/exam/record/finishExam", p -> {
            JsonObject r = open(p);
            r.addProperty("examTime", Long.parseLong(p.get("examTime")));
            if ("2".equals(p.get("status"))) {
                finish(r, false);
            }
            return ok(null);
        });
        route(s, "api/exam/record/examResult", p -> {
            JsonObject r = record(p).deepCopy();
            JsonObject points = new JsonObject();
            JsonArray cards = new JsonArray();
            for (JsonObject i : items(r)) {
                JsonObject point = s.find("exam_points", "id", str(q(i), "pointId"));
                if (point != null) {
                    points.add(str(point, "id"), point.get("name"));
                }
                cards.add(obj("questionScore", i.get("score"), "userScore", i.get("userScore")));
            }
            r.add("allPointMap", points);
            return ok(obj("examRecord", r, "cardData", obj("cardDataList", cards)));
        });
        route(s, "api/exam/load/loadExamQuestionRecordList", p -> ok(obj("list", record(p).get("list"))));
        route(s, "api/exam/load/loadExamRecordCard", p -> {
            JsonArray layers = new JsonArray();
            JsonArray cards = new JsonArray();
            String type = "";
            for (JsonObject i : items(record(p))) {
                if (!str(q(i), "type").equals(type)) {
                    type = str(q(i), "type");
                    layers.add(obj("templateName", s.find("exam_types", "id", type).get("name"), "cardList", cards = new JsonArray()));
                }
                cards.add(obj("orderlyIndex", items(record(p)).indexOf(i) + 1, "scoreState", mark(i)));
            }
            return ok(obj("layeredCardDataList", layers));
        });
        route(s, "api/exam/record/updateQuestionRecordScore", p -> {
            // a question record's id is its exam record's id * 100 + its place
            p.put("examRecordId", "" + Long.parseLong(p.get("id")) / 100);
            JsonObject r = record(p);
            JsonObject i = item(r, p.get("id"));
            int index = Integer.parseInt(p.get("index"));
            JsonObject part = index < 0 ? q(i) : q(i).getAsJsonArray("subTrunkList").get(index).getAsJsonObject();
            check(lng(r, "status") == 3, "该试卷无需自评");
            check(lng(part, "type") == 5 && p.get("score").matches("\\d+(\\.\\d+)?") && Double.parseDouble(p.get("score")) <= num(part, "score"), "分值有误");
            i.getAsJsonObject("self").addProperty("" + index, Double.parseDouble(p.get("score")));
            mark(i);
            return ok(null);
        });
        route(s, "api/exam/record/finishMarkExam", p -> {
            JsonObject r = record(p);
            check(lng(r, "status") == 3, "该试卷无需自评");
            finish(r, true);
            return ok(null);
        });
        route(s, "api/exam/record/history", p -> {
            long uid = user(p);
            List<JsonObject> mine = rows("exam_records", r -> lng(r, "userId") == uid);
            Collections.reverse(mine);
            return ok(paged(mine, p.get("currentPage")));
        });
        route(s, "api/exam/record/examAgain", p -> {
            JsonObject old = record(p);
            return created(create(user(p), old, items(old).stream().map(ExamRoutes::q).collect(Collectors.toList())));
        });

        route(s, "api/play/exercises/listInClassExercise", p -> {
            JsonObject ex = s.find("exam_exercises", "catalogId", p.get("catalogId"));
            if (ex == null) {
                return ok(obj("list", new JsonArray()));
            }
            long uid = user(p);
            List<JsonObject> open = rows("exam_records", r -> lng(r, "userId") == uid && lng(r, "status") == 1
                    && str(r, "catalogId").equals(str(ex, "catalogId")));
            return ok(open.isEmpty() ? create(uid, ex, byIds(ex.getAsJsonArray("questionIds"))) : open.get(0));
        });
        route(s, "api/play/exercises/saveExercises", p -> {
            finish(open(p), false);
            return ok(null);
        });

        // pictures: SchoolServer gives each file of a multipart form as "file<n>" = "<name>:<base64>"
        route(s, "api/upload/uploadImgFile", p -> {
            user(p);
            List<String> urls = new ArrayList<>();
            for (int i = 0; p.containsKey("file" + i); i++) {
                String[] file = p.get("file" + i).split(":", 2);
                s.table("uploads").add(obj("name", file[0], "data", file[1]));
                urls.add("http://127.0.0.1:" + SchoolServer.PORT + "/upload/" + s.table("uploads").size() + "-" + file[0]);
            }
            check(!urls.isEmpty(), "请选择图片");
            return ok(String.join(",", urls));
        });
        s.route("upload/", p -> {
            JsonObject file = s.table("uploads").get(Integer.parseInt(p.get("tail").split("-")[0]) - 1).getAsJsonObject();
            return Base64.getDecoder().decode(str(file, "data"));
        });
        route(s, "api/exam/record/saveExamQuestionCorrect", p -> {
            check(!blank(p.get("content")), "请输入纠错内容");
            check(s.find("exam_questions", "id", p.get("questionId")) != null, "试题不存在");
            s.table("exam_corrections").add(obj("userId", user(p), "questionId", Long.parseLong(p.get("questionId")),
                    "content", p.get("content"), "images", p.get("images"), "createTime", now()));
            return ok(null);
        });
    }

    /** A free order of a paper (shopData "<examId>-EXAM-1", on CourseRoutes' route of genFreeOrder) marks it got. */
    static JsonObject freeOrder(Map<String, String> p, String[] shop) throws Refused {
        if (shop.length != 3 || !"EXAM".equals(shop[1])) {
            return null;
        }
        check(s.find("exam_papers", "id", shop[0]) != null, "试卷不存在");
        check(!got(user(p), shop[0]), "您已领取过该试卷");
        s.table("exam_buys").add(obj("userId", user(p), "examId", Long.parseLong(shop[0])));
        return ok(null);
    }

    static void check(boolean holds, String refusal) throws Refused {
        if (!holds) {
            throw new Refused(refusal);
        }
    }

    static JsonObject ok(Object entity) {
        return SchoolServer.ok(entity);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    static List<JsonObject> where(Iterable<? extends JsonElement> all, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        all.forEach(e -> list.add(e.getAsJsonObject()));
        list.removeIf(filter.negate());
        return list;
    }

    static List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        return where(s.table(table), filter);
    }

    static List<JsonObject> first(List<JsonObject> list, long count) {
        return new ArrayList<>(list.subList(0, (int) Math.min(list.size(), count)));
    }

    static List<String> ids(String ids) {
        return Arrays.stream(String.valueOf(ids).split(",")).map(String::trim).filter(id -> !id.isEmpty()).collect(Collectors.toList());
    }

    static List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> qs = new ArrayList<>();
        ids.forEach(id -> qs.add(s.find("exam_questions", "id", id.getAsString())));
        return qs;
    }

    static List<JsonObject> onPoint(JsonObject point) {
        return rows("exam_questions", q -> str(q, "pointId").equals(str(point, "id")));
    }

    /** The subject one of whose majors (children) has this id. */
    static JsonObject parent(String childId) throws Refused {
        for (JsonObject parent : rows("exam_subjects", t -> true)) {
            if (!where(parent.getAsJsonArray("childSubjectList"), c -> str(c, "id").equals(childId)).isEmpty()) {
                return parent;
            }
        }
        throw new Refused("科目不存在");
    }

    /** The user's exam settings: chosen subjectIds, last free-paper rule (custom). */
    static JsonObject me(long uid) {
        List<JsonObject> me = rows("exam_users", u -> lng(u, "userId") == uid);
        if (me.isEmpty()) {
            me.add(obj("userId", uid));
            s.table("exam_users").add(me.get(0));
        }
        return me.get(0);
    }

    static boolean got(long uid, String examId) {
        return !rows("exam_buys", b -> lng(b, "userId") == uid && str(b, "examId").equals(examId)).isEmpty();
    }

    /** Questions of the subjects, shuffled: source "1" those the user got wrong in handed-in records, "2" never answered, else all. */
    static List<JsonObject> pool(long uid, String subjectIds, String source) {
        Set<String> wrong = new HashSet<>();
        Set<String> done = new HashSet<>();
        for (JsonObject r : rows("exam_records", r -> lng(r, "userId") == uid)) {
            for (JsonObject i : items(r)) {
                if (lng(r, "status") > 1 && mark(i) == 2) {
                    wrong.add(str(i, "questionId"));
                }
                if (!answer(str(i, "userAnswer")).isEmpty()) {
                    done.add(str(i, "questionId"));
                }
            }
        }
        List<JsonObject> pool = rows("exam_questions", q -> ids(subjectIds).contains(str(q, "subjectId"))
                && ("1".equals(source) ? wrong.contains(str(q, "id")) : !"2".equals(source) || !done.contains(str(q, "id"))));
        Collections.shuffle(pool);
        return pool;
    }

    // ---- exam_records: status 1 open, 2 handed in, 3 waiting for self-scoring; list: its question records

    /** A new open record with base's fields (name, type, answerTime, exam or lesson) over the questions. */
    static JsonObject create(long uid, JsonObject base, List<JsonObject> qs) {
        long id = s.nextId("exam_records");
        JsonObject r = base.deepCopy();
        Arrays.asList("score", "totalScore", "questionNum", "rightNum", "accuracy").forEach(r::remove);
        JsonArray list = new JsonArray();
        for (JsonObject q : qs) {
            list.add(obj("id", id * 100 + list.size(), "questionId", q.get("id"), "userAnswer", "", "score", q.get("score"),
                    "userScore", 0, "self", new JsonObject(), "examQuestion", obj("templateContent", q)));
        }
        obj("id", id, "examRecordId", id, "userId", uid, "examTime", 0, "status", 1, "createTime", now(), "list", list)
                .entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        s.table("exam_records").add(r);
        return r;
    }

    static JsonObject created(JsonObject r) {
        return ok(obj("examRecordId", r.get("id")));
    }

    static JsonObject record(Map<String, String> p) throws Refused {
        JsonObject r = s.find("exam_records", "id", p.get("examRecordId"));
        check(r != null && lng(r, "userId") == user(p), "考试记录不存在");
        return r;
    }

    static JsonObject open(Map<String, String> p) throws Refused {
        JsonObject r = record(p);
        check(lng(r, "status") == 1, "试卷已提交");
        return r;
    }

    static List<JsonObject> items(JsonObject r) {
        return where(r.getAsJsonArray("list"), i -> true);
    }

    static JsonObject item(JsonObject r, String id) throws Refused {
        List<JsonObject> found = where(r.getAsJsonArray("list"), i -> str(i, "id").equals(id));
        check(!found.isEmpty(), "试题记录不存在");
        return found.get(0);
    }

    static JsonObject q(JsonObject item) {
        return item.getAsJsonObject("examQuestion").getAsJsonObject("templateContent");
    }

    // ---- scoring

    /** The sub answers of a compound answer (a JSON array), blanks where none. */
    static String[] answers(String answer, int count) {
        String[] a = new String[count];
        Arrays.fill(a, "");
        try {
            String[] saved = answer.startsWith("[") ? new Gson().fromJson(answer, String[].class) : new String[0];
            for (int i = 0; i < Math.min(count, saved.length); i++) {
                a[i] = saved[i] == null ? "" : saved[i].trim();
            }
        } catch (RuntimeException notAnArray) {
            // nothing answered
        }
        return a;
    }

    /** The answer given, without the marks of a compound one. */
    static String answer(String answer) {
        return answer.startsWith("[") ? String.join("", answers(answer, 99)) : answer.trim();
    }

    static boolean right(JsonObject q, String answer) {
        char[] a = answer.trim().toUpperCase().toCharArray();
        char[] key = str(q, "answer").trim().toUpperCase().toCharArray();
        if (lng(q, "type") == 2) {
            Arrays.sort(a);
            Arrays.sort(key);
        }
        return a.length > 0 && Arrays.equals(a, key);
    }

    /**
     * Scores a question record into userScore: objective parts against the key, self-scored ones (type 5, and the type
     * 5 subs of a compound) by their self score. Gives its card state: 0 unanswered, 1 right, 2 wrong, 3 not scored yet.
     */
    static int mark(JsonObject i) {
        JsonObject q = q(i);
        String answer = str(i, "userAnswer");
        JsonObject self = i.getAsJsonObject("self");
        JsonArray subs = lng(q, "type") == 6 ? q.getAsJsonArray("subTrunkList") : new JsonArray();
        String[] a = answers(answer, subs.size());
        double got = lng(q, "type") == 5 ? num(self, "-1") : lng(q, "type") != 6 && right(q, answer) ? num(q, "score") : 0;
        boolean pending = lng(q, "type") == 5 && !self.has("-1") && !answer.trim().isEmpty();
        for (int n = 0; n < subs.size(); n++) {
            JsonObject sub = subs.get(n).getAsJsonObject();
            got += lng(sub, "type") == 5 ? num(self, "" + n) : right(sub, a[n]) ? num(sub, "score") : 0;
            pending |= lng(sub, "type") == 5 && !self.has("" + n) && !a[n].isEmpty();
        }
        i.addProperty("userScore", got);
        return answer(answer).isEmpty() ? 0 : pending ? 3 : got >= num(q, "score") ? 1 : 2;
    }

    /** Hands a record in: scores it; it waits for self-scoring (status 3) unless forced, unscored parts then count 0. */
    static void finish(JsonObject r, boolean force) {
        double total = 0;
        double got = 0;
        int right = 0;
        boolean pending = false;
        for (JsonObject i : items(r)) {
            int state = mark(i);
            total += num(i, "score");
            got += num(i, "userScore");
            right += state == 1 ? 1 : 0;
            pending |= state == 3;
        }
        int count = items(r).size();
        obj("status", pending && !force ? 3 : 2, "totalScore", total, "score", got, "questionNum", count, "rightNum", right,
                "accuracy", one(right * 100.0 / Math.max(1, count))).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
    }

    static double one(double value) {
        return Math.round(value * 10) / 10.0;
    }

    static JsonObject paged(List<JsonObject> all, String currentPage) {
        int current = blank(currentPage) ? 1 : Integer.parseInt(currentPage);
        return obj("list", first(all.subList(Math.min(all.size(), (current - 1) * PAGE_SIZE), all.size()), PAGE_SIZE),
                "hasNextPage", current * PAGE_SIZE < all.size());
    }
}
