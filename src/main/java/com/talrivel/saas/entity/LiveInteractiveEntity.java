/*
 * Holds the classes linked to a course as a list of ids, names and small images. It has a success
 * flag but no message field.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/classes/getCourseRelevanceClasses: classes bound to a course. */
public class LiveInteractiveEntity {
    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        /**
         * The class id is a String here, unlike the int ids in the course beans.
         */
        private String id;
        private String name;
        private ImageMapBean imageMap;

        public String getId() { return id; }
        public String getName() { return name; }
        public ImageMapBean getImageMap() { return imageMap; }

        /**
         * A separate image bean that maps only the small URL, not the large one that the course
         * beans use.
         */
        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }

            public static class MobileUrlMapBean {
                private String small;

                public String getSmall() { return small; }
            }
        }
    }
}
