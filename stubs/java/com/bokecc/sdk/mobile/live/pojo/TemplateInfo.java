// Stand-in for the CC live SDK's TemplateInfo (the room layout template; the code reads nothing of it).
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
