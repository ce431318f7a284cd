/*
 * Lets the user tick classes from a list passed in the intent and returns the ticked ones. start
 * sends the list as a serializable extra and launches under request code 2, and onCreate reads it
 * back into the adapter, whose checkedClasses collects the ticks. The title bar's confirm button
 * returns checkedClasses under the same "CLAZZ" key with result code 2, then finishes. Each launch
 * starts with nothing ticked.
 */
package com.syraren.mcy.teacher.module.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassActivity extends BaseTitleActivity {

    @BindView(R.id.rvClass)
    RecyclerView rvClass;

    ClassAdapter adapter;
    private int selectedIndex;
    private List<Clazz> classList;

    public static void start(Activity context, List<Clazz> clazzList) {
        Intent starter = new Intent(context, ChooseClassActivity.class);
        // The cast needs the caller's list to be an ArrayList so it can travel as a Serializable
        // extra; any other List type throws ClassCastException here.
        starter.putExtra("CLAZZ", (ArrayList<Clazz>) clazzList);
        context.startActivityForResult(starter, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_activity_choose_class);
        ButterKnife.bind(this);

        selectedIndex = 0;
        titleBar.setCenterText("选择班级");
        titleBar.setRightText("确定").onConfirmListener = new CommonTitleBar.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // When nothing is ticked this is an empty list, and the caller then keeps its
                // previous choice.
                bundle.putSerializable("CLAZZ", (ArrayList<Clazz>)adapter.checkedClasses);
                intent.putExtras(bundle);
                setResult(2,intent);
                finish();
            }
        };

        classList = (List<Clazz>) getIntent().getSerializableExtra("CLAZZ");

        rvClass.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassAdapter(classList);
        rvClass.setAdapter(adapter);
    }

   public class ClassAdapter extends BaseQuickAdapter<Clazz, BaseViewHolder> {

        /**
         * Ticked classes in tick order; contains and remove rely on Clazz's equals.
         */
        List<Clazz> checkedClasses = new ArrayList<>();

        public ClassAdapter(List<Clazz> data) {
            super(R.layout.work_class_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final Clazz clazz) {
            baseViewHolder.setText(R.id.tvClass, clazz.getName());
            final CheckBox checkBox = baseViewHolder.getView(R.id.cbClass);
            // Rows are recycled, so each bind resets the box from checkedClasses and a tick
            // follows its class rather than the row view.
            checkBox.setChecked(checkedClasses.contains(clazz));

            // A click listener is used rather than a checked-change listener, so the setChecked
            // call above never edits the list; only user clicks do.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The box has already toggled when onClick runs, so isChecked is the new
                    // state.
                    if (checkBox.isChecked()) {
                        checkedClasses.add(clazz);
                    } else {
                        checkedClasses.remove(clazz);
                    }
                }
            });
        }
    }
}
