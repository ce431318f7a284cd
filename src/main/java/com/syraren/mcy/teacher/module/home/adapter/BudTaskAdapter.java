/*
 * Renders each RankTask as a titled group whose nested list shows its tasks through TaskAdapter.
 * Tapping a task opens TaskCompleteDialog for that group and position. When the dialog calls
 * onAccomplish, the group's rankType and the task's type decide which screen, if any, to open. The
 * listeners created in convert capture that bind's RankTask, so taps always refer to the group the
 * row was bound with.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.RankTask;
import com.syraren.mcy.teacher.business.model.Tasks;
import com.syraren.mcy.teacher.module.address.activity.InactiveActivity;
import com.syraren.mcy.teacher.module.dynamic.activity.ReleaseDynamicActivity;
import com.syraren.mcy.teacher.module.home.widget.TaskCompleteDialog;
import com.syraren.mcy.teacher.module.message.activity.MessageActivity;
import com.syraren.mcy.teacher.module.mine.activity.PersonalDataActivity;
import com.syraren.mcy.teacher.module.work.activity.ReleaseWorkActivity;

public class BudTaskAdapter extends BaseQuickAdapter {

    public BudTaskAdapter() {
        super(R.layout.found_item_task_type,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        final RankTask task =  (RankTask) item;
        int rankType = task.getRankType();

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The layout manager is set only once per recycled view. The nested adapter below is
        // replaced on every bind.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // Every rankType sets the group title from getName in the same way.
        if(rankType == 1) {
            helper.setText(R.id.tvTaskType,task.getName());
        }else if(rankType == 2) {
            helper.setText(R.id.tvTaskType,task.getName());
        }else {
            helper.setText(R.id.tvTaskType,task.getName());
        }
        // rankType is passed along with the task list so TaskAdapter can receive the group's type.
        TaskAdapter adapter = new TaskAdapter(task.getTaskList(),rankType);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // position comes from the nested list, so it indexes task.getTaskList().
                TaskCompleteDialog dialog = TaskCompleteDialog.create(mContext, task, position);
                // The public listener field is assigned before the dialog is shown, so it is in
                // place before the dialog can call back.
                dialog.listener = new TaskCompleteDialog.TaskCompleteListener() {

                    @Override
                    public final void onAccomplish() {
                        Tasks info = task.getTaskList().get(position);
                        // For rankType 1 only type 10 does anything, opening PersonalDataActivity.
                        // Every other rankType handles types 12, 13, 15 and 16, and any other
                        // combination opens nothing.
                        if(task.getRankType() == 1) {
                            if(info.getType() == 10) {
                                Intent intent = new Intent(mContext, PersonalDataActivity.class);
                                mContext.startActivity(intent);
                            }

                        }else {

                            if(info.getType() == 12) {
                                //发布分享
                                Intent intent = new Intent(mContext, ReleaseDynamicActivity.class);
                                mContext.startActivity(intent);
                            }else if(info.getType() == 13) {
                                // Types 13 and 15 act on the login user's first class. If that
                                // class list is empty, get(0) throws IndexOutOfBoundsException.
                                Clazz clazz = MCYApplication.getInstance().getLoginUser().getSchoolModel().getClazzList().get(0);
                                MessageActivity.start(mContext, clazz.getId(), clazz.getName());
                            }else if(info.getType() == 15){
                                Clazz clazz = MCYApplication.getInstance().getLoginUser().getSchoolModel().getClazzList().get(0);
                                InactiveActivity.start(mContext, clazz.getId());
                            }else if(info.getType() == 16) {
                                Intent intent = new Intent(mContext, ReleaseWorkActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                };
                // The dialog is shown through its wrapped dialog field once the listener is set.
                dialog.dialog.show();

            }
        });
    }
}
