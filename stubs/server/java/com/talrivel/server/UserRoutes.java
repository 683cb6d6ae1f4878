// Stand-in for the school server: accounts (login, third-party, profile, subjects), agreements, version, tenants.
package com.talrivel.server;

import static com.talrivel.server.OrderRoutes.route;
import static com.talrivel.server.OrderRoutes.rows;
import static com.talrivel.server.OrderRoutes.str;
import static com.talrivel.server.SchoolServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.server.OrderRoutes.Refused;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.*;

import javax.crypto.Cipher;

class UserRoutes {
    /** Codes by mobile or email (nothing is sent); tests read them. */
    static final Map<String, String> codes = new HashMap<>();
    /** Session to user id; pending: third-party accounts of nobody, by session. */
    private static final Map<String, Long> sessions = new HashMap<>();
    private static final Map<String, Map<String, String>> pending = new HashMap<>();
    private static final Map<String, KeyPair> keys = new HashMap<>();
    private static final Random random = new Random();

    static void install(SchoolServer s) {
        s.route("api/user/getKeyMap", p -> {
            var generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            var pair = generator.generateKeyPair();
            var sign = UUID.randomUUID().toString();
            keys.put(sign, pair);
            return ok(obj("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()), "sign", sign));
        });
        route(s, "api/user/sendMobileCode", p -> send(s, "mobile", p, "短信发送成功"));
        route(s, "api/user/sendEmailCode", p -> send(s, "email", p, "邮件发送成功"));
        route(s, "api/user/register", p -> {
            var mobile = p.get("mobile");
            code(mobile, p.get("code"));
            check(s.find("users", "mobile", mobile) == null, "该手机号已注册");
            var user = newUser(s, mobile, mobile.substring(0, 3) + "****" + mobile.substring(7), "");
            user.addProperty("password", decrypt(p.get("userPassword"), p.get("rsaSign")));
            // as login; RegisterAccountActivity routes on a status only where no user comes with it
            var answer = loggedIn(user, null, status(user));
            if (answer.has("status")) {
                answer.remove("entity");
            }
            return answer;
        });
        route(s, "api/user/login", p -> {
            var user = s.find("users", "mobile", p.get("account"));
            user = user != null ? user : s.find("users", "email", p.get("account"));
            var password = decrypt(p.get("userPassword"), p.get("rsaSign"));
            check(user != null && password != null && password.equals(str(user, "password")), "账号或密码错误");
            return loggedIn(user, null, status(user));
        });
        route(s, "api/user/getUserInfo", p -> ok(publicUser(user(s, p))));
        route(s, "api/user/retrieveUpdatePassword", p -> {
            var user = s.find("users", "mobile", p.get("mobile"));
            check(user != null, "该手机号未注册");
            code(p.get("mobile"), p.get("mobileCode"));
            user.addProperty("password", newPassword(p.get("password"), p.get("confirmPwd"), p.get("rsaSign")));
            return ok(null);
        });
        for (var field : List.of("mobile", "email")) {
            var name = field.equals("email") ? "Email" : "Mobile";
            route(s, "api/user/verificationOld" + name, p -> {
                code(p.get(field), p.get(field + "Code"));
                return ok(null);
            });
            route(s, "api/user/updateUser" + name, p -> {
                var user = user(s, p);
                var old = str(user, field);
                if (!old.isEmpty()) {
                    code(old, p.get("oldCode"));
                }
                code(p.get(field), p.get("code"));
                check(s.find("users", field, p.get(field)) == null, "该账号已被绑定");
                user.addProperty(field, p.get(field));
                return ok(null);
            });
        }
        // a pending third-party account joins the phone's user (or a new one); a login waiting for it goes on
        route(s, "api/user/perfectTheData", p -> {
            var session = p.get("sessionId");
            var mobile = p.get("mobile");
            code(mobile, p.get("mobileCode"));
            var owner = s.find("users", "mobile", mobile);
            var third = pending.remove(session);
            var user = third == null ? user(s, "" + sessions.get(session))
                    : owner != null ? owner : newUser(s, mobile, third.get("cusName"), third.get("avatar"));
            var waiting = third != null || str(user, "mobile").isEmpty();
            if (third != null) {
                bind(user, third);
            }
            check(owner == null || owner == user, "该手机号已被绑定");
            user.addProperty("mobile", mobile);
            var answer = loggedIn(user, session, waiting ? status(user) : null);
            answer.addProperty("administrator", waiting && !answer.has("status"));
            return answer;
        });
        route(s, "api/user/setPerfectPwd", p -> {
            var password = newPassword(p.get("userPassword"), p.get("confirmPassword"), p.get("rsaSign"));
            user(s, p).addProperty("password", password);
            return ok(null);
        });
        route(s, "api/user/updateUserPwd", p -> {
            var user = user(s, p);
            check(str(user, "password").equals(decrypt(p.get("nowPwd"), p.get("rsaSign"))), "原密码错误");
            user.addProperty("password", newPassword(p.get("newPwd"), p.get("confirmPwd"), p.get("rsaSign")));
            return ok(null);
        });
        for (var path : List.of("api/user/updateUserInfo", "api/user/updateUserAvatar")) {
            route(s, path, p -> {
                var user = user(s, p);
                for (var field : List.of("nickname", "realName", "gender", "birthday", "userInfo", "avatar")) {
                    if (p.containsKey(field)) {
                        user.addProperty(field, p.get(field));
                    }
                }
                return ok(null);
            });
        }
        // a signed-in user binds the account; else its user logs in, or it gets a pending session
        route(s, "api/user/bindingApp", p -> {
            var type = p.get("appType");
            var owners = rows(s, "users", u -> bindings(u).has(type)
                    && str(bindings(u).getAsJsonObject(type), "appId").equals(p.get("appId")));
            if (p.containsKey("userId")) {
                var user = user(s, p);
                check(owners.isEmpty() || owners.contains(user), "该账号已绑定其他用户");
                bind(user, p);
                return ok(null);
            }
            if (!owners.isEmpty()) {
                return loggedIn(owners.get(0), null, status(owners.get(0)));
            }
            var session = UUID.randomUUID().toString();
            pending.put(session, new HashMap<>(p));
            return obj("success", false, "message", "请完善资料", "sessionId", session,
                    "entity", obj("userKeyWord", p.get("appId"), "userStatus", type));
        });
        route(s, "userApi/api/user/queryUserBundling", p -> ok(bindings(user(s, p))));
        route(s, "userApi/api/user/unbindingApp", p -> {
            var user = user(s, p);
            check(str(user, "password").equals(p.get("passWord")), "登录密码错误");
            check(bindings(user).remove(p.get("appType")) != null, "未绑定该账号");
            return obj("success", true, "message", "解绑成功");
        });
        route(s, "api/user/querySubjectByParentIds", p -> {
            var parents = Arrays.asList(("" + p.get("parentIds")).split(","));
            return ok(rows(s, "home_subjects", t -> parents.contains(str(t, "parentId"))));
        });
        route(s, "api/user/savePerfectSubject", p -> {
            var session = p.get("sessionId");
            var user = user(s, "" + sessions.get(session));
            addSubjects(s, user, (p.get("parentId") + "," + p.get("childIds")).split(","), 1);
            return loggedIn(user, session, null);
        });
        route(s, "api/user/userAddSubject", p -> {
            addSubjects(s, user(s, p), ("" + p.get("subjectIds")).replaceFirst("^,", "").split(","), 2);
            return ok(null);
        });
        route(s, "api/user/myAcademic", p -> {
            var user = user(s, p);
            var e = obj("subjectList", new JsonArray(), "attachSubjectList", new JsonArray());
            for (var major : mine(s, user, "0")) {
                var branches = mine(s, user, str(major, "id"));
                major = obj("id", major.get("id"), "subjectName", major.get("subjectName"), "childSubjectList", branches);
                e.getAsJsonArray("subjectList").add(major);
                if (!branches.isEmpty()) {
                    e.getAsJsonArray("attachSubjectList").add(major);
                }
            }
            return ok(e);
        });
        route(s, "api/user/cancellation", p -> {
            var user = user(s, p.get("account"));
            s.table("users").remove(user);
            sessions.values().removeIf(id -> id == user.get("id").getAsLong());
            return ok(null);
        });
        s.route("api/about/getProtocol", p -> ok(s.db.get("acc_protocol")));
        s.route("api/config/protocol", p -> ok(s.db.get("acc_privacy")));
        s.route("api/user/thirdPartySwitch", p -> ok(s.db.get("thirdPartySwitch")));
        s.route("api/config/checkVersion", p -> ok(s.db.get("version")));
        s.route("download/app.apk", p -> ("APK " + str(s.db.getAsJsonObject("version"), "anVersion")).getBytes(StandardCharsets.UTF_8));
        s.route("api/boss/getTenantList", p -> ok(s.table("tenants")));
        route(s, "api/boss/getShopData", p -> ok(tenant(s.find("tenants", "dataKey", p.get("dataKey")))));
        route(s, "api/boss/checkTenantDueTime", p -> ok(tenant(s.find("tenants", "id", p.get("id")))));
        // the page TenantOfflineActivity shows for a shop name: whether that school is out of service, and a way back
        s.route("boss/tenantOffline", p -> {
            var row = s.find("tenants", "shopName", p.get("shopName"));
            var state = row == null ? "没有该网校" : str(row, "shopName") + (row.get("validity").getAsBoolean() ? "已到期,暂停服务" : "服务中");
            return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + state
                    + "</h3><button onclick=\"android.onBack()\">返回</button></body></html>";
        });
    }

    private static void check(boolean ok, String message) throws Refused {
        if (!ok) {
            throw new Refused(message);
        }
    }

    private static JsonObject obj(Object... keyValues) {
        var o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    private static JsonObject send(SchoolServer s, String field, Map<String, String> p, String sent) throws Refused {
        var to = p.get(field);
        var status = "" + p.get("status");
        var known = s.find("users", field, to) != null;
        check(!known || !status.equals("register"), "该账号已注册");
        check(known || !status.matches("forget|check"), "该账号未注册");
        codes.put(to, String.format("%06d", random.nextInt(1000000)));
        return obj("success", true, "message", sent);
    }

    private static void code(String to, String code) throws Refused {
        check(code != null && code.equals(codes.get(to)), "验证码错误");
    }

    private static JsonObject user(SchoolServer s, Map<String, String> p) throws Refused {
        return user(s, p.get("userId"));
    }

    private static JsonObject user(SchoolServer s, String id) throws Refused {
        var user = s.find("users", "id", id);
        check(user != null, "用户不存在");
        return user;
    }

    private static JsonObject newUser(SchoolServer s, String mobile, String nickname, String avatar) {
        var user = obj("id", s.nextId("users"), "mobile", mobile, "nickname", nickname, "avatar", avatar,
                "subjectIds", new JsonArray(), "bindings", new JsonObject());
        s.table("users").add(user);
        return user;
    }

    private static String status(JsonObject user) {
        return str(user, "mobile").isEmpty() ? "MOBILE" : subjects(user).size() == 0 ? "SUBJECT" : null;
    }

    private static JsonObject loggedIn(JsonObject user, String session, String status) {
        session = session == null ? UUID.randomUUID().toString() : session;
        sessions.put(session, user.get("id").getAsLong());
        var answer = ok(publicUser(user));
        answer.addProperty("sessionId", session);
        if (status != null) {
            answer.addProperty("status", status);
        }
        return answer;
    }

    private static String newPassword(String password, String again, String rsaSign) throws Exception {
        var clear = decrypt(password, rsaSign);
        check(clear != null && clear.length() >= 6, "密码至少6位");
        check(clear.equals(decrypt(again, rsaSign)), "两次密码输入不一致");
        return clear;
    }

    private static JsonObject bindings(JsonObject user) {
        return user.getAsJsonObject("bindings");
    }

    private static void bind(JsonObject user, Map<String, String> p) {
        bindings(user).add(p.get("appType"), obj("appId", p.get("appId"), "name", p.get("cusName")));
    }

    private static JsonArray subjects(JsonObject user) {
        return user.getAsJsonArray("subjectIds");
    }

    private static void addSubjects(SchoolServer s, JsonObject user, String[] ids, int step) throws Refused {
        var mine = subjects(user);
        for (int i = 0; i < ids.length; i += step) {
            var subject = s.find("home_subjects", "id", ids[i].trim());
            check(ids[i].trim().isEmpty() || subject != null, "专业不存在");
            if (subject != null && !mine.contains(subject.get("id"))) {
                check(!str(subject, "parentId").equals("0") || mine(s, user, "0").size() < 3, "最多选择3个专业");
                mine.add(subject.get("id"));
            }
        }
    }

    /** The user's subjects (home_subjects ids in subjectIds) under that parent (0: the majors). */
    private static List<JsonObject> mine(SchoolServer s, JsonObject user, String parentId) {
        return rows(s, "home_subjects", t -> subjects(user).contains(t.get("id")) && str(t, "parentId").equals(parentId));
    }

    private static JsonObject tenant(JsonObject row) throws Refused {
        check(row != null, "没有该网校");
        return row;
    }

    static String decrypt(String encoded, String rsaSign) throws Exception {
        var pair = keys.get(rsaSign);
        if (pair == null || encoded == null) {
            return null;
        }
        var cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encoded)), StandardCharsets.UTF_8);
    }

    private static JsonObject publicUser(JsonObject user) {
        var copy = user.deepCopy();
        List.of("password", "bindings", "subjectIds").forEach(copy::remove);
        return copy;
    }
}
