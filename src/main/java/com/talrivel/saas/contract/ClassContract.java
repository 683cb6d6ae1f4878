package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;

/**
 * Class (community) tab; no requests of its own.
 */
public interface ClassContract {
    interface View extends BaseView<Object> {
    }

    interface Presenter {
    }
}
