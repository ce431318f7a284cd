/*
 * Dialog asking for an SMS code before a bud deduction: it shows the deduct text and a masked
 * phone, and forwards clicks to a SmsVerifyListener. Instances come only from create, which also
 * sets the shared canDismiss flag that Cancel checks. Send hands the send button to the listener;
 * Confirm passes the trimmed code on and closes the dialog, but only when the code is non-empty
 * and a listener is set.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;

public final class SmsVerifyDialog implements View.OnClickListener {

    /**
     * Static, so one flag is shared by every instance; create sets it to true and nothing here
     * clears it.
     */
    private static boolean canDismiss = false;
    public final AlertDialog dialog;
    Activity activity;

    private final TextView deductView;
    private final TextView phoneView;
    private final Button sendButton;
    private final EditText codeInput;
    private final Button cancelButton;
    private final Button confirmButton;

    /***
     * new SmsVerifyDialog
     */
    private SmsVerifyDialog(Activity activity, String phone, String deduct) {
        this.activity = activity;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.found_bud_sms_verify_layout,null);
        deductView = (TextView) dialogView.findViewById(R.id.tvDeduct);
        phoneView = (TextView) dialogView.findViewById(R.id.tvPhone);
        sendButton = (Button) dialogView.findViewById(R.id.btnSend);
        codeInput = (EditText) dialogView.findViewById(R.id.etCode);
        cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);
        confirmButton = (Button) dialogView.findViewById(R.id.btnDetermine);

        deductView.setText(deduct);
        // Phones of seven or more characters have positions 3 to 6 masked, e.g. 12345678901 shows
        // as 123****8901; shorter ones leave phoneView as the layout set it. A null phone throws
        // here.
        if (!phone.isEmpty() && phone.length() > 6) {
            StringBuilder sb = new StringBuilder();
            char c;
            for (int i = 0; i < phone.length(); i++) {
                c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append("*");
                } else {
                    sb.append(c);
                }
            }
            phoneView.setText(sb.toString());
        }

        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        // Colour 0 is fully transparent, so only the layout's own background is drawn.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public SmsVerifyListener listener;

    /***
     * 新建一个SmsVerifyDialog
     */
    public static SmsVerifyDialog create(Activity activity, String phone, String deduct) {
        SmsVerifyDialog dialog = new SmsVerifyDialog(activity, phone, deduct);
        canDismiss = true;
        return dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend:
                if (listener != null) {
                    listener.onSendClick(sendButton);
                }
                break;
            case R.id.btnCancel:
                if (canDismiss) {
                    dialog.dismiss();
                }
                break;
            case R.id.btnDetermine:
                String token = codeInput.getText().toString().trim();
                // An empty code only shows a toast and keeps the dialog open.
                if (TimeTextUtils.emptyIfNull(token).length() == 0) {
                    ToastUtils.showToast(activity, "验证码不能为空哦!");
                } else if (listener != null) {
                    listener.onConfirm(token);
                    dialog.dismiss();
                }
                break;
        }
    }

    public interface SmsVerifyListener {
        void onSendClick(Button sendButton);

        void onConfirm(String token);
    }
}
