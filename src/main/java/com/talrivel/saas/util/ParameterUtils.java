package com.talrivel.saas.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collects the parameters of one request, adds the timestamp and signs them.
 */
public class ParameterUtils {
    private static TreeMap<String, String> params = new TreeMap<>();

    public static synchronized void resetParams() {
        params = new TreeMap<>();
    }

    public static synchronized void putParams(String key, String value) {
        params.put(key, value);
    }

    /** For requests without business parameters: only the timestamp is signed. */
    public static synchronized void noParams() {
        params.clear();
    }

    /** A copy of the collected parameters plus Constant.TIME_STAMP -> current millis. */
    public static synchronized TreeMap<String, String> getParamsMap() {
        TreeMap<String, String> map = new TreeMap<>(params);
        map.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        return map;
    }

    /** MD5 hex of "k1=v1&k2=v2..." over the sorted map. */
    public static String getSign(TreeMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
