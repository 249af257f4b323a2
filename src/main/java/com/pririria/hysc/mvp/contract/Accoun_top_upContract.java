/*
 * Pairs the account top-up view with its presenter in the MVP pattern. getdeposits loads the
 * deposit choices, and posWeiXin and posZhiFuBao submit an order number with an is_web flag. Each
 * answer comes back through the matching Sus callback, and err receives a code and a message.
 */
package com.pririria.hysc.mvp.contract;

import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.mvp.model.Accoun_top_up_choceModel;
import com.pririria.hysc.mvp.model.WeiXin_pay_Model;
import com.pririria.hysc.mvp.model.ZhiFuBao_pay_Model;

public interface Accoun_top_upContract {

    interface View extends BaseContract.BaseView {
        void getdepositsSus(Accoun_top_up_choceModel accountTopUpChoiceModel);
        
        void err(int code, String msg);

    
        void posWeiXinSus(WeiXin_pay_Model beanSingle);

        void posZhiFuBaoSus(ZhiFuBao_pay_Model beanSingle);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getdeposits(String token);
        void posWeiXin(String token, String order_nom, int is_web);
        void posZhiFuBao(String token, String order_nom, int is_web);
    }
}
