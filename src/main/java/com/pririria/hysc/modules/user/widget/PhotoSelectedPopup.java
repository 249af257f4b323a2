/*
 * Shows a full-width, content-height popup with three choices: take a photo, pick from the album,
 * or cancel. The constructor inflates the layout and sets it as the content view; initView then
 * finds the three text views and sets the window options, and initEvent wires their clicks. The
 * photo and album clicks forward to the listener given through setOnItemClickListener, or log when
 * none is set, and dismiss the popup either way. Cancel only dismisses and has no callback.
 */
package com.pririria.hysc.modules.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pririria.hysc.R;
import com.pririria.hysc.utils.LogUtil;

public class PhotoSelectedPopup extends PopupWindow {

    private final Context mContext;
    private final View mRootView;

    private TextView mCancelTv;
    private TextView mFromAlbumTv;
    private OnItemClickListener mListener;
    private TextView mTakePhotoTv;

    public PhotoSelectedPopup(Context context) {
        super(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widget_popup_photo_selected, null);

        setContentView(mRootView);

        // initView must run before initEvent, because initEvent calls setOnClickListener on the
        // text views that initView looks up.
        initView();
        initEvent();
    }

    private void initEvent() {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mTakePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null until setOnItemClickListener is called; the click then only
                // logs, but the popup still closes.
                if (mListener != null) {
                    mListener.onTakePhotoClick();
                } else {
                    LogUtil.i(PhotoSelectedPopup.class, "listener not set");
                }
                dismiss();
            }
        });
        mFromAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFromAlbum();
                } else {
                    LogUtil.i(PhotoSelectedPopup.class, "listener not set");
                }
                dismiss();
            }
        });
    }

    private void initView() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the popup is focusable, it takes key input while shown, so the back key closes
        // it rather than reaching the screen beneath.
        setFocusable(true);
        setOutsideTouchable(false);

        setAnimationStyle(R.style.slide_bottom_animation);
        mCancelTv = (TextView)mRootView.findViewById(R.id.cancel);
        mTakePhotoTv = (TextView)mRootView.findViewById(R.id.take_photo);
        mFromAlbumTv = (TextView)mRootView.findViewById(R.id.from_album);
    }

    /**
     * The listener can be replaced at any time; passing null makes the two choice clicks just log
     * and dismiss.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * There is one callback per picture source; cancel reports nothing, so a caller cannot tell a
     * cancel from an outside dismissal through this interface.
     */
    public interface OnItemClickListener {
        void onTakePhotoClick();

        void onFromAlbum();
    }
}
