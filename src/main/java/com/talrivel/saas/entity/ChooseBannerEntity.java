/*
 * Holds a success flag, a message and a list of adverts, each with a title, a link target and an
 * image URL.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/advert/advertList. */
public class ChooseBannerEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private String title;
        /**
         * Kept as raw text; nothing here checks that it is a valid address.
         */
        private String linkAddress;
        private String imagesUrl;

        public String getTitle() { return title; }
        public String getLinkAddress() { return linkAddress; }
        public String getImagesUrl() { return imagesUrl; }
    }
}
