/*
 * Runs the sharer profile screen: a fans-and-money summary, and a paged earnings list accumulated
 * in mData. getShareList resets to the first page and replaces the list, and loadMoreShareList
 * requests the next page and appends it. Both feed handleData, which chooses between onShareList
 * and onEmptyData. refresh issues the summary request and the first-page list request back to
 * back. The single shared instance keeps the page, limit and list between screens.
 */
package com.pririria.hysc.modules.share.presenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.PromoteMoneyListBean;
import com.pririria.hysc.http.bean.PromoteStateBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.share.interfaces.ISharerInfoContract;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SharerInfoPresenter extends RxPresenter<ISharerInfoContract.ViewCallback>
        implements ISharerInfoContract.ViewPresenter {

    private static SharerInfoPresenter sInstance;

    private SharerInfoPresenter() {

    }

    public static SharerInfoPresenter getInstance() {
        if (sInstance == null) {
            synchronized (SharerInfoPresenter.class) {
                if (sInstance == null) {
                    sInstance = new SharerInfoPresenter();
                }
            }
        }
        return sInstance;
    }

    /**
     * These are the public paging defaults; each first-page load sets mCurrentPage and
     * mCurrentLimit back to them.
     */
    public static final int DEFAULT_LIMIT = 15;
    public static final int DEFAULT_PAGE = 1;

    private int mCurrentLimit = DEFAULT_LIMIT;
    private int mCurrentPage = DEFAULT_PAGE;
    /**
     * Holds the latest summary, or a zeroed placeholder when the response carried none.
     */
    private PromoteStateBean.DataBean mShareInfo;
    private List<PromoteMoneyListBean.DataBean> mData = new ArrayList<>();

    @Override
    public void getShareInfo(String token) {
        LogUtil.d(SharerInfoPresenter.class,"getShareInfo...");
        Api.getPromoteState(new ObserverImp<PromoteStateBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                if (mView != null) {
                    mView.onShareInfoNetworkError(errCode, errMsg, false);
                }
            }

            @Override
            protected void doNext(PromoteStateBean bean) {
                // A missing bean or data still produces a summary, with 0 fans and money "0.00",
                // so every successful response yields onShareInfo while a view is attached.
                if (bean == null || bean.getData() == null) {
                    mShareInfo = new PromoteStateBean.DataBean();
                    mShareInfo.setFans(0);
                    mShareInfo.setMoney("0.00");
                    if (mView != null)
                        mView.onShareInfo(mShareInfo);
                    return;
                }
                mShareInfo = bean.getData();
                if (mShareInfo != null && mView != null) {
                    mView.onShareInfo(mShareInfo);
                }
            }
        }, token);
    }

    @Override
    public void getShareList(String token) {
        LogUtil.d(SharerInfoPresenter.class,"getShareList...");

        mCurrentPage = DEFAULT_PAGE;
        mCurrentLimit = DEFAULT_LIMIT;

        Api.getPromoteMoneyList(new ObserverImp<PromoteMoneyListBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                LogUtil.d(SharerInfoPresenter.class,"onErr... errCode:str ===> "+errCode+":"+errMsg);
                if (mView != null) {
                    mView.onNetworkError(errCode, errMsg, false);
                }
            }

            @Override
            protected void doNext(PromoteMoneyListBean bean) {
                String beanStr = bean.toString();
                LogUtil.d(SharerInfoPresenter.class,"doNext... PromoteMoneyListBean ===> "+beanStr);
                handleData(bean, false);
            }
        }, token, mCurrentPage, mCurrentLimit);
    }

    /**
     * isLoadMore chooses between appending and replacing, and a null data list is treated as
     * empty. Nothing changes, mData included, when no view is attached.
     */
    private void handleData(PromoteMoneyListBean bean, boolean isLoadMore) {
        if (mView != null) {
            List<PromoteMoneyListBean.DataBean> data = bean.getData();
            if (data == null) {
                data = new ArrayList<>();
            }

            if (isLoadMore) {
                mData.addAll(data);
            } else {
                mData.clear();
                mData.addAll(data);
            }

            // Suppose the limit is 15. A first page of 15 entries calls onShareList with has-more
            // true, and a later page of 4 is appended with false. An empty first page leaves mData
            // empty and calls onEmptyData. An empty later page with earlier rows still calls
            // onShareList with false.
            if (mData != null && mData.size() > 0) {
                mView.onShareList(mData, data.size() >= mCurrentLimit, isLoadMore);
            } else {
                mView.onEmptyData();
            }
        }
    }

    @Override
    public void loadMoreShareList(String token) {
        LogUtil.d(SharerInfoPresenter.class,"loadMoreShareList...");
        // The page is incremented before the request and restored on error, so retrying requests
        // the same page again.
        mCurrentPage++;
        Api.getPromoteMoneyList(new ObserverImp<PromoteMoneyListBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                mCurrentPage--;
                if (mView != null) {
                    mView.onNetworkError(errCode, errMsg, true);
                }
            }

            @Override
            protected void doNext(PromoteMoneyListBean bean) {
                handleData(bean, true);
            }
        }, token, mCurrentPage, mCurrentLimit);
    }

    @Override
    public void refresh(String token) {
        LogUtil.d(SharerInfoPresenter.class,"refresh...");
        // The two requests are independent and each reports to the view on its own; only the list
        // request resets paging.
        getShareInfo(token);
        getShareList(token);
    }
}
