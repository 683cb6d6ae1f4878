package com.talrivel.saas.util;

/**
 * Format checks for phone numbers and e-mail addresses.
 */
public class PhoneUtil {

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
