/*
 * Builds a one-to-one chat screen on the TUIKit ChatLayout. configViews calls initChatInfo, which
 * styles the title bar, message list and input bar, registers a custom message renderer and one
 * extra "more" action, then calls startConversation to bind the layout to a C2C conversation whose
 * peer ID comes from the launching intent. Custom messages are parsed from JSON into
 * CustomMessageData and inflated into one of two layouts by type. Tapping their text opens the
 * carried link in a browser, but only for http or https links.
 */
package com.pririria.hysc.modules.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseActivity;
import com.pririria.hysc.base.BaseContract;
import com.pririria.hysc.utils.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatInfoActivity extends BaseActivity {

    // ChatLayout是TUIKit的核心View组件，界面主要被三部分组成：titleBar，messageLayout和inputLayout
    private ChatLayout mChatLayout;

    /**
     * Gson fills this from the message payload through its no-argument constructor, so keys
     * missing from the JSON keep these initial values; a payload without "type" renders as a
     * hyperlink.
     */
    public static class CustomMessageData {
        /**
         * onDraw maps these two values to the two custom layouts; any other type draws nothing
         * custom.
         */
        final static int TYPE_HYPERLINK = 1;
        final static int TYPE_PUSH_TEXT_VIDEO = 2;
        int type = TYPE_HYPERLINK;
        String text = "欢迎加入即时通信 IM 大家庭！查看详情>>";
        String url = "https://cloud.tencent.com/document/product/269";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is used; this screen talks to the chat layout directly.
        return null;
    }

    @Override
    public void configViews() {
        initChatInfo();
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initWindow() {

    }

    // 初始化聊天界面
    private void initChatInfo() {
        mChatLayout = findViewById(R.id.chat_layout);
        // Default setup runs first, and the calls below then adjust its title bar, message list
        // and input bar.
        mChatLayout.initDefault();
        // TitleBar属性设置
        TitleBarLayout titleBar = mChatLayout.getTitleBar();
        titleBar.setBackground(new ColorDrawable(Color.WHITE));
        // Hides the right-hand title bar controls and swaps the back icon.
        titleBar.getRightGroup().setVisibility(View.GONE);
        titleBar.getLeftIcon().setImageResource(R.drawable.fanhui);

        // MessageLayout属性设置
        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setBackgroundResource(R.color.background);
        messageLayout.setRightBubble(new ColorDrawable(Color.WHITE));
        messageLayout.setLeftBubble(new ColorDrawable(Color.WHITE));
        messageLayout.setAvatar(R.drawable.pririria);
        messageLayout.setAvatarRadius(50);
        messageLayout.setAvatarSize(new int[]{48, 48});
        messageLayout.setChatContextFontSize(14);
        // Every custom message in the list goes through CustomMessageDraw.onDraw.
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw());
        messageLayout.setLeftNameVisibility(View.VISIBLE);
        messageLayout.setRightNameVisibility(View.VISIBLE);
        InputLayout inputLayout = mChatLayout.getInputLayout();
        inputLayout.setBackgroundColor(Color.WHITE);
        // Passing false keeps capture, file and photo sending enabled, while true turns off video
        // recording and voice input.
        inputLayout.disableCaptureAction(false);
        inputLayout.disableSendFileAction(false);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(true);
        inputLayout.disableAudioInput(true);

        // Extra entry in the "more" panel that only shows a toast.
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.drawable.pririria);
        action.setTitleId(R.string.text_gallery);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(mContext, "自定义的更多功能");
            }
        });
        inputLayout.addAction(action);

        // Runs last, so the conversation is attached only after the styling and the custom
        // renderer are in place.
        startConversation();
    }

    @Override
    protected void setDefaultWindow() {
        super.setDefaultWindow();
        // White status bar with dark icons, and content kept clear of the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    // 开始聊天
    public void startConversation() {
        // The key must match the one MessageCenterActivity.startChat writes. If the extra is
        // absent, userID is null and the chat name becomes the text "null" plus the suffix.
        String userID = getIntent().getStringExtra("intent_key_im_user_id");
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.C2C);
        chatInfo.setId(userID);
        // The display name is the peer ID with a fixed placeholder suffix, e.g. ID user01 gives
        // "user01" followed by the bracketed text.
        String chatName = userID + "[未定义昵称呢]";
        chatInfo.setChatName(chatName);
        mChatLayout.setChatInfo(chatInfo);
    }

    //自定义一个消息展示
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {

        /**
         * Takes the first element of the message to be the custom element. Example: payload
         * {"type":2,"text":"hi"} selects TYPE_PUSH_TEXT_VIDEO, replaces the whole item with
         * layout2, and keeps the default url.
         */
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // 根据 messageInfo 传递过来的 TIMMessage 对象获取您所渲染消息的数据
            TIMCustomElem elem = (TIMCustomElem) messageInfo.getTIMMessage().getElement(0);

            // 消息数据以 json 格式传输和解析
            final CustomMessageData customMessageData;
            try {
                // The payload bytes are decoded with the platform default charset before parsing.
                customMessageData = new Gson().fromJson(new String(elem.getData()), CustomMessageData.class);
            } catch (JsonParseException e) {
                // Malformed JSON leaves the message without custom content and reports no error.
                return;
            }
            // Gson returns null for an empty payload, so nothing is drawn.
            if (customMessageData == null) {
                return;
            }

            // 可以根据 customMessageData 携带的数据自行定义要展现的界面，我们在这里做简单的处理
            View customView = null;
            switch (customMessageData.type) {
                case CustomMessageData.TYPE_HYPERLINK: // 文本+超链接，自定义View
                    // 自定义布局加载到消息内容区域
                    customView = LayoutInflater.from(mContext).inflate(R.layout.test_custom_message_layout1, null, false);
                    parent.addMessageContentView(customView);
                    break;
                case CustomMessageData.TYPE_PUSH_TEXT_VIDEO: // 图片、文字、视频
                    // 整条消息使用自定义布局
                    customView = LayoutInflater.from(mContext).inflate(R.layout.test_custom_message_layout2, null, false);
                    parent.addMessageItemView(customView);
                    break;
                // An unknown type leaves customView null, which the check below turns into an
                // early return.
                default:
                    break;
            }
            if (customView == null) {
                return;
            }
            // 以下是自定义消息的交互处理
            TextView tvInfo = customView.findViewById(R.id.test_custom_message_tv);
            tvInfo.setText(customMessageData.text);
            tvInfo.setClickable(true);
            // The listener captures the final parsed data, so each message opens its own link.
            tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击后用浏览器打开消息中的链接
                    if (customMessageData.url == null) {
                        return;
                    }
                    Uri uri = Uri.parse(customMessageData.url);
                    String scheme = uri.getScheme();
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // BROWSABLE limits the match to activities that accept links opened from a
                    // browser context.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }
}
