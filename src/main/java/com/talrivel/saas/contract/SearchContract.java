/*
 * Unlike the other contracts here, it also declares a Model, whose findCourse answers through
 * SearchModel.SearchCallback. The view takes String as its type and reports failures through
 * fault.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.model.SearchModel;

/**
 * Keyword course search answered through a callback.
 */
public interface SearchContract {
    interface View extends BaseView<String> {
        void fault(String message);
    }

    interface Presenter {
        void findCourse(String key);
    }

    interface Model {
        void findCourse(String key, SearchModel.SearchCallback callback);
    }
}
