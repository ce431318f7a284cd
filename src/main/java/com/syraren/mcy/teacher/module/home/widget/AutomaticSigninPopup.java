package com.syraren.mcy.teacher.module.home.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.AutomaticSigninRsp;
import com.syraren.mcy.teacher.module.common.widget.BasePopupWindow;

public final class AutomaticSigninPopup extends BasePopupWindow {

    Context context;
    AutomaticSigninRsp signinRsp;

    private TextView countView;

    public AutomaticSigninPopup(Context context, AutomaticSigninRsp signinRsp) {
        super(context);
        this.context = context;
        this.signinRsp = signinRsp;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this.context).inflate(R.layout.found_automatic_signin_popup, null);
        setContentView(view);
        countView = (TextView) view.findViewById(R.id.tvSignCount);
        countView.setText(this.signinRsp.getAddedBuds() + "");

        // Handler binds to the calling thread's looper, so construct this on a thread that has
        // one. After 1.5 seconds the popup closes itself. If the response has a card, it then
        // opens SignCardsDialog, unless the screen has been left meanwhile. This runs even if the
        // popup was already dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AutomaticSigninPopup.this.dismiss();
                Activity activity = (Activity) AutomaticSigninPopup.this.context;
                if (AutomaticSigninPopup.this.signinRsp.getHasCard() && !activity.isFinishing() && !activity.isDestroyed()) {
                    new SignCardsDialog(AutomaticSigninPopup.this.context, AutomaticSigninPopup.this.signinRsp).dialog.show();
                }
            }
        }, 1500);
    }

    public final void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.45f);
    }
}
