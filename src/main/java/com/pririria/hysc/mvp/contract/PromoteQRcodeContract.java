/*
 * Pairs the promote QR code view with its presenter. The presenter loads a QR code for a goods id,
 * given as a String, and requests share data. Both answers have their own callbacks, and err
 * carries a code and message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.PromoteQRcodeModel;
import com.pririria.hysc.mvp.model.ShareModel;

public interface PromoteQRcodeContract {

    interface View extends BaseContract.BaseView {
        void getPromoteQRcodeSus(PromoteQRcodeModel promoteQRcodeModel);

        void err(int code, String msg);

        void getshare(ShareModel model);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPromoteQRcode(String token,String goods_id);
        void getshare_promote_qrcode(String token);
    }
}
