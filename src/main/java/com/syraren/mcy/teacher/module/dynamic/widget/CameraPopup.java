/*
 * Builds a full-width bottom popup from a layout with three buttons and forwards taps on the first
 * two to listeners set by the caller. The owner sets cameraListener and albumListener, then calls
 * showAtBottom, which also dims the window behind the popup.
 */
package com.syraren.mcy.teacher.module.dynamic.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.widget.BasePopupWindow;

/**
 * Bottom popup with camera, album and cancel buttons. Every button click closes it.
 */
public final class CameraPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * Runs on btnPictures taps; may be null.
     */
    public View.OnClickListener cameraListener;

    /**
     * Runs on btnPhoto taps; may be null.
     */
    public View.OnClickListener albumListener;

    public CameraPopup(Activity context) {

        super(context);

        setAnimationStyle(R.style.popwin_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        // 由布局文件R.layout.dynamic_camera_popup生成一个View对象
        View popupView = inflater.inflate(R.layout.dynamic_camera_popup, null);

        // 为view的部分控件添加监视事件
        View view = popupView.findViewById(R.id.btnPictures);
        view.setOnClickListener(this);
        view = popupView.findViewById(R.id.btnPhoto);
        view.setOnClickListener(this);
        view = popupView.findViewById(R.id.btnCancel);
        view.setOnClickListener(this);

        // popupView即popupWindow的布局
        setContentView(popupView);
    }

    /**
     * Anchors the popup to the bottom of the window that holds view, with no offset, and passes
     * 0.45 to setBackgroundAlpha.
     */
    public final void showAtBottom(View view) {

        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.45f);
    }

    @Override
    public final void onClick(View view) {

        // A listener runs before dismiss, while the popup is still showing. Ids not listed fall
        // through without closing the popup.
        switch (view.getId()) {
            case R.id.btnPictures:
                if (this.cameraListener != null) {
                    this.cameraListener.onClick(view);
                }
                this.dismiss();
                break;

            case R.id.btnPhoto:
                if (this.albumListener != null) {
                    this.albumListener.onClick(view);
                }
                this.dismiss();
                break;

            case R.id.btnCancel:
                this.dismiss();
                break;
        }
    }

}
