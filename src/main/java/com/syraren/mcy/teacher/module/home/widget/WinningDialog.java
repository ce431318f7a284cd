/*
 * Shows the bud reward just won, with the count in the text (e.g. 5 gives "拾获 5 春芽"), and a link
 * that opens the bud task screen and closes the dialog. The window has a transparent background
 * and its own animation style. Showing the dialog is left to whoever builds it, through the
 * package-visible dialog, context and springBuds fields.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.home.activity.BudTaskActivity;

public final class WinningDialog implements View.OnClickListener {

    final AlertDialog dialog;
    private final TextView nameText;
    private final TextView doTasksText;
    Context context;
    int springBuds;

    public WinningDialog(Context context, int springBuds) {
        this.context = context;
        this.springBuds = springBuds;
        final View view = LayoutInflater.from(context).inflate(R.layout.found_signin_winning_dialog, null);
        nameText = (TextView) view.findViewById(R.id.tvWinningName);
        doTasksText = (TextView) view.findViewById(R.id.tvDoTasks);

        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window alertDialogWindow = dialog.getWindow();
        alertDialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The style's animations play when the dialog is shown and dismissed.
        alertDialogWindow.setWindowAnimations(R.style.found_signin_dialog_anim_style);

        nameText.setText("拾获 " + springBuds + " 春芽");
        doTasksText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only tvDoTasks is given this listener, so the default branch is not reached from this
        // class.
        switch (view.getId()) {
            case R.id.tvDoTasks:// 去做任务
                // The task screen is started before the dialog is dismissed.
                context.startActivity(new Intent(context, BudTaskActivity.class));
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
