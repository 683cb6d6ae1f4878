/*
 * Holds the string keys and fixed values the app shares between preferences, requests, bundles and
 * intents. The string values are names stored on disk or sent out, not labels. Renaming a value
 * breaks the link to data written under the old string. For example, a user id saved under
 * "userId" can no longer be read once USERIDKEY holds some other text.
 */
package com.talrivel.saas.util;

/**
 * Keys for preferences, bundles and intents, and the few fixed values sent to the server.
 */
public class Constant {
    // Preferences
    public static final String USERIDKEY = "userId";
    /**
     * PreferencesUtils.getLong(context, key) returns this value when the key is absent.
     * RecordStudyTools compares the stored user id with it to tell that no user is signed in, so
     * it must never be a real id.
     */
    public static final long USERDEFAULTID = -1;
    /**
     * Read through PreferencesUtils.getString, an absent key gives an empty string, not null.
     */
    public static final String SESSIONID = "sessionId";
    public static final String USER_LOGIN_TOKEN = "userLoginToken";
    /**
     * USER_NAME_KEY is "nickname" and USER_NAME is "userName": they are two separate entries and
     * cannot be used in place of each other.
     */
    public static final String USER_NAME_KEY = "nickname";
    public static final String USER_NAME = "userName";
    public static final String USER_HEAD_URL = "userHeadUrl";
    public static final String SHOP_KEY = "shopKey";
    public static final String SHOP_ID = "shopId";
    public static final String SHOP_NAME = "shopName";
    public static final String H5URL = "h5Url";
    public static final String LIVE_ID = "liveId";
    public static final String SELECTED = "selected";
    public static final String FIRSTINSTALL = "firstInstall";
    public static final String ONLY_WIFI = "onlyWifi";
    public static final String REALMSGKEY = "realMsg";
    public static final String SERVICE_STOP_SELF = "serviceStopSelf";
    public static final String WEEK_HEIGHT = "weekHeight";

    // Request parameters
    /** Key of the timestamp in ParameterUtils' map; also the form field name. */
    public static final String TIME_STAMP = "timestamps";
    /** SMS code status values. */
    public static final String SENDREGISTERCODE = "register";
    /**
     * The second SMS code status value, alongside SENDREGISTERCODE.
     */
    public static final String COMPLETEINFORCODE = "bind";
    /**
     * These are the strings "true" and "false", not booleans, so they are passed wherever a text
     * field is expected.
     */
    public static final String FINISH_YES = "true";
    public static final String FINISH_NO = "false";
    /**
     * Order type values, sent in upper case exactly as written.
     */
    public static final String ORDER_COURSE = "COURSE";
    public static final String ORDER_ACCOUNT_TYPE = "ACCOUNT";
    /**
     * Pay type values, also in upper case.
     */
    public static final String WEIXIN_TYPE = "WEIXIN";
    public static final String ALIPAY_TYPE = "ALIPAY";

    // Bundle and intent keys
    public static final String TO_LOGIN_TYPE = "toLoginType";
    public static final String USERKEYWORD = "userKeyWord";
    public static final String USERSTATUS = "userStatus";
    public static final String CHANGE_USERINFO_KEY = "changeUserInfo";
    public static final String BINDING_USERINFO_PHONENUM = "bindingPhoneNum";
    public static final String MOVE_TO_SPLASH = "moveToSplash";
    public static final String IS_SHOP_CHECK = "isShopCheck";
    public static final String COURSEID = "courseId";
    public static final String CATALOG_ID = "catalogId";
    public static final String CATALOG_NAME = "catalogName";
    public static final String COURSE_NAME = "courseName";
    public static final String COURSE_TYPE_KEY = "courseTypeKey";
    /**
     * Several bundle keys differ from their constant names, such as "courseImg" here, "videoCode"
     * for DOWNLOAD_VIDEOCODE and "orderNo" for ORDER_NUM_KEY. The sender and the receiver must
     * both use the constant rather than a literal built from its name.
     */
    public static final String COURSE_IMG_KEY = "courseImg";
    public static final String COURSE_URL_KEY = "courseUrl";
    public static final String COURSE_NUM = "courseNum";
    public static final String USE_NUM = "useNum";
    public static final String COURSE_DIR_DATA = "courseDirData";
    public static final String COURSE_DIR_INDEX = "courseDirIndex";
    public static final String COURSE_PLAY_HISTORY_TIME = "coursePlayHistoryTime";
    public static final String PARENT_INDEX = "parentIndex";
    public static final String DOWNLOAD_VIDEOCODE = "videoCode";
    public static final String FROM_DOWNLOADED = "fromDownloaded";
    public static final String TEACHERID_KEY = "teacherId";
    public static final String IS_QUESTION = "isQuestion";
    public static final String CLASS_ID_KEY = "classId";
    public static final String CLASS_NAME = "className";
    public static final String ORDER_NUM_KEY = "orderNo";
    public static final String ORDER_TYPE_KEY = "orderType";
    public static final String ORDER_PRICE_KEY = "orderPrice";
    public static final String ORDER_CHILD_DATA_KEY = "orderChildData";
    public static final String ORDER_TO_COUPON_DATA = "orderToCouponData";
    public static final String IS_PAY_AGAIN = "isPayAgain";
    public static final String PAY_TYPE = "payType";
    public static final String SHOP_DATA = "shopData";
    public static final String RECHARGE_PRICE = "rechargePrice";
    public static final String COUPON_CODE = "couponCode";
    public static final String COUPON_NAME = "couponName";
    public static final String AGENTID = "agentId";
    public static final String ACCOUNT_ID = "accountId";
    public static final String ACCOUNT_OTHER = "account";
    public static final String ACCOUNT_TYPE = "accountType";
    public static final String SETTLEMENTID = "settlementId";
    public static final String LEARNING_FLAG = "learningFlag";
    public static final String SUBJECT_ID = "subjectId";
    public static final String SUBJECT_IDS = "subjectIds";
    public static final String SUBJECT_CHILD_IDS = "subjectChildIds";
    public static final String EXAM_TYPE_KEY = "examType";
    public static final String EXAM_RECORD_ID = "examRecordId";
    public static final String EXAM_EVAL_KEY = "isEval";
    public static final String EXAM_DATA = "examData";
    public static final String EXAM_TOTAL_NUM = "examTotalNum";
    public static final String EXAM_NOW_NUM = "examNowNum";
    public static final String EXAM_QUESTION_INDEX = "questionIndex";
    public static final String EXAM_QUESTION_ID_KEY = "questionId";
    public static final String EXAM_GROUP_KEY = "examGroup";
    public static final String HISTORY_TO_ANALYSIS = "historyToAnalysis";
    public static final String ANALYSIS_TO_REPORT = "analysisToReport";

    /** LEARNING_FLAG values. */
    public static final int LEARNING_SUB = 1;
    /**
     * The second LEARNING_FLAG value: 1 is for a subject and 2 for a child subject.
     */
    public static final int LEARNING_SUB_CHILD = 2;
    /** Load animation of the lists (BaseQuickAdapter.ALPHAIN). */
    public static final int GLOPBALLANIMA = 1;
    /** Error code by which the course list asks for the recommended courses instead. */
    public static final String REQ_RECOMMEND = "reqRecommend";
}
