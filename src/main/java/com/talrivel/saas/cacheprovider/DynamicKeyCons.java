package com.talrivel.saas.cacheprovider;

/**
 * Cache keys and the check-in counters shared between screens.
 */
public class DynamicKeyCons {
    public static final String QUERY_SUBJECTLIST = "querySubjectList";
    //签到总天数 --首页
    public static int CHECKINDATA;
    //累计签到天数
    public static int CHECKINTOTALDAY;
    //是否签到
    public static int IS_CHECK_IN;
}
