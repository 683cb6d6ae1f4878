package com.talrivel.saas.util;

/**
 * Text lengths as the input limits count them: one per character (code point).
 */
public class StringUtils {

    public static int nickLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    public static int signTextLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
