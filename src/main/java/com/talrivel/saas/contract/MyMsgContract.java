/*
 * All three requests answer through BaseView over MsgEntity. removeMsg takes its ids as one
 * string, and changeMsgStatus also takes the user id.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.MsgEntity;

/**
 * System messages: list, mark read, delete.
 */
public interface MyMsgContract {
    interface View extends BaseView<MsgEntity> {
    }

    interface Presenter {
        void getMsgList(String page);

        void removeMsg(String ids);

        void changeMsgStatus(String id, String userId);
    }
}
