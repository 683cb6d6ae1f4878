// Stand-in for the CC small-class SDK's video renderer: a plain SurfaceView (no stream is drawn).
package com.bokecc.sskt.base.renderer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CCSurfaceRenderer extends SurfaceView {
    public CCSurfaceRenderer(Context context) {
        super(context);
    }

    public CCSurfaceRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
