// Stand-in for the school server: accounts (RSA key, SMS code, register, login, user info), the version check and the tenants.
package com.talrivel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;

class UserRoutes {
    /** SMS codes by mobile: a phone is a device, nothing is sent; tests read them here. */
    static final Map<String, String> codes = new HashMap<>();
    /** Logged-in sessions: session id to user id. */
    static final Map<String, Long> sessions = new HashMap<>();
    private static final Map<String, KeyPair> keys = new HashMap<>();
    private static final Random random = new Random();

    static void install(SchoolServer s) {
        s.route("api/user/getKeyMap", p -> {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            String sign = UUID.randomUUID().toString();
            keys.put(sign, pair);
            JsonObject e = new JsonObject();
            e.addProperty("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            e.addProperty("sign", sign);
            return SchoolServer.ok(e);
        });
        s.route("api/user/sendMobileCode", p -> {
            String mobile = p.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return SchoolServer.fail("手机号码不正确");
            }
            boolean known = s.find("users", "mobile", mobile) != null;
            if ("register".equals(p.get("status")) && known) {
                return SchoolServer.fail("该手机号已注册");
            }
            codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            return SchoolServer.ok(null);
        });
        s.route("api/user/register", p -> {
            String mobile = p.get("mobile");
            if (!codeMatches(mobile, p.get("code"))) {
                return SchoolServer.fail("验证码错误");
            }
            if (s.find("users", "mobile", mobile) != null) {
                return SchoolServer.fail("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", s.nextId("users"));
            user.addProperty("mobile", mobile);
            user.addProperty("password", decrypt(p.get("userPassword"), p.get("rsaSign")));
            user.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
            user.addProperty("avatar", "");
            s.table("users").add(user);
            codes.remove(mobile);
            return loggedIn(user);
        });
        s.route("api/user/login", p -> {
            String account = p.get("account");
            JsonObject user = s.find("users", "mobile", account);
            if (user == null) {
                user = s.find("users", "email", account);
            }
            String password = decrypt(p.get("userPassword"), p.get("rsaSign"));
            if (user == null || !user.get("password").getAsString().equals(password)) {
                return SchoolServer.fail("账号或密码错误");
            }
            return loggedIn(user);
        });
        s.route("api/user/getUserInfo", p -> {
            JsonObject user = s.find("users", "id", p.get("userId"));
            return user == null ? SchoolServer.fail("用户不存在") : SchoolServer.ok(publicUser(user));
        });
        s.route("api/user/thirdPartySwitch", p -> SchoolServer.ok(s.db.get("thirdPartySwitch")));
        s.route("api/config/checkVersion", p -> SchoolServer.ok(s.db.get("version")));
        s.route("api/boss/getTenantList", p -> SchoolServer.ok(s.table("tenants")));
        s.route("api/boss/getShopData", p -> {
            JsonObject tenant = s.find("tenants", "dataKey", p.get("dataKey"));
            return tenant == null ? SchoolServer.fail("没有该网校") : SchoolServer.ok(tenant);
        });
        s.route("api/boss/checkTenantDueTime", p -> {
            JsonObject tenant = s.find("tenants", "id", p.get("id"));
            return tenant == null ? SchoolServer.fail("没有该网校") : SchoolServer.ok(tenant);
        });
    }

    static boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    /** The user id of a session, or null. */
    static Long userOf(String sessionId) {
        return sessions.get(sessionId);
    }

    /** Decrypts a password that the app encrypted with the public key issued under rsaSign. */
    static String decrypt(String encoded, String rsaSign) throws Exception {
        KeyPair pair = keys.get(rsaSign);
        if (pair == null || encoded == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encoded)), StandardCharsets.UTF_8);
    }

    private static JsonObject loggedIn(JsonObject user) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, user.get("id").getAsLong());
        JsonObject answer = SchoolServer.ok(publicUser(user));
        answer.addProperty("sessionId", session);
        return answer;
    }

    /** The user without the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
