// Stand-in for the CC live SDK's PublishInfo (the broadcast state; the code reads nothing of it).
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
