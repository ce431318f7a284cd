/*
 * Shows a paged list of morning-check records that can be filtered by a student-name keyword and
 * by a class picked from the title bar. At creation it asks for the teacher's class list with
 * /teacher/ChooseClass. It also starts the first page load. Both responses come back through
 * onRequestSucceeded and are told apart by API path. Picking a class stores its name in
 * preferences under "NAME", sets selectedClassId and reloads. Tapping a record opens the detail
 * screen for it.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.check.MCRecord;
import com.syraren.mcy.teacher.business.model.rsp.ChooseClassRsp;
import com.syraren.mcy.teacher.business.model.rsp.MCRecordRsp;
import com.syraren.mcy.teacher.module.check.adapter.MorningCheckListAdapter;
import com.syraren.mcy.teacher.module.common.base.BaseListActivity;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.common.util.PrefUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MorningCheckListActivity extends BaseListActivity {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.edtKeyword) EditText edtKeyword;
  @BindView(R.id.imgSearchIcon) ImageView imgSearchIcon;
  @BindView(R.id.tvCheckCount) TextView tvCheckCount;

  /**
   * Remains null until the ChooseClass response arrives, and the class picker does nothing until
   * then.
   */
  List<Clazz> classList;
  /**
   * Sent as classIds on every page request; it stays empty until a class is picked.
   */
  String selectedClassId = "";

  public static void start(Activity from) {
    Intent intent = new Intent(from, MorningCheckListActivity.class);
    from.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.check_activity_morning_check_list);
    ButterKnife.bind(this);
    setTitleText("晨检记录");
    // Lets the user pick a class; the choice is remembered and filters the record list
    titleBar.setRightText("全部班级").onConfirmListener = new CommonTitleBar.OnConfirmListener() {
      @Override
      public void onConfirm() {
        final ArrayList<String> data = new ArrayList<>();
        // With no classes loaded yet, or none returned, the picker is not shown at all.
        if (classList != null && classList.size() > 0) {
          for (int i = 0; i < classList.size(); i++) {
            data.add(classList.get(i).getName());
          }
        } else
          return;
        // The picker preselects the name saved from the last pick, with "" when none is stored.
        PickerDialogs.showListPicker(MorningCheckListActivity.this, 0, data, PrefUtils.getString(MorningCheckListActivity.this, "NAME", ""), new OptionPicker.OnOptionPickListener() {
          @Override
          public void onOptionPicked(String item) {
            PrefUtils.putString(MorningCheckListActivity.this, "NAME", item);
            titleBar.setCenterText(item);
            if (classList.size() > 0) {
              for (int i = 0; i < classList.size(); i++) {
                // Names are compared ignoring case. If none matches, selectedClassId keeps its
                // earlier value, but reload() still runs.
                if (item.equalsIgnoreCase(classList.get(i).getName())) {
                  selectedClassId = classList.get(i).getId();
                  break;
                }
              }
            } else
              return;
            reload();
          }
        });
      }
    };
    initList();
    reload();
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The cast holds because the adapter's data comes from setListData with the record list of
        // an McStuRecordList response.
        MCRecord record = (MCRecord) baseQuickAdapter.getData().get(position);
        MorningCheckDetailActivity.start(MorningCheckListActivity.this, record);
      }
    });

    // Sent once per creation. The fixed flag and yxModId values select the class list that the
    // title-bar picker offers.
    HttpRequest request = createRequest("/teacher/ChooseClass");
    request.addParam("flag", 1);
    request.addParam("yxModId", "t06");
    request.post();
  }

  @Override
  protected BaseQuickAdapter createAdapter() {
    return new MorningCheckListAdapter();
  }

  @Override
  protected void loadPage(int page) {
    HttpRequest request = createRequest("/teacher/McStuRecordList");
    // The raw Editable is sent as name on every request, whatever it holds.
    request.addParam("name", edtKeyword.getText());
    request.addParam("pageNum", page);
    // Page size is fixed at 20. page comes from the base class paging, and the search icon passes 1.
    request.addParam("pageSize", 20);
    request.addParam("classIds", selectedClassId);
    // studentName is added only when the keyword has text after trimming; for "  " only name is
    // sent.
    if (edtKeyword.getText().toString().trim().length() > 0)
      request.addParam("studentName", edtKeyword.getText());
    request.post();
  }

  /**
   * A search always starts again from page 1 with the current keyword and class.
   */
  @OnClick(R.id.imgSearchIcon) public void onClick() {
    loadPage(1);
  }

  @Override
  protected String getApiName() {
    return "/teacher/McStuRecordList";
  }

  @Override
  protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
    // The base class handles the response first; then this method checks both path and method
    // "post" to pick the branch.
    super.onRequestSucceeded(request, response);
    if (response.matchAPI("/teacher/ChooseClass", "post")) {
      final ChooseClassRsp rsp = response.parseObject(ChooseClassRsp.class);
      classList = rsp.getClassInfoList();
    } else if (response.matchAPI("/teacher/McStuRecordList", "post")) {
      final MCRecordRsp rsp = response.parseObject(MCRecordRsp.class);
      // For a total of 35 this shows "共35条记录".
      tvCheckCount.setText("共" + rsp.getTotal() + "条记录");
      setListData(rsp.getStuRecordList());
    }
  }
}
