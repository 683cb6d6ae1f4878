/*
 * Holds the play data for a chapter. A player value sits at the top level. The EntityBean holds
 * the live and replay state, the material type, the chapter name, two codes, and a MaterialBean
 * with a room and a student code.
 */
package com.talrivel.saas.entity;

/** Response of api/play/loadPlayData: what to play for a chapter. */
public class PlayCodeInfoEntity {
    private boolean success;
    private String message;
    /**
     * player sits beside entity rather than inside it, so it is read from the response object
     * itself.
     */
    private String player;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getPlayer() { return player; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int livePlayState;
        private String materialTypeKey;
        private int replay;
        private String catalogName;
        private String backCode;
        private String liveUserId;
        /**
         * A reference field, so it is null whenever it was never set, unlike the int fields beside
         * it, which read 0.
         */
        private MaterialBean material;

        public int getLivePlayState() { return livePlayState; }
        public String getMaterialTypeKey() { return materialTypeKey; }
        public int getReplay() { return replay; }
        public String getCatalogName() { return catalogName; }
        public String getBackCode() { return backCode; }
        public String getLiveUserId() { return liveUserId; }
        public MaterialBean getMaterial() { return material; }

        public static class MaterialBean {
            private int id;
            private String roomId;
            private String studentCode;

            public int getId() { return id; }
            public String getRoomId() { return roomId; }
            public String getStudentCode() { return studentCode; }
        }
    }
}
