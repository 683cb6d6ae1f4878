/*
 * Holds the parsed detail of a live or small course. At the top level are flags plus links for
 * support and sharing. The EntityBean holds the price, buy counts, buy status, cover image,
 * teachers and the current live chapter. Every nested bean implements Serializable, so the whole
 * object can travel between screens as one Serializable value. The teacher list serializes only if
 * the List instance it holds is itself serializable.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/** Response of api/course/liveInfo and api/course/smallCourseInfo (passed on as Serializable "liveDetail"). */
public class LiveCourseDetailEntity implements Serializable {
    private boolean success;
    private String message;
    /**
     * customerType and customerUrl sit at the top level beside entity, not inside it, and so does
     * shareUrl.
     */
    private String customerType;
    private String customerUrl;
    private String shareUrl;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getCustomerType() { return customerType; }
    public String getCustomerUrl() { return customerUrl; }
    public String getShareUrl() { return shareUrl; }
    public EntityBean getEntity() { return entity; }

    /**
     * Any field added here or in a nested bean needs a Serializable type, or writing the object
     * out throws NotSerializableException.
     */
    public static class EntityBean implements Serializable {
        private int status;
        private String courseName;
        private String summary;
        /**
         * The price is a double, so values such as 0.1 are binary approximations; format them
         * before showing them.
         */
        private double realPrice;
        /**
         * initBuyNum, limitNum and the buyCount in courseProfile are separate numbers, and nothing
         * in this class combines them.
         */
        private int initBuyNum;
        private int limitNum;
        private CourseBuyStatusBean courseBuyStatus;
        private CourseProfileBean courseProfile;
        private ImageMapBean imageMap;
        private List<TeacherListBean> teacherList;
        private LiveCourseCatalogBean liveCourseCatalog;

        public int getStatus() { return status; }
        public String getCourseName() { return courseName; }
        public String getSummary() { return summary; }
        public double getRealPrice() { return realPrice; }
        public int getInitBuyNum() { return initBuyNum; }
        public int getLimitNum() { return limitNum; }
        public CourseBuyStatusBean getCourseBuyStatus() { return courseBuyStatus; }
        public CourseProfileBean getCourseProfile() { return courseProfile; }
        public ImageMapBean getImageMap() { return imageMap; }
        public List<TeacherListBean> getTeacherList() { return teacherList; }
        public LiveCourseCatalogBean getLiveCourseCatalog() { return liveCourseCatalog; }

        public static class CourseBuyStatusBean implements Serializable {
            private boolean buy;

            public boolean isBuy() { return buy; }
        }

        public static class CourseProfileBean implements Serializable {
            private int buyCount;

            public int getBuyCount() { return buyCount; }
        }

        /**
         * Only the large mobile image URL is mapped here. LiveCourseListEntity reuses this class
         * for its list rows, so changing it changes both.
         */
        public static class ImageMapBean implements Serializable {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }

            public static class MobileUrlMapBean implements Serializable {
                private String large;

                public String getLarge() { return large; }
            }
        }

        public static class TeacherListBean implements Serializable {
            private String teacherName;

            public String getTeacherName() { return teacherName; }
        }

        /**
         * Describes one live chapter. Its start and end times are kept as unparsed strings, its
         * live and replay states are plain ints, and it also carries the teacher id.
         */
        public static class LiveCourseCatalogBean implements Serializable {
            private int id;
            private String catalogName;
            private String lessonStartTime;
            private String lessonEndTime;
            private int livePlayState;
            private int replay;
            private int teacherId;
            private boolean isQa;

            public int getId() { return id; }
            public String getCatalogName() { return catalogName; }
            public String getLessonStartTime() { return lessonStartTime; }
            public String getLessonEndTime() { return lessonEndTime; }
            public int getLivePlayState() { return livePlayState; }
            public int getReplay() { return replay; }
            public int getTeacherId() { return teacherId; }
            public boolean isQa() { return isQa; }
        }
    }
}
