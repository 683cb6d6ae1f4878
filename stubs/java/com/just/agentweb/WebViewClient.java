// Stand-in for AgentWeb 4.x (com.just.agentweb): its WebViewClient base, here the platform one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
