package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PlayCodeInfoEntity;

/**
 * Getting the play code of a catalog item to download.
 */
public interface DownloadSelectContract {
    interface View extends BaseView<PlayCodeInfoEntity> {
        void onCodeSuccess(PlayCodeInfoEntity entity);
    }

    interface Presenter {
        void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId);
    }
}
