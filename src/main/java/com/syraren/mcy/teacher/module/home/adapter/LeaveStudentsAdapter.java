/*
 * Shows students with a photo, names and a checkbox, and a click leaves only one of them selected.
 * A checkbox click clears the select flag of every entry in the shared list, marks the clicked
 * entry and reports it to the optional listener. It then rebinds all rows so every checkbox
 * matches the model again.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Patricarch;

import java.util.List;

public final class LeaveStudentsAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list object itself, not a copy. Selection flags written here are
     * visible to the caller, and changes made by the caller need a notify call before they show.
     */
    List<Patricarch> students;
    private Context context;


    public LeaveStudentsAdapter(Context context, List<Patricarch> data) {
        this.context = context;
        this.students = data;
    }

    /**
     * Optional. It is checked for null on each click, so it may be set or cleared at any time.
     */
    public OnStudentSelectListener listener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaveStudentsViewHolder viewHolder = (LeaveStudentsViewHolder) holder;
        final Patricarch patricarch = students.get(position);
        viewHolder.icon.loadCircleImg(patricarch.getChildPicUrl());
        viewHolder.name.setText(patricarch.getName());
        viewHolder.parent.setText(patricarch.getName() + patricarch.getChildRelationship());
        // On each bind the checked state comes from the model, which overrides whatever state a
        // recycled holder carried.
        viewHolder.checkBox.setChecked(patricarch.isSelect());

        // The listener is replaced on every bind so it captures the entry this holder now shows.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < students.size(); i++) {
                    students.get(i).setSelect(false);
                }
                patricarch.setSelect(true);
                if (listener != null) {
                    listener.onStudentSelected(patricarch.getStudentId(), patricarch.getName());
                }
                // The full refresh is what unchecks the previously chosen row. It also re-checks
                // the clicked box when that entry was already selected, since the click itself
                // toggled the box off.
                LeaveStudentsAdapter.this.notifyDataSetChanged();
            }

        });


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaveStudentsViewHolder(LayoutInflater.from(context).inflate(R.layout.leave_students_item_layout, parent, false));
    }

    @Override
    public final int getItemCount() {
        return students.size() == 0 ? 0 : students.size();
    }

    public final class LeaveStudentsViewHolder extends RecyclerView.ViewHolder {
        private SWTImageView icon;
        private TextView name;
        private TextView parent;
        private CheckBox checkBox;

        public LeaveStudentsViewHolder(View itemView) {
            super(itemView);
            icon = (SWTImageView) itemView.findViewById(R.id.imgLeaveIcon);
            name = (TextView) itemView.findViewById(R.id.tvStudentsName);
            parent = (TextView) itemView.findViewById(R.id.tvParentName);
            checkBox = (CheckBox) itemView.findViewById(R.id.cbLeave);
        }
    }

    public interface OnStudentSelectListener {

        void onStudentSelected(String studentId, String name);

    }

}
