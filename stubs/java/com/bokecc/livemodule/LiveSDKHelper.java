// Stand-in for the CC live module's LiveSDKHelper: holds the group id of the live room.
package com.bokecc.livemodule;

public class LiveSDKHelper {
    static String groupId;

    public static void setGroupId(String id) {
        groupId = id;
    }
}
