/*
 * Lists the user's IM conversations and opens ChatInfoActivity for the tapped peer. configViews
 * sizes the status bar spacer, then builds the list with a header row, wires the click listeners
 * and loads conversations from TIMManager. The order matters: initEvent and initData both use the
 * adapter, and initEvent also uses the header row that initRecyclerView creates. onResume redraws
 * the rows without reloading the list.
 */
package com.pririria.hysc.modules.user.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.modules.user.adapter.MessageCenterAdapter;
import com.pririria.hysc.utils.LogUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.status_bar_wrapper)
    View mStatusBarWrapper;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MessageCenterAdapter mMessageCenterAdapter;
    private View mTopLayout;
    /**
     * Row inside the header view, found in initRecyclerView; its click handler does nothing yet.
     */
    private View mLogisticsLayout;// 物流消息

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void configViews() {
        // initRecyclerView must come before initEvent and initData, which would otherwise
        // dereference null fields.
        initToolbar();
        initRecyclerView();
        initEvent();
        initData();
    }

    @Override
    public void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows whenever the screen returns to the foreground, e.g. after leaving a chat.
        // It does not fetch the conversation list again.
        mMessageCenterAdapter.notifyDataSetChanged();
    }

    @Override
    public void initWindow() {

    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // Uses light status bar icons, then reset clears earlier ImmersionBar settings before init
        // applies them.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .reset()
                .init();
    }


    private void initData() {
        List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
        // A null or empty list leaves the adapter untouched, and the log then reports size 0.
        if (conversationList != null && conversationList.size() > 0) {
            mMessageCenterAdapter.setData(conversationList);
        }
        int size = conversationList == null ? 0 : conversationList.size();
        LogUtil.d(MessageCenterActivity.class, "conversationList size... ===> " + size);
    }

    private void initEvent() {
        mMessageCenterAdapter.setOnClickItemListener(new MessageCenterAdapter.OnClickItemListener() {
            @Override
            public void onClickItemView(TIMConversation timConversation, int position) {
                // Only the conversation is used; the position is ignored.
                startChat(timConversation);
            }
        });

        mLogisticsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // 开始聊天
    private void startChat(@NonNull TIMConversation conversation) {
        // The peer ID becomes the extra that ChatInfoActivity reads to open the conversation.
        String userID = conversation.getPeer();
        Intent intent = new Intent(MessageCenterActivity.this, ChatInfoActivity.class);
        intent.putExtra("intent_key_im_user_id", userID);
        startActivity(intent);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMessageCenterAdapter = new MessageCenterAdapter();

        // * * * * * 添加一个头部布局，用于实现物流消息 * * * * *
        // 加载头部布局
        mTopLayout = LayoutInflater.from(mContext).inflate(R.layout.activity_message_center_top_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTopLayout.setLayoutParams(params);
        mMessageCenterAdapter.addHeaderView(mTopLayout);
        mRecyclerView.setAdapter(mMessageCenterAdapter);
        mLogisticsLayout = mTopLayout.findViewById(R.id.logistics_layout);
    }

    private void initToolbar() {
        ViewGroup.LayoutParams layoutParams = mStatusBarWrapper.getLayoutParams();
        // The spacer takes the status bar's height, so the toolbar sits just below the system
        // status bar.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        mStatusBarWrapper.setLayoutParams(layoutParams);
    }

}
