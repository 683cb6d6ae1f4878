/*
 * Groups the course beans under one outer class: four read-only response holders (detail,
 * comments, one catalog, and one course or package) plus the DirectoryEntity tree. The two
 * DirectoryNew holders reuse DirectoryEntity's nested CourseBean and CatalogListBean types. As a
 * result, a course or catalog fetched on its own can be placed into a DirectoryEntity through
 * setEntity, setCourse and setCatalogList without conversion. Java serialization needs every
 * object it reaches to be Serializable, so each bean nested under DirectoryEntity, including those
 * held in its lists, declares it.
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/** Course detail responses; DirectoryEntity is the course directory the app builds and passes on (Serializable, EventBus). */
public class CourseDetailEntity {

    /** Response of api/course/getCourseInfoById (getCourseDetail). */
    public static class DetailEntity {
        private boolean success;
        private String message;
        private String shareUrl;
        private String customerType;
        private String customerUrl;
        private EntityBean entity;

        public boolean isSuccess() { return success; }
        public String getMessage() { return message; }
        public String getShareUrl() { return shareUrl; }
        public String getCustomerType() { return customerType; }
        public String getCustomerUrl() { return customerUrl; }
        public EntityBean getEntity() { return entity; }

        public static class EntityBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            /**
             * realPrice and sourcePrice are doubles, so they are not exact decimal amounts; both
             * read as 0.0 when absent.
             */
            private double realPrice;
            private double sourcePrice;
            private String summary;
            private int lessonNum;
            private int buyCount;
            private String orderNo;
            private boolean buy;
            private List<TeacherBean> teacherList;
            /**
             * imageMap borrows RecommendEntity's ImageMapBean type, as CourseListEntity does, so
             * the image fields of all three follow that one class.
             */
            private RecommendEntity.EntityBean.CourseMapListBean.ImageMapBean imageMap;

            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public String getCourseTypeKey() { return courseTypeKey; }
            public double getRealPrice() { return realPrice; }
            public double getSourcePrice() { return sourcePrice; }
            public String getSummary() { return summary; }
            public int getLessonNum() { return lessonNum; }
            public int getBuyCount() { return buyCount; }
            public String getOrderNo() { return orderNo; }
            public boolean isBuy() { return buy; }
            public List<TeacherBean> getTeacherList() { return teacherList; }
            public RecommendEntity.EntityBean.CourseMapListBean.ImageMapBean getImageMap() { return imageMap; }

            public static class TeacherBean {
                private String teacherName;

                public String getTeacherName() { return teacherName; }
            }
        }
    }

    /** Response of api/comment/listComment. */
    public static class FeedBackEntity {
        private boolean success;
        private EntityBean entity;

        public boolean isSuccess() { return success; }
        public EntityBean getEntity() { return entity; }

        public static class EntityBean {
            /**
             * size arrives as a String, unlike the int counts in the other beans, so it must be
             * parsed before any arithmetic.
             */
            private String size;
            private List<ListBean> list;

            public String getSize() { return size; }
            public List<ListBean> getList() { return list; }

            public static class ListBean {
                private String nickname;
                private String comment;
                private String createTime;
                /**
                 * quality is an int and reads as 0 when the comment has none.
                 */
                private int quality;

                public String getNickname() { return nickname; }
                public String getComment() { return comment; }
                public String getCreateTime() { return createTime; }
                public int getQuality() { return quality; }
            }
        }
    }

    /** Response of api/course/getCourseCatalogByCourseId: the catalog of one course. */
    public static class DirectoryNewCatalogEntity {
        private boolean success;
        private String message;
        /**
         * The rows are the same CatalogListBean type that CourseBean holds, so this list can be
         * handed straight to CourseBean.setCatalogList.
         */
        private List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity;

        public boolean isSuccess() { return success; }
        public String getMessage() { return message; }
        public List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> getEntity() { return entity; }
    }

    /** Response of api/course/getCourseInfoById (getPackageCourseLit): the course, or a package of courses. */
    public static class DirectoryNewCourseEntity {
        private boolean success;
        private String message;
        /**
         * A single CourseBean: a package keeps its member courses in packageCourseList, while a
         * plain course fills its own fields and catalogList.
         */
        private DirectoryEntity.EntityBean.CourseBean entity;

        public boolean isSuccess() { return success; }
        public String getMessage() { return message; }
        public DirectoryEntity.EntityBean.CourseBean getEntity() { return entity; }
    }

    /**
     * Unlike the response holders, it has setters for success, message and entity, so code can
     * assemble one without a server reply; only entity has a getter.
     */
    public static class DirectoryEntity implements Serializable {
        private boolean success;
        private String message;
        private List<EntityBean> entity;

        public void setSuccess(boolean success) { this.success = success; }
        public void setMessage(String message) { this.message = message; }
        public List<EntityBean> getEntity() { return entity; }
        public void setEntity(List<EntityBean> entity) { this.entity = entity; }

        public static class EntityBean implements Serializable {
            private int id;
            private CourseBean course;

            public void setId(int id) { this.id = id; }
            public CourseBean getCourse() { return course; }
            public void setCourse(CourseBean course) { this.course = course; }

            /**
             * CourseBean refers to its own type twice (course and packageCourseList), so one
             * object can describe a single course or a package whose members are CourseBeans with
             * their own catalogs, nested to any depth.
             */
            public static class CourseBean implements Serializable {
                private int id;
                private String courseName;
                private String courseTypeKey;
                private CourseBean course;
                private List<CourseBean> packageCourseList;
                /**
                 * catalogList is the only CourseBean field with a setter, so a catalog loaded
                 * later can be attached to a course that is already built.
                 */
                private List<CatalogListBean> catalogList;

                public int getId() { return id; }
                public String getCourseName() { return courseName; }
                public String getCourseTypeKey() { return courseTypeKey; }
                public CourseBean getCourse() { return course; }
                public List<CourseBean> getPackageCourseList() { return packageCourseList; }
                public List<CatalogListBean> getCatalogList() { return catalogList; }
                public void setCatalogList(List<CatalogListBean> catalogList) { this.catalogList = catalogList; }

                /**
                 * catalogIndex and parentCatalogIndex have setters, so code can number rows after
                 * loading. Both are 0 when unset, which looks the same as a real index of 0.
                 */
                public static class CatalogListBean implements Serializable {
                    private int catalogIndex;
                    private int parentCatalogIndex;
                    private int id;
                    private String catalogName;
                    private String materialTypeKey;
                    private int teacherId;
                    /**
                     * The field is named isQa, so a mapper that fills fields looks for the key
                     * isQa, while bean-style tools read the isQa() getter as a property named qa.
                     */
                    private boolean isQa;
                    /**
                     * Children have the same type as their parent, so chapters and lessons form a
                     * tree of any depth; the list is null, not empty, when absent.
                     */
                    private List<CatalogListBean> subCatalogList;

                    public void setCatalogIndex(int catalogIndex) { this.catalogIndex = catalogIndex; }
                    public void setParentCatalogIndex(int parentCatalogIndex) { this.parentCatalogIndex = parentCatalogIndex; }
                    public int getCatalogIndex() { return catalogIndex; }
                    public int getId() { return id; }
                    public String getCatalogName() { return catalogName; }
                    public String getMaterialTypeKey() { return materialTypeKey; }
                    public int getTeacherId() { return teacherId; }
                    public boolean isQa() { return isQa; }
                    public List<CatalogListBean> getSubCatalogList() { return subCatalogList; }
                }
            }
        }
    }
}
