/*
 * Bottom popup of share buttons. The constructor inflates the layout, makes the window full-width
 * and as tall as its content, and routes all four buttons to onClick. tvWx and tvWxCircle call the
 * matching listener method before closing, and tvQQ and tvCancel only close. showAt places the
 * window at the bottom and then sets the background alpha.
 */
package com.syraren.mcy.teacher.module.paradise.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.widget.BasePopupWindow;

public final class SharePopupWindow extends BasePopupWindow implements View.OnClickListener{

    /**
     * Optional; when it is null, the share buttons still dismiss the popup.
     */
    public ShareListener listener;
    public interface ShareListener{
        void onWxShare();
        void onWxCircleShare();
    }

    public SharePopupWindow(Context context) {
        super(context);

        setAnimationStyle(R.style.popwin_anim_style);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.mine_popup_share, null);
        view.findViewById(R.id.tvWx).setOnClickListener(this);
        view.findViewById(R.id.tvWxCircle).setOnClickListener(this);
        view.findViewById(R.id.tvQQ).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWx:
                if (listener != null) {
                    listener.onWxShare();
                }
                SharePopupWindow.this.dismiss();
                break;
            case R.id.tvWxCircle:
                if (listener != null) {
                    listener.onWxCircleShare();
                }
                SharePopupWindow.this.dismiss();
                break;
            case R.id.tvQQ:
                SharePopupWindow.this.dismiss();
                break;
            case R.id.tvCancel:
                SharePopupWindow.this.dismiss();
                break;
        }
    }

    /**
     * 显示弹窗
     * @param transView 弹窗显示时依附的视图
     */
    public void showAt(View transView) {

        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the window holding
        // transView; transView only supplies that window.
        showAtLocation(transView, Gravity.BOTTOM, 0, 0);

        // 0.45 goes to the base class's background alpha once the popup is showing.
        setBackgroundAlpha(0.45f);
    }
}
