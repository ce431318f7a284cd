/*
 * Dialog describing one task from a RankTask's list, with its name, bud reward, description and
 * progress, plus a button to complete it. create builds it; the caller shows dialog and may set
 * listener. Progress is drawn differently by rank type. Both the accomplish button and the close
 * image dismiss the dialog, the button calling onAccomplish first when a listener is set.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.RankTask;
import com.syraren.mcy.teacher.business.model.Tasks;

public final class TaskCompleteDialog implements View.OnClickListener {

    private Context context;

    private TextView taskNameView;
    private TextView rewardBudView;
    private TextView taskContentView;
    private TextView stateCountView;
    private Button accomplishButton;
    private ImageView deleteImage;

    private RankTask rankTask;
    private int taskIndex;
    public AlertDialog dialog;
    /**
     * Optional; without it the accomplish button only closes the dialog.
     */
    public TaskCompleteListener listener;

    private TaskCompleteDialog(Context context, RankTask rankTask, int taskIndex) {
        this.context = context;
        this.rankTask = rankTask;
        this.taskIndex = taskIndex;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.found_bud_task_complete_dialog, null);
        taskNameView = (TextView) dialogView.findViewById(R.id.tvTaskName);
        rewardBudView = (TextView) dialogView.findViewById(R.id.tvRewardBud);
        taskContentView = (TextView) dialogView.findViewById(R.id.tvTaskContent);
        stateCountView = (TextView) dialogView.findViewById(R.id.tvStateCount);
        accomplishButton = (Button) dialogView.findViewById(R.id.btnTaskAccomplish);
        deleteImage = (ImageView) dialogView.findViewById(R.id.imgDelete);
        dialog = new AlertDialog.Builder(this.context).setView(dialogView).create();
        // Colour 0 is fully transparent, leaving only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        accomplishButton.setOnClickListener(this);
        deleteImage.setOnClickListener(this);

        // taskIndex must be a valid position in the task list.
        Tasks task = this.rankTask.getTaskList().get(this.taskIndex);
        taskNameView.setText(task.getName());
        rewardBudView.setText("+" + task.getAddBuds());
        taskContentView.setText(task.getDescrip());
        // Rank type 1 counts the task once: finished equal to 1 shows 1/1 and hides the button,
        // any other value shows 0/1 with the button.
        if (this.rankTask.getRankType() == 1) {
            if (task.getFinished() == 1) {
                stateCountView.setText("1/1");
                accomplishButton.setVisibility(View.GONE);
            } else {
                stateCountView.setText("0/1");
                accomplishButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Other rank types show done/total, e.g. 2/3 with the button visible; only done
            // exactly equal to total hides it.
            if (task.getDone() == task.getTotal()) {
                accomplishButton.setVisibility(View.GONE);
                stateCountView.setText(task.getDone() + "/" + task.getTotal());
            } else {
                accomplishButton.setVisibility(View.VISIBLE);
                stateCountView.setText(task.getDone() + "/" + task.getTotal());
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDelete:
                dialog.dismiss();
                break;
            case R.id.btnTaskAccomplish:
                if (listener != null) {
                    listener.onAccomplish();
                }
                // The dialog closes after the callback whether or not a listener ran.
                dialog.dismiss();
                break;
        }
    }

    public static TaskCompleteDialog create(Context context, RankTask rankTask, int taskIndex) {
        // The returned dialog is not shown yet; the caller calls dialog.show().
        return new TaskCompleteDialog(context, rankTask, taskIndex);
    }

    public interface TaskCompleteListener {
        void onAccomplish();
    }
}
