/*
 * Pages through one fan's orders, adds every loaded page to mData and hands the view the whole
 * list each time. getOrderList stores the token and fan id and requests page 1, getMoreOrderList
 * moves to the next page, and refresh asks for page 1 again. All three go through
 * handleGetFansOrderList, whose callbacks read mPage and mIsLoadMore to choose between replacing
 * and appending. One instance is shared, so the list and paging state carry over between screens.
 */
package com.pririria.hysc.modules.share.presenter;

import com.pririria.hysc.base.ObserverImp;
import com.pririria.hysc.base.RxPresenter;
import com.pririria.hysc.http.bean.PromoteFansOrderListBean;
import com.pririria.hysc.http.domain.Api;
import com.pririria.hysc.modules.share.interfaces.IShareDetailOrderContract;
import com.pririria.hysc.utils.ApiUtils;
import com.pririria.hysc.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailOrderPresenter
        extends RxPresenter<IShareDetailOrderContract.ViewCallback>
        implements IShareDetailOrderContract.ViewPresenter {
    private static ShareDetailOrderPresenter sInstance;

    private ShareDetailOrderPresenter() {

    }

    public static ShareDetailOrderPresenter getInstance() {
        if (sInstance == null) {
            synchronized (ShareDetailOrderPresenter.class) {
                if (sInstance == null) {
                    sInstance = new ShareDetailOrderPresenter();
                }
            }
        }
        return sInstance;
    }

    private final int DEFAULT_PAGE = 1;
    /**
     * This is the page size sent with each request; a page that comes back this full is taken to
     * mean more may follow.
     */
    private final int DEFAULT_LIMIT = 15;

    private String mToken;
    private String mFansId;
    private int mPage;
    private boolean mIsLoadMore = false;
    private ArrayList<PromoteFansOrderListBean.DataBean> mData = new ArrayList<>();

    /**
     * Reuses mToken and mFansId, so it relies on an earlier getOrderList call having set them.
     */
    @Override
    public void refresh() {
        mPage = DEFAULT_PAGE;
        mIsLoadMore = false;
        handleGetFansOrderList();
    }


    @Override
    public void getOrderList(String token, String fansId) {
        LogUtil.d(ShareDetailOrderPresenter.class, "getOrderList... fansId ===> " + fansId);
        mIsLoadMore = false;
        mPage = DEFAULT_PAGE;
        mToken = token;
        mFansId = fansId;
        handleGetFansOrderList();
    }

    private void handleGetFansOrderList() {
        Api.getPromoteFansOrderList(new ObserverImp<PromoteFansOrderListBean>() {
            @Override
            protected void onErr(int errCode, String errMsg) {
                // Only a failed next-page request rolls the page back; a failed first page stays
                // at page 1.
                if (mIsLoadMore) {
                    mPage--;
                }
                ApiUtils.handleNetworkError(mView, errCode, errMsg);
            }

            @Override
            protected void doNext(PromoteFansOrderListBean bean) {
                List<PromoteFansOrderListBean.DataBean> data = bean.getData();
                // A response with null data changes nothing and sends no callback, and mData is
                // updated only while a view is attached.
                if (data == null) return;
                if (mView != null) {
                    if (mIsLoadMore) {
                        mData.addAll(data);
                    } else {
                        mData.clear();
                        mData.addAll(data);
                    }
                    // The flag is true when the page came back full: 15 items with a limit of 15
                    // gives true, and 9 items gives false.
                    mView.onOrderListLoad(mData, data.size() >= DEFAULT_LIMIT);
                }
            }
        }, mToken, mFansId, mPage, DEFAULT_LIMIT);
    }

    @Override
    public void getMoreOrderList() {
        // The page is advanced before the request and rolled back if it fails, so a retry asks for
        // that page again.
        mPage++;
        mIsLoadMore = true;
        handleGetFansOrderList();
    }
}
