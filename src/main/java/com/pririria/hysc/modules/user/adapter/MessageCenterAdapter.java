package com.pririria.hysc.modules.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pririria.hysc.R;
import com.pririria.hysc.base.BaseRecyclerViewAdapter;
import com.pririria.hysc.mvp.view.widget.CircleImageView;
import com.pririria.hysc.utils.GlideImageLoader;
import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.TextUtil;
import com.pririria.hysc.utils.TimeFormatUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one row per IM conversation, built from that conversation's last message.
 */
public class MessageCenterAdapter extends BaseRecyclerViewAdapter<TIMConversation> {

  private OnClickItemListener mOnClickItemListener;

  public MessageCenterAdapter() {
    super(null, R.layout.item_message);
  }

  @Override
  protected void onCreateItemView(View view, int position) {

    // Assumes the conversation has a last message; getLastMsg() results are used without a null
    // check.
    final TIMConversation data = mData.get(position);

    TIMMessage lastMessage = data.getLastMsg();
    String senderNickname = lastMessage.getSenderNickname();
    LogUtil.d(MessageCenterAdapter.class, "senderNickname: " + senderNickname);

    String getPeer = data.getPeer();
    LogUtil.d(MessageCenterAdapter.class, "getPeer: " + getPeer);

    int elementCount = lastMessage.getElementCount();
    LogUtil.d(MessageCenterAdapter.class, "elementCount: " + elementCount);

    long timestamp = lastMessage.timestamp();
    // The message timestamp is taken as seconds and converted to milliseconds for Date; for
    // example 1700000000 becomes 1700000000000.
    long sendTimestamp = timestamp * 1000;
    // Locale.ROOT keeps the logged date digits independent of the device locale.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
    String datetime = simpleDateFormat.format(new Date(sendTimestamp));
    LogUtil.d(MessageCenterAdapter.class, "sendTimestamp: " + datetime);
    LogUtil.d(MessageCenterAdapter.class, "sendTimestamp: " + timestamp);

    long unreadMessageNum = data.getUnreadMessageNum();

    LogUtil.d(MessageCenterAdapter.class, "unread msg num: " + unreadMessageNum);

    CircleImageView coverImageIV = view.findViewById(R.id.cover_image);
    TextView nameTv = view.findViewById(R.id.name);
    nameTv.setText(TextUtils.isEmpty(senderNickname)?"[昵称]":senderNickname);
    TextView messageTv = view.findViewById(R.id.message);

    StringBuffer sb = new StringBuffer();

    // Only text, image and custom elements add to the preview; any other element type adds
    // nothing, so a message of only such elements shows an empty line.
    for (int i = 0; i < lastMessage.getElementCount(); i++) {
      TIMElem elem = lastMessage.getElement(i);
      if (elem.getType() == TIMElemType.Text) {
        sb.append(((TIMTextElem)elem).getText());
      } else if (elem.getType() == TIMElemType.Image) {
        sb.append("[图片]");
      } else if (elem.getType() == TIMElemType.Custom) {
        sb.append("[自定义]");
      }
    }
    messageTv.setText(sb.toString());
    TextView dateTv = view.findViewById(R.id.datetime);
    dateTv.setText(TimeFormatUtils.formatChartMessage(sendTimestamp));
    TextView unreadTv = view.findViewById(R.id.unread_num);

    String formatCount = TextUtil.formatTextCount(unreadMessageNum);
    // An empty formatted count hides the badge entirely instead of showing an empty bubble.
    if (TextUtils.isEmpty(formatCount)) {
      unreadTv.setVisibility(View.GONE);
    } else {
      unreadTv.setVisibility(View.VISIBLE);
      unreadTv.setText(formatCount);

    }

    // The avatar loads asynchronously; on failure an empty URL is passed so the loader shows its
    // default header image.
    lastMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
      @Override
      public void onError(int code, String desc) {
        LogUtil.e(MessageCenterAdapter.class, "getSenderProfile... onError");
        GlideImageLoader.loadHeaderImage("", coverImageIV);
      }

      @Override
      public void onSuccess(TIMUserProfile timUserProfile) {
        LogUtil.d(MessageCenterAdapter.class, "getSenderProfile... onSuccess");
        GlideImageLoader.loadHeaderImage(timUserProfile.getFaceUrl(), coverImageIV);
      }
    });

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnClickItemListener != null) {
          // Uses the position captured when this row was bound, not the holder's current position.
          mOnClickItemListener.onClickItemView(data, position);
        } else {
          LogUtil.i(MessageCenterAdapter.class, "OnClickItemListener not set");
        }
      }
    });

  }

  public interface OnClickItemListener {
    void onClickItemView(@NonNull TIMConversation data, int position);
  }

  public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
    mOnClickItemListener = onClickItemListener;
  }
}
