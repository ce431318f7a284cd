/*
 * Shows the teacher's address list and lets the user add an address, open one for editing, delete
 * one or flip its default flag. Each action is a POST built with createRequest. The shared
 * onRequestSucceeded tells the replies apart by API path, and after a delete or a default change
 * it calls loadAddressList again so the list is fetched from the server anew. An AddressSavedEvent
 * from NewAddressActivity triggers the same reload. The last SetDefaultAddress reply is kept in
 * setDefaultRsp and sent out as an AddressUpdateEvent when the user leaves through either back
 * path.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.Address;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.AddressRsp;
import com.syraren.mcy.teacher.business.model.rsp.SetDefaultAddressRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.mine.adapter.AddressAdapter;
import com.syraren.mcy.teacher.module.mine.profile.AddressSavedEvent;
import com.syraren.mcy.teacher.module.mine.profile.AddressUpdateEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineAddressActivity extends BaseTitleActivity {

    /**
     * Opens the list with no extras, since the screen gets its data from the server and from the
     * saved login user.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MineAddressActivity.class);
        context.startActivity(starter);
    }

    private AddressAdapter addressAdapter;
    /**
     * Login user read at the end of onCreate; the delete handler clears its address and saves it
     * back.
     */
    private User user;
    /**
     * Null until a SetDefaultAddress call succeeds, then holds the latest reply;
     * postSelectedAddress sends nothing while it is null.
     */
    private SetDefaultAddressRsp setDefaultRsp;

    @BindView(R.id.rvAddressItem)
    RecyclerView rvAddressItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_mine_address);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so an AddressSavedEvent posted by
        // NewAddressActivity reloads this list.
        EventBus.getDefault().register(this);

        titleBar.setCenterText("我的地址");
        // The right-hand title action opens NewAddressActivity with no extras, so that screen runs
        // in its new-address mode.
        titleBar.setRightText("新增").onConfirmListener = () -> {
            NewAddressActivity.start(MineAddressActivity.this);

        };

        addressAdapter = new AddressAdapter();
        rvAddressItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Tapping a row passes the Address with mode "address", which NewAddressActivity reads as
        // edit mode and uses to prefill its form.
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            Address address = (Address) adapter.getItem(position);
            NewAddressActivity.startWithAddress(
                    MineAddressActivity.this,
                    address,
                    "address");
        });

        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final Address address = (Address) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tvDelete:
                    HttpRequest addressOpRequest = createRequest("/teacher/AddressOp");
                    addressOpRequest.addParam("userType", "2");
                    addressOpRequest.addParam("opType", "3");
                    // The delete request names the row only by its id; the list is refetched when
                    // the reply arrives.
                    addressOpRequest.addParam("addrId", address.getId());
                    addressOpRequest.post();
                    break;
                case R.id.addressCB:
                    HttpRequest setDefaultRequest = createRequest("/teacher/SetDefaultAddress");
                    setDefaultRequest.addParam("userType", "2");
                    setDefaultRequest.addParam("addrId", address.getId());
                    // Sends the opposite of the row's current flag: a row whose isHomeAddr is "1"
                    // sends 0, and any other value sends 1.
                    setDefaultRequest.addParam("isHomeAddr", address.getIsHomeAddr().equals("1") ? 0 : 1);
                    setDefaultRequest.post();
                    break;
                default:
                    break;
            }
        });
        rvAddressItem.setAdapter(addressAdapter);
        loadAddressList();

        user = MCYApplication.getInstance().getLoginUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadAddressList() {
        HttpRequest addressListRequest = createRequest("/teacher/AddressList");
        addressListRequest.addParam("userType", "2");
        addressListRequest.post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Replies are matched by API path and method; a reply for any other path gets only the
        // base handling.
        if (response.matchAPI("/teacher/AddressList", "post")) {
            /*地址列表显示*/
            String data = response.getData();
            AddressRsp addressRsp = JSON.parseObject(data, AddressRsp.class);
            List<Address> addressList = addressRsp.getAddressList();
            addressAdapter.setNewData(addressList);
        } else if (response.matchAPI("/teacher/AddressOp", "post")) {
            /*删除地址后成功*/
            user.setAddress(null);
            // The only AddressOp built on this screen is the delete, so its success clears the
            // saved user's address before the list is reloaded.
            MCYApplication.getInstance().saveUser(user);
            loadAddressList();
        } else if (response.matchAPI("/teacher/SetDefaultAddress", "post")) {
            /*设置默认地址后成功*/
            setDefaultRsp = response.parseObject(SetDefaultAddressRsp.class);
            loadAddressList();
        }

    }

    //新增或修改地址后地址列表刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressSavedEvent event) {
        loadAddressList();
    }

    /**
     * 点击头部返回键后回传值到上个界面，刷新该界面地址
     */
    @Override
    protected final void goBack() {
        // Same hand-off as onBackPressed, except that here the event is posted first and finish
        // follows.
        postSelectedAddress();
        finish();
    }

    /**
     * 点击手机返回键后回传值到上个界面，刷新该界面地址
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the event is posted; if no default was
        // changed, nothing is posted.
        super.onBackPressed();
        postSelectedAddress();
    }

    private void postSelectedAddress() {
        if (setDefaultRsp != null)
            EventBus.getDefault().post(new AddressUpdateEvent(
                    setDefaultRsp.getName(),
                    setDefaultRsp.getPhone(),
                    setDefaultRsp.getAddress()));
    }
}
