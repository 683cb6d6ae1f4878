package com.talrivel.saas.constant;

/**
 * Addresses of the chosen school: its mobile site (the default school's until a school is chosen) and its live account.
 */
public class Address {
    /** The school's mobile site, ending in "/" (R.string.school_h5_url for the default school). */
    public static String H5URL;
    /** The school's live account id. */
    public static String LIVE_ID;
    /** The e-agreement page of an order, under H5URL. */
    public static final String SIGNATURE_URL = "mobile/order/signature";
}
