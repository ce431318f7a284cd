/*
 * Shows a teacher's address book for one class. Startup posts ChooseClass. Its answer picks the
 * first class, titles the screen and posts AddrBook, whose answer fills the list and sets the row
 * listener. Tapping the title picks another class and reloads. The search icon reloads with the
 * typed key, and the right title text opens the inactive list for the current classId.
 * onRequestSucceeded routes each reply by matching its API path.
 */
package com.syraren.mcy.teacher.module.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.business.model.rsp.AddrBookRsp;
import com.syraren.mcy.teacher.business.model.rsp.ChooseClassRsp;
import com.syraren.mcy.teacher.module.address.adapter.AddressBookAdapter;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.common.util.PrefUtils;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

import cn.qqtheme.framework.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 通迅录
 */
public class AddressActivity extends BaseTitleActivity {

    @BindView(R.id.searchEt)
    EditText searchEt;

    @BindView(R.id.searchIconImg)
    ImageView searchIconImg;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddressBookAdapter adapter;

    /**
     * Empty until ChooseClass answers, so an early search or opening the inactive list sends an
     * empty class id.
     */
    String classId = "";
    private List<Patricarch> students;
    private String className;
    /**
     * Null until ChooseClass answers; used both for the picker labels and for mapping a picked
     * name back to its id.
     */
    List<Clazz> classList;
    /**
     * The id of the row just tapped: each invite request sends only that student.
     */
    List<String> selectedStudentIds = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_activity);
        ButterKnife.bind(this);

        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightText("未激活");
        // Tapping the title opens the class picker. It only opens when classList holds at least one
        // class (it is null until ChooseClass answers).
        titleBar.onCenterClickListener = new CommonTitleBar.OnCenterClickListener() {
            @Override
            public void onCenterClick() {
                ArrayList<String> classNames = new ArrayList<>();
                if (classList != null && classList.size() > 0) {
                    for (int i = 0; i < classList.size(); i++) {
                        classNames.add(classList.get(i).getName());
                    }

                    // The last picked name, stored under the "NAME" key, is passed to the picker,
                    // and each new pick saves it again.
                    PickerDialogs.showListPicker(AddressActivity.this, 0, classNames, PrefUtils.getString(AddressActivity.this, "NAME", ""), new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(String name) {
                            PrefUtils.putString(AddressActivity.this, "NAME", name);
                            titleBar.setCenterText(name);

                            // Names are compared ignoring case. If two classes match, the later
                            // one wins, and if none match, classId keeps its old value.
                            for (int i = 0; i < classList.size(); i++) {
                                if (name.equalsIgnoreCase(classList.get(i).getName())) {
                                    classId = classList.get(i).getId();
                                }
                            }

                            // Reloads without a key, so text still in the search box is not
                            // applied to the new class.
                            loadAddrBook("");
                        }
                    });
                }
            }
        };
        // Passes the classId current at tap time, which is empty before ChooseClass answers.
        titleBar.onConfirmListener = new CommonTitleBar.OnConfirmListener() {
            @Override
            public void onConfirm() {
                InactiveActivity.start(AddressActivity.this, classId);
            }
        };

        adapter = new AddressBookAdapter(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The key is trimmed, so a blank box sends an empty key, the same as the unfiltered load.
        searchIconImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchKey = searchEt.getText().toString().trim();
                loadAddrBook(searchKey);
            }
        });

        HttpRequest chooseClassRequest = createRequest("/teacher/ChooseClass");
        chooseClassRequest.addParam("yxModId", "t04");
        chooseClassRequest.post();
    }

    void loadAddrBook(String searchKey) {
        HttpRequest addrBookRequest = createRequest("/teacher/AddrBook");
        addrBookRequest.addParam("classId", classId);
        addrBookRequest.addParam("searchKey", searchKey);
        addrBookRequest.post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);

        if (response.matchAPI("/teacher/ChooseClass","post")) {
            ChooseClassRsp chooseClassRsp = response.parseObject(ChooseClassRsp.class);

            classList = chooseClassRsp.getClassInfoList();

            // With an empty class list nothing is picked, so classId keeps its value and className
            // stays unset.
            if (classList.size() > 0) {
                this.className = classList.get(0).getName();
                classId = classList.get(0).getId();
            }

            // Otherwise, when no class name was taken, the fixed address book title is shown.
            if (TimeTextUtils.emptyIfNull(this.className).length() != 0) {
                titleBar.setCenterText(this.className);
            } else {
                titleBar.setCenterText("通讯录");
            }

            // The first address book load happens only here, once a class id can be known.
            loadAddrBook("");
        }
        else if (response.matchAPI("/teacher/AddrBook","post")) {
            AddrBookRsp addrBookRsp = response.parseObject(AddrBookRsp.class);
            students = addrBookRsp.getAddrBookList();

            // Each reply replaces the whole list, so a search result fully replaces the previous
            // rows.
            adapter.setNewData(students);

            // A new listener is set on each load. It reads the tapped row through adapter.getItem,
            // so it follows whatever list is current.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Patricarch patricarch = (Patricarch)adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.rlItem:
                            StudentDetailInfoActivity.start(AddressActivity.this, patricarch.getStudentId());
                            break;
                        case R.id.tvSendInvitation:

                            // The row is marked as sent before posting, so further taps on it post
                            // nothing. The row is redrawn only once the invite succeeds.
                            if (!patricarch.isIsSend()) {
                                patricarch.setIsSend(true);

                                selectedStudentIds.clear();
                                selectedStudentIds.add(patricarch.getStudentId());

                                HttpRequest addrBookInviteRequest = createRequest("/teacher/AddrBookInvite");
                                // The id goes as a JSON array with one element: for example, a
                                // student id s1 is sent as ["s1"].
                                addrBookInviteRequest.addParam("studentId", JSON.toJSONString(selectedStudentIds));
                                addrBookInviteRequest.post();
                            }

                            break;
                    }
                }
            });
        }
        else if (response.matchAPI("/teacher/AddrBookInvite","post")) {
            // Redraw so rows marked as sent at tap time show their new state.
            ToastUtils.showToast(this, "发送邀请成功");
            adapter.notifyDataSetChanged();
        }
    }
}
