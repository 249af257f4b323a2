/*
 * Pairs the account details view with its presenter. getpoints and getfrom each take a token and
 * an int type, and their answers arrive in getpointsSus and getfromSus, with err carrying a code
 * and message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.FromModel;
import com.pririria.hysc.mvp.model.PointsModel;

public interface Account_detailsContract {

    interface View extends BaseContract.BaseView {
        void getpointsSus(PointsModel pointsModel);

        void getfromSus(FromModel fromModel);

        void err(int code, String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getpoints(String token, int type);

        void getfrom(String token,int type);
    }
}
