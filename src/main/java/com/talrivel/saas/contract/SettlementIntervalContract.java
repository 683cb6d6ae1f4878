/*
 * The view takes PublicEntity as its type and gets income entries as BaseBean<InComeListBean>
 * through showSettlementListData. Both requests take the settlement id as a string, and the list
 * request also takes a string page.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.PublicEntity;

/**
 * One settlement period and its income entries.
 */
public interface SettlementIntervalContract {
    interface View extends BaseView<PublicEntity> {
        void showSettlementListData(BaseBean<InComeListBean> baseBean);
    }

    interface Presenter {
        void settlementInfoList(String settlementId, String page);

        void findSettlementById(String settlementId);
    }
}
