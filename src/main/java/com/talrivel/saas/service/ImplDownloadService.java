package com.talrivel.saas.service;

import android.util.Log;

import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.course96k.video.Const96k;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * The download service: starts, pauses, resumes and deletes course downloads through the koo96 DownloadManager,
 * keeps their state in greenDAO (OwnDownloadInfo) and posts a DownloadMessage on every change. The messages are
 * posted, not made sticky: the download screens reload on start anyway, and a sticky one would reach their
 * handlers inside register(), before their lists exist.
 */
public class ImplDownloadService implements DownloadManager.DownloadListener {

    public ImplDownloadService() {
        DownloadManager.init(Const96k.DOWNLOAD_PATH, new DownloadManager.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Exception e) {
                Log.e("zqdown", "download folder: " + e.getMessage());
            }
        });
        DownloadManager.setDownloadListener(this);
    }

    /** A chapter's code: its video and audio downloads are told apart by getDownloadId. */
    public static String getCode(String courseId, String catalogId) {
        return courseId + "_" + catalogId;
    }

    public static String getDownloadId(String code, boolean isVideo) {
        return code + (isVideo ? "_v" : "_a");
    }

    /** The file a finished download is kept in. */
    public static File getFile(String downloadId, boolean isVideo) {
        return new File(Const96k.DOWNLOAD_PATH, downloadId + (isVideo ? ".mp4" : ".mp3"));
    }

    private static OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    public static OwnDownloadInfo find(String downloadId) {
        return dao().queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).unique();
    }

    /** Stores a new download and starts it; false when that file is already stored. */
    public boolean callAddDownload(OwnDownloadInfo info) {
        if (find(info.getDownloadId()) != null) {
            return false;
        }
        info.setStatus(3);
        dao().insert(info);
        DownloadManager.start(info.getDownloadId(), info.getUrl(), getFile(info.getDownloadId(), info.isVideo()).getName());
        post(Cons.DOWNLOAD_CHANGE);
        return true;
    }

    public void callPauseDownload(String downloadId, String url, boolean isVideo) {
        DownloadManager.pause(downloadId);
        setStatus(downloadId, 2);
    }

    public void callGoOnDownload(String downloadId, String url, boolean isVideo) {
        setStatus(downloadId, 3);
        DownloadManager.start(downloadId, url, getFile(downloadId, isVideo).getName());
    }

    /** Stops the downloads, deletes their files and forgets them. */
    public void calldeleteDownloadInfo(ArrayList<String> downloadIds) {
        for (String downloadId : downloadIds) {
            OwnDownloadInfo info = find(downloadId);
            if (info != null) {
                DownloadManager.delete(downloadId, getFile(downloadId, info.isVideo()).getName());
                dao().delete(info);
            }
        }
        post(Cons.DOWNLOAD_CHANGE);
    }

    /** Keeps the delete tick of an unfinished download. */
    public void callUpdateLocalDb(boolean checked, String downloadId) {
        OwnDownloadInfo info = find(downloadId);
        if (info != null) {
            info.setChecked(checked);
            dao().update(info);
        }
    }

    /** On exit: running downloads stop and get status 8, which MainActivity.checkDownload resumes on the next start. */
    public void callSaveDownload() {
        for (OwnDownloadInfo info : dao().loadAll()) {
            if (info.getStatus() == 3) {
                DownloadManager.pause(info.getDownloadId());
                info.setStatus(8);
                dao().update(info);
            }
        }
    }

    private void setStatus(String downloadId, int status) {
        OwnDownloadInfo info = find(downloadId);
        if (info != null) {
            info.setStatus(status);
            dao().update(info);
            post(Cons.DOWNLOAD_CHANGE);
        }
    }

    private void post(int type) {
        EventBus.getDefault().post(new DownloadMessage(type));
    }

    @Override
    public void onProgress(String downloadId, long downloaded, long total) {
        OwnDownloadInfo info = find(downloadId);
        // a report still queued when the download was paused or deleted
        if (info == null || !DownloadManager.isDownloading(downloadId)) {
            return;
        }
        if (total > 0) {
            info.setProgress((int) (downloaded * 100 / total));
            dao().update(info);
        }
        post(Cons.DOWNLOAD_CHANGE);
    }

    @Override
    public void onFinish(String downloadId, File file) {
        OwnDownloadInfo info = find(downloadId);
        if (info == null) {
            file.delete();
            return;
        }
        info.setStatus(4);
        info.setProgress(100);
        dao().update(info);
        post(Cons.DOWNLOAD_FINISH);
    }

    @Override
    public void onError(String downloadId, Exception e) {
        Log.e("zqdown", downloadId + ": " + e.getMessage());
        setStatus(downloadId, 5);
    }
}
