/*
 * Lets a teacher pick parent contacts for a group message. On create it requests the teacher's
 * classes, selects the first one and requests that class's address book, which a search key can
 * filter. Each address-book response rebuilds the member adapter and re-ticks members already in
 * selectedMembers. That list is kept across class switches and searches, so one selection can span
 * several classes. Row clicks and the select-all box change selectedMembers, and the title bar's
 * right icon passes it to MassTextingActivity. Both requests go through createRequest and come
 * back in onRequestSucceeded, which tells them apart by API path.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.message.adapter.AllClassListAdapter;
import com.syraren.mcy.teacher.module.message.adapter.ParentSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择群发成员的界面
 */

public class HairMessageActivity extends BaseTitleActivity {

    @BindView(R.id.imgSearchIcon)
    ImageView imgSearchIcon;//搜索图标
    @BindView(R.id.Search)
    EditText etSearch;//搜索
    @BindView(R.id.cbAll)
    CheckBox cbAll;//全选多选框
    @BindView(R.id.rvClassListItem)
    RecyclerView rvClassListItem;//班级列表
    @BindView(R.id.rvMemberItem)
    RecyclerView rvMemberItem;//成员列表
    /**
     * classAdapter draws the class list, and its selectedPosition marks the highlighted row.
     * memberAdapter is replaced on every address-book response, so its listener and selectedMap
     * belong to the current list only.
     */
    AllClassListAdapter classAdapter;
    ParentSelectAdapter memberAdapter;
    /**
     * Rows of the last address-book response; null until the first one arrives, which
     * syncSelection checks before touching memberAdapter.
     */
    private List<Patricarch> members;
    private List<Clazz> classes;
    /**
     * Picks gathered across classes and searches. It is created as an ArrayList and never
     * reassigned, which is what lets the right-icon handler cast it to ArrayList for the intent
     * extra.
     */
    public List<Patricarch> selectedMembers = new ArrayList<>();
    /**
     * Class id sent with every address-book request; empty until the class list arrives or a class
     * row is clicked.
     */
    String selectedClassId = "";

    /**
     * Takes no extras; everything on this screen is loaded from the server in onCreate.
     */
    public static void start(Context context) {

        Intent intent = new Intent(context, HairMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_hair_message);
        ButterKnife.bind(this);
        titleBar.setCenterText("选择群发成员");

        rvClassListItem.setLayoutManager(new LinearLayoutManager(this));
        rvMemberItem.setLayoutManager(new LinearLayoutManager(this));
        classAdapter = new AllClassListAdapter();
        rvClassListItem.setAdapter(classAdapter);


        // The tick icon serves as the confirm button; the onHelpClickListener set below handles
        // its taps.
        titleBar.setRightIcon(R.drawable.message_tick_icon);

        titleBar.onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
            @Override
            public void onHelpClick() {
                if (selectedMembers.size() > 0) {
                    MassTextingActivity.start(HairMessageActivity.this, (ArrayList<Patricarch>) selectedMembers);
                } else {
                    ToastUtils.showToast(HairMessageActivity.this, "请选择群发的成员!");
                }
            }
        };

        imgSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etSearch.getText().toString().trim();
                // The new member list comes with its own selection state, so select-all is
                // unticked before it is requested.
                cbAll.setChecked(false);
                loadMembers(name);
            }
        });

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Clazz clazz = (Clazz) adapter.getItem(position);
                // The position is stored before notifyDataSetChanged so the highlight moves to the
                // tapped row. The class's full list is loaded, ignoring any text in the search
                // field.
                classAdapter.selectedPosition = position;
                selectedClassId = clazz.getId();
                cbAll.setChecked(false);
                loadMembers("");
                classAdapter.notifyDataSetChanged();

            }
        });

        // Only the class list is requested here; its response picks the first class and starts the
        // first member load, so the member list stays empty until then.
        HttpRequest request = createRequest("/teacher/ChooseClass");
        request.addParam("yxModId", "t05");
        request.post();

    }

    void loadMembers(String name) {
        // Class clicks, searches and the first load all send this same query; only searchKey
        // differs, and it is empty for the unfiltered list.
        HttpRequest request = createRequest("/teacher/AddrBook");
        request.addParam("queryType", 1);
        request.addParam("classId", selectedClassId);
        request.addParam("searchKey", name);
        request.post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);

        if (response.matchAPI("/teacher/ChooseClass", "post")) {
            ChooseClassRsp rsp = response.parseObject(ChooseClassRsp.class);
            classes = rsp.getClassInfoList();
            // The first class becomes the selected one so its members load straight away. A teacher
            // without classes has nothing to show or load.
            if (classes.size() > 0) {
                selectedClassId = classes.get(0).getId();
                classAdapter.setNewData(classes);

                loadMembers("");
            }

        } else if (response.matchAPI("/teacher/AddrBook", "post")) {
            AddrBookRsp rsp = JSON.parseObject(response.getData(), AddrBookRsp.class);
            members = rsp.getAddrBookList();
            // A fresh adapter per response, so selectedMap starts empty and its keys are positions
            // in this list only.
            memberAdapter = new ParentSelectAdapter(this, members);
            // Members picked before the reload (same parent and child) show ticked and stand for
            // their rows, so ticking or unticking them again does not add or leave a second copy.
            for (int i = 0; i < members.size(); i++) {
                for (Patricarch picked : selectedMembers) {
                    if (picked.getParentId().equals(members.get(i).getParentId()) && picked.getChildId().equals(members.get(i).getChildId())) {
                        members.set(i, picked);
                        memberAdapter.selectedMap.put(i, true);
                    }
                }
            }

            rvMemberItem.setAdapter(memberAdapter);
            memberAdapter.listener = new ParentSelectAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Patricarch patricarch, View itemView, int position) {
                    // By now the click has already toggled the row's checkbox, so its state
                    // decides whether the member is added or removed, keyed by position in the
                    // current list.
                    CheckBox checkBox = itemView.findViewById(R.id.selectCB);
                    if (checkBox.isChecked()) {
                        memberAdapter.selectedMap.put(position, true);
                        selectedMembers.add(patricarch);
                    } else {
                        memberAdapter.selectedMap.put(position, false);
                        selectedMembers.remove(patricarch);
                    }
                    // The select-all box follows the map: any false entry unticks it, otherwise it
                    // is ticked.
                    if (memberAdapter.selectedMap.containsValue(false)) {
                        cbAll.setChecked(false);
                    } else {
                        cbAll.setChecked(true);
                    }
                    memberAdapter.notifyDataSetChanged();
                }
            };
        }
    }

    /**
     * A click on the select-all box applies its state to every loaded member; a click on the search
     * field does so only when the box is ticked, so members picked by hand stay picked.
     */
    @OnClick({R.id.cbAll, R.id.Search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cbAll:
                syncSelection();
                break;
            case R.id.Search:
                if (cbAll.isChecked()) {
                    syncSelection();
                }
            break;
        }
    }

    private void syncSelection() {
        // Nothing to apply to before the member list has arrived.
        if (members == null) {
            return;
        }
        if (cbAll.isChecked()) {
            setAllSelected(true);
        } else {
            setAllSelected(false);
        }
        // Redraws so each row's checkbox shows the new selectedMap state.
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every loaded row as selected or not and adds the loaded members to selectedMembers or
     * takes them out; the caller redraws.
     */
    private void setAllSelected(boolean selected) {

        // Removing the loaded members first keeps the list free of duplicates. Members picked in
        // other classes or searches stay; after select-all the loaded members follow them, in list order.
        selectedMembers.removeAll(members);

        for (int i = 0; i < members.size(); i++) {

            if (selected) {
                memberAdapter.selectedMap.put(i, true);
                selectedMembers.add(members.get(i));
            } else {
                memberAdapter.selectedMap.put(i, false);
                selectedMembers.remove(members.get(i));
            }
        }
    }
}
