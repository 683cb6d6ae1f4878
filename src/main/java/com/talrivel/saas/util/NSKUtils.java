/*
 * Builds what the player plays for a media code. The lazily created singleton has no state, and
 * both "set" methods call their listener at once instead of storing it. A stream URL is the
 * server_url string resource followed by "media/" and the code. A local path is the video file of
 * a downloaded chapter.
 */
package com.talrivel.saas.util;

import android.text.TextUtils;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.service.ImplDownloadService;

import java.io.File;

/**
 * Turns a media code into what the player plays: the school server serves a code's media at
 * &lt;server_url&gt;media/&lt;code&gt;; a downloaded chapter (code from ImplDownloadService.getCode) plays its local file.
 */
public class NSKUtils {
    private static NSKUtils instance;

    public interface NskStandardResultUrlListener {
        void nskStandardResultUrl(String videoUrl);

        void nskStandardError(String error);
    }

    public interface NskLocalVideoResultUrlListener {
        void nskLocalVideoResultUrl(String playUrl);
    }

    /**
     * Synchronized so that threads racing on the first call all get the same instance.
     */
    public static synchronized NSKUtils getInstance() {
        if (instance == null) {
            instance = new NSKUtils();
        }
        return instance;
    }

    public void setNskStandardResultUrlListener(NskStandardResultUrlListener listener, String videoCode) {
        // Both null and "" go to the error callback. Otherwise the URL is plain concatenation: a
        // server_url of "S" and code "abc" give "Smedia/abc", so any slash has to come from the
        // resource.
        if (TextUtils.isEmpty(videoCode)) {
            listener.nskStandardError("没有可播放的视频");
        } else {
            listener.nskStandardResultUrl(DemoApplication.getAppContext().getString(R.string.server_url) + "media/" + videoCode);
        }
    }

    public void setNskLocalVideoResultUrlListener(NskLocalVideoResultUrlListener listener, String videoCode) {
        // getDownloadId adds "_v" and getFile adds ".mp4" inside the download folder, so code
        // "12_34" maps to ".../12_34_v.mp4". The path is returned without checking that the file
        // exists.
        File file = ImplDownloadService.getFile(ImplDownloadService.getDownloadId(videoCode, true), true);
        listener.nskLocalVideoResultUrl(file.getAbsolutePath());
    }
}
