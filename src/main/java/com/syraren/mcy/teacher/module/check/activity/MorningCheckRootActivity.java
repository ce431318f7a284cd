/*
 * Shows a deprecated menu screen listing two fixed entries, each with an icon and a label. It
 * builds them in code, in display order: abnormal morning-check entry first, record viewing
 * second. They appear in a vertical list with dividers.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.check.adapter.MorningCheckRootAdapter;
import com.syraren.mcy.teacher.module.check.model.MorningCheckRootOption;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

@Deprecated public class MorningCheckRootActivity extends BaseTitleActivity {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.check_activity_morning_check_root);
    ButterKnife.bind(this);

    // A vertical linear layout with a vertical divider decoration draws the entries as one column
    // split by lines.
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    recyclerView.addItemDecoration(decor);
    // The order added here is the order shown: position 0 is the entry option and position 1 is
    // the records option.
    List<MorningCheckRootOption> options = new ArrayList<>();
    MorningCheckRootOption option = new MorningCheckRootOption();
    option.setOptionName("晨检异常登记");
    option.setIconRecId(R.drawable.morning_check_enter_icon);
    options.add(option);

    option = new MorningCheckRootOption();
    option.setIconRecId(R.drawable.morning_check_record_icon);
    option.setOptionName("查看晨检记录");
    options.add(option);

    MorningCheckRootAdapter adapter = new MorningCheckRootAdapter(options);
    recyclerView.setAdapter(adapter);

    // The title is set after the content and bindings are in place.
    setTitleText("晨检");
  }
}
