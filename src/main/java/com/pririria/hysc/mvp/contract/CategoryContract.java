/*
 * Pairs the category view with its presenter. getCategoryList takes a token, a page number and a
 * cate_id, and the answer comes back in getCategoryListSus, or through err with a code and
 * message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.CategoryBeani;

public interface CategoryContract {

    interface View extends BaseContract.BaseView {
        void getCategoryListSus(CategoryBeani model);

        void err(int code, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getCategoryList(String token, int page, int cate_id);
    }
}
