/*
 * Lists a teacher's positions: start passes the Clazz list as a Serializable extra, onCreate reads
 * it back and hands it to a vertical RecyclerView. The adapter shows each entry's teacher type
 * name.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class PositionActivity extends BaseTitleActivity {


    @BindView(R.id.positionRecyclerView)
    RecyclerView positionRecyclerView;

    public static void start(Context context, List<Clazz> positionList) {
        Intent intent = new Intent(context, PositionActivity.class);
        // The cast means callers must pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        intent.putExtra("positionList", (ArrayList<Clazz>) positionList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_position);
        ButterKnife.bind(this);
        setTitleText("职务");
        // Comes from the "positionList" extra that start writes; the list is deserialized, not the
        // caller's own instance.
        List<Clazz> positionList = (List<Clazz>) getIntent().getSerializableExtra("positionList");

        positionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PositionAdapter adapter = new PositionAdapter(positionList);
        positionRecyclerView.setAdapter(adapter );
    }


    /**
     * Inner (non-static) adapter with one row layout. BaseQuickAdapter calls convert once for each
     * Clazz in the list.
     */
    public class PositionAdapter extends BaseQuickAdapter<Clazz,BaseViewHolder> {

        public PositionAdapter(List<Clazz> data) {
            super(R.layout.position_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Clazz item) {
            // Only the teacher type name is shown; the other Clazz fields are not used.
            helper.setText(R.id.tvPosition,item.getTeacherTypeName());
        }
    }
}
