/*
 * Declares the paged replies under a topic comment and the request to post a reply.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.AllCommentEntity;

/**
 * Replies under one topic comment, and replying.
 */
public interface ClassCommentContract {
    interface View extends BaseView<AllCommentEntity> {
        void onCommentSuccess(String msg);
    }

    interface Presenter {
        void getAllComment(String topicId, String rootId, int currentPage);

        /**
         * The reply request sends the topic id as a string, but the target and root ids as long
         * values.
         */
        void commentTopic(String topicId, long targetId, String content, long rootId);
    }
}
