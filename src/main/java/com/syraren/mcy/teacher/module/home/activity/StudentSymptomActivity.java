/*
 * Shows a paged list of children for one class and lets the teacher switch class through a picker.
 * onCreate posts /teacher/ChooseClass and seeds selectedClassId from the logged-in user's first
 * class. onResume then calls the inherited reload, and loadPage posts /teacher/ChildFlagList for
 * whatever class id is currently selected. Both answers arrive in onRequestSucceeded, which tells
 * them apart by API path: the class answer fills classList and the label, and the list answer
 * fills the rows and wires row taps to StudentDetailInfoActivity. Picking a class in the picker
 * stores its id and reloads the list.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.OptionPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.ChildFlagRsp;
import com.syraren.mcy.teacher.business.model.rsp.ChooseClassRsp;
import com.syraren.mcy.teacher.module.address.activity.StudentDetailInfoActivity;
import com.syraren.mcy.teacher.module.common.base.BaseListActivity;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.home.adapter.FoundSymptomsAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class StudentSymptomActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * Kept from ButterKnife.bind so that onDestroy can release the bound view fields.
     */
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.rlClass)
    RelativeLayout rlClass;

    /**
     * Sent as classId by loadPage. It is set from the user's first class in onCreate and replaced
     * when a class is picked, and it stays null if the user has no classes.
     */
    private String selectedClassId;

    /**
     * Filled only by the ChooseClass answer and null until then, which is why onClick checks it
     * before opening the picker.
     */
    private List<Clazz> classList;

    /**
     * Launches the screen with no extras; all its data comes from requests.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StudentSymptomActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_student_symptom);
        unbinder = ButterKnife.bind(this);
        initList();
        // teacherTypeCode is sent as an empty string. The answer is handled in the first branch of
        // onRequestSucceeded.
        HttpRequest request = createRequest("/teacher/ChooseClass");
        request.addParam("teacherTypeCode","");
        request.post();

        // When the user's class list is empty, selectedClassId keeps its null default and loadPage
        // sends that.
        User user = MCYApplication.getInstance().getLoginUser();
        if (user.getSchoolModel().getClazzList().size() > 0) {
            selectedClassId = user.getSchoolModel().getClazzList().get(0).getId();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleBar.setCenterText("健康状况");

        rlClass.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate. The list is therefore
        // fetched after selectedClassId has been seeded and is fetched again when returning from
        // the detail screen.
        reload();
    }

    @Override
    protected final BaseQuickAdapter createAdapter() {
        return new FoundSymptomsAdapter();
    }

    @Override
    protected final void loadPage(int page) {
        // Called by the list base class with the page to fetch. Each page asks for up to 20 rows
        // of the selected class.
        HttpRequest httpRequest = createRequest(getApiName());
        httpRequest.addParam("classId", selectedClassId);
        httpRequest.addParam("pageNum", page);//当前页
        httpRequest.addParam("pageSize", 20);
        httpRequest.post();
    }

    @Override
    protected final String getApiName() {
        return "/teacher/ChildFlagList";
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        // The base class handles the response first, before the branch below.
        super.onRequestSucceeded(request, response);
        // Only the ChooseClass post takes this branch. Every other successful response, which here
        // is the ChildFlagList page, is parsed as ChildFlagRsp.
        if(response.matchAPI("/teacher/ChooseClass","post")) {
            ChooseClassRsp rsp = response.parseObject(ChooseClassRsp.class);
            classList = rsp.getClassInfoList();
            // The label shows the first returned class. An empty list leaves the label as it was.
            if (classList.size() > 0) {
                tvClassName.setText(classList.get(0).getName());
            }
        }else {
            final ChildFlagRsp rsp = response.parseObject(ChildFlagRsp.class);
            setListData(rsp.getChildList());
            // Replaced on each list response. The anonymous listener captures that response's rsp,
            // so a tap reads childId and parentId from that list at the tapped position.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(StudentSymptomActivity.this, StudentDetailInfoActivity.class);
                    String childId = rsp.getChildList().get(position).getId();
                    String parentId = rsp.getChildList().get(position).getParentId();
                    intent.putExtra("childId", childId);
                    intent.putExtra("parentId", parentId);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Names are collected in classList order so that a picked name can be matched back to its
        // class below.
        ArrayList<String> lists = new ArrayList<>();
        // the class list is only available once /teacher/ChooseClass has answered
        if (classList != null && classList.size() > 0) {
            for (int i = 0; i < classList.size(); i++) {
                lists.add(classList.get(i).getName());
            }
            // The trimmed text of the current label is passed as the item the picker starts on.
            PickerDialogs.showListPicker(this, 0, lists, tvClassName.getText().toString().trim(), new OptionPicker.OnOptionPickListener() {
                @Override
                public final void onOptionPicked(String item) {
                    tvClassName.setText(item);
                    // Matching is by name and ignores case. Each matching class sets
                    // selectedClassId and calls reload, so with duplicate names the list reloads
                    // once per match and the last match's id wins.
                    for (int i = 0; i < classList.size(); i++) {
                        if (item.equalsIgnoreCase(classList.get(i).getName())) {
                            selectedClassId = classList.get(i).getId();
                            reload();
                        }
                    }
                }
            });
        }
    }
}
