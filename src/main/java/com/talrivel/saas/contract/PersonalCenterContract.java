/*
 * The view takes PublicEntity as its type, and its updateImg receives an ImgEntity. The
 * presenter's updateImg takes image files, updateUserAvatar takes a single avatar string, and
 * updateUserInfo takes nickname, gender and birthday, all as strings.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * The user's profile, its edits and the avatar upload.
 */
public interface PersonalCenterContract {
    interface View extends BaseView<PublicEntity> {
        void updateImg(ImgEntity imgEntity);
    }

    interface Presenter {
        void updateUserInfo(String nickname, String gender, String birthday);

        void updateImg(ArrayList<File> files);

        void updateUserAvatar(String avatar);

        void getUserInfo();
    }
}
