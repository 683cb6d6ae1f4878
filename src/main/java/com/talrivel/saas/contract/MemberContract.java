/*
 * The view takes UserMemberEntity as its type and has separate callbacks for the member list and
 * the buy record. Only userMemberBuyRecord takes an argument, an int page, so the buy record is
 * the only paged data here.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.UserMemberBuyRecord;
import com.talrivel.saas.entity.UserMemberEntity;
import com.talrivel.saas.entity.UserMemberListEntity;

/**
 * Membership: my member state, the member types on sale, my purchase records.
 */
public interface MemberContract {
    interface View extends BaseView<UserMemberEntity> {
        void showMemberList(UserMemberListEntity entity);

        void showBuyRecord(UserMemberBuyRecord entity);
    }

    interface Presenter {
        void queryMyMember();

        void queryUserMemberList();

        void userMemberBuyRecord(int page);
    }
}
