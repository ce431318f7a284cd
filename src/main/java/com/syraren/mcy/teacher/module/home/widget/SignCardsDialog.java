/*
 * Runs the sign-in card draw. A dialog with a transparent background shows a grid of face-down
 * cards; one tap flips the chosen card about its center, and when the flip ends the card's front
 * picture and bud reward appear. After a further 1500 ms the dialog closes, a WinningDialog for
 * the same reward is shown, and the reward is posted to /teacher/ScoreAdd, with a successful
 * answer broadcast as a BudCountEvent. The tapped card's views are kept in fields so the flip
 * listener, which holds only the position, can reach them.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.syraren.common.config.AppConfig;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.StringCallback;
import com.syraren.common.network.okhttp.OkHttpRequest;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.AutomaticSigninRsp;
import com.syraren.mcy.teacher.module.home.adapter.CardAdapter;
import com.syraren.mcy.teacher.module.home.data.BudCountEvent;

import org.greenrobot.eventbus.EventBus;

public final class SignCardsDialog {

    /**
     * Built in the constructor but never shown here; it is package visible, so a caller in this
     * package can show it.
     */
    final AlertDialog dialog;
    Context context;
    AutomaticSigninRsp signInfo;
    private final TextView hintText;
    private final GridView cardGrid;
    /**
     * These three are null until a card is tapped; they are set in onItemClick and read in
     * CardFlipListener.onAnimationEnd.
     */
    SWTImageView cardImage;
    TextView rewardText;
    FrameLayout signFrame;
    /** The request holds its callback only weakly: the reward's callback is kept here until its answer. */
    static StringCallback scoreCallback;

    /**
     * 签到翻卡片Dialog
     */
    public SignCardsDialog(Context context, AutomaticSigninRsp signInfo) {
        this.signInfo = signInfo;
        this.context = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.found_signin_cards_dialog, null);
        hintText = (TextView) view.findViewById(R.id.tvSignHint);
        cardGrid = (GridView) view.findViewById(R.id.gvSign);

        // The view is inflated with no parent and handed to the builder; ColorDrawable(0) makes
        // the window background fully transparent, so only the layout's own drawing shows.
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window alertDialogWindow = dialog.getWindow();
        alertDialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        // Grid positions index the same card list that CardFlipListener reads, so the position
        // passed on picks the card whose picture and reward are revealed.
        cardGrid.setAdapter(new CardAdapter(context, signInfo.getCardInfList()));
        cardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One card a sign-in: taps on the others are no longer heard.
                cardGrid.setOnItemClickListener(null);
                cardImage = (SWTImageView) view.findViewById(R.id.imgCards);
                rewardText = (TextView) view.findViewById(R.id.tvSignReward);
                signFrame = (FrameLayout) view.findViewById(R.id.flSign);

                // 以卡片中心为轴翻转
                float centerX = cardImage.getWidth() / 2.0f;
                float centerY = cardImage.getHeight() / 2.0f;
                Rotate3dAnimation rotation = new Rotate3dAnimation(centerX, centerY);
                rotation.setDuration(500);
                // Keeps the end state of the 500 ms rotation, so the card does not snap back
                // before its front picture is loaded.
                rotation.setFillAfter(true);
                rotation.setInterpolator(new AccelerateInterpolator());
                rotation.setAnimationListener(new CardFlipListener(position));
                cardImage.startAnimation(rotation);

            }
        });
    }

    /**
     * 牌翻转的监听
     */
    private final class CardFlipListener implements Animation.AnimationListener {
        /**
         * Index of the tapped card, both in the grid and in the card list.
         */
        int position;

        private CardFlipListener(int position) {
            this.position = position;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * 补间动画结束
         * @param animation  旋转动画
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            // The front picture is loaded only after the rotation ends. The reward count is then
            // shown as text, e.g. 3 gives "3".
            cardImage.load(signInfo.getCardInfList().get(position).getCardPicUrlFr());
            rewardText.setVisibility(View.VISIBLE);
            rewardText.setText(signInfo.getCardInfList().get(position).getSpringBuds() + "");
            // A Handler built with no looper uses the current thread's looper; animation callbacks
            // arrive on the main thread, so the runnable runs there after 1500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    final WinningDialog winningDialog = new WinningDialog(context, signInfo.getCardInfList().get(position).getSpringBuds());
                    winningDialog.dialog.show();
                    // 提交获得的春芽
                    HttpRequest request = new OkHttpRequest(winningDialog.context, AppConfig.baseUrl, "/teacher/ScoreAdd");
                    request.addParam("userType", "2");
                    request.addParam("srcType", 1);
                    request.addParam("addSpringBuds", winningDialog.springBuds);
                    request.setCallback(scoreCallback = new StringCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, String result) {
                            // Only success does anything: onStart and onError are empty, so a
                            // failed submit shows nothing and posts no event.
                            EventBus.getDefault().post(new BudCountEvent(winningDialog.springBuds));
                        }

                        @Override
                        public void onStart(HttpRequest httpRequest) {
                        }

                        @Override
                        public void onError(HttpRequest httpRequest, Exception e) {
                        }
                    });
                    request.post();
                }
            }, 1500);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
