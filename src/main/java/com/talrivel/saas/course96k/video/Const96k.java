package com.talrivel.saas.course96k.video;

import android.os.Environment;

/**
 * Where the course downloads are kept.
 */
public class Const96k {
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/talrivel/download";
}
