// Stand-in for the CC document SDK's DocWebView: a plain WebView that shows web (PPT) document pages.
package com.bokecc.ccdocview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DocWebView extends WebView {
    public DocWebView(Context context) {
        super(context);
    }

    public DocWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
