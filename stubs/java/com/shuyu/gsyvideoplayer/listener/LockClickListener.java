// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): hears the full-screen lock button (lock = now locked).
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
