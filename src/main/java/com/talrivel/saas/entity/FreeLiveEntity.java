/*
 * Read-only holder for the open live lesson list: entity wraps a list of ListBean rows. Each row
 * holds String ids for the lesson, room, student code and live user, plus a play status, a
 * reservation flag, a replay value, a name and a start time.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/openCourse/queryOpenList (open live lessons). */
public class FreeLiveEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * id is a String here, unlike the int ids of most other list beans, so compare it with
             * equals, not ==.
             */
            private String id;
            /**
             * playStatus and replay are ints read as they stand; both default to 0 when absent,
             * and reservation defaults to false.
             */
            private int playStatus;
            private boolean reservation;
            private String roomId;
            private String studentCode;
            private String liveUserId;
            private int replay;
            private String name;
            private String startTime;

            public String getId() { return id; }
            public int getPlayStatus() { return playStatus; }
            public boolean isReservation() { return reservation; }
            public String getRoomId() { return roomId; }
            public String getStudentCode() { return studentCode; }
            public String getLiveUserId() { return liveUserId; }
            public int getReplay() { return replay; }
            public String getName() { return name; }
            public String getStartTime() { return startTime; }
        }
    }
}
