/*
 * The view takes TopicDetailsEntity as its type and has callbacks for an empty state, the topic
 * itself, likes, and message-only results for commenting and reporting. getTopicDetailsComment is
 * paged by an int. commentTopic takes long targetId and rootId beside the string topic id and
 * content, and topicReport takes content before topicId.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.TopicDetailsEntity;
import com.talrivel.saas.entity.TopicEntity;

/**
 * A topic, its replies, replying, liking and reporting.
 */
public interface TopicDetailsContract {
    interface View extends BaseView<TopicDetailsEntity> {
        void onEmpty();

        void onDetailsSuccess(TopicEntity entity);

        void onCommentSuccess(String message);

        void onLikeSuccess(LikeTopicEntity entity);

        void onReportSuccess(String message);
    }

    interface Presenter {
        void getTopicDetailsComment(String id, String topicId, int currentPage);

        void getTopicDetails(String topicId);

        void commentTopic(String topicId, long targetId, String content, long rootId);

        void likeTopic(String topicId);

        void topicReport(String content, String topicId, String type);
    }
}
