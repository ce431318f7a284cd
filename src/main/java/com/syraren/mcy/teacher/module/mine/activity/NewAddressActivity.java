/*
 * Form for adding an address or editing an existing one, chosen by the "address" extra:
 * startWithAddress passes an Address plus the mode, and start passes neither. In edit mode,
 * onCreate fills the fields and rebuilds the region text by looking up the stored parent id in the
 * local Geo database and walking up its parents. Tapping the region opens AddressSelectPopup,
 * whose choice sets selectedRegion and parentId. Save checks the fields, then posts
 * /teacher/AddressOp with the detail text wrapped in a Geo. On success it stores the returned
 * address on the login user and posts AddressSavedEvent before closing.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.geo.model.Geo;
import com.syraren.mcy.business.geo.db.GeoDatabaseManager;
import com.syraren.mcy.business.geo.greendao.GeoDao;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.Address;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.AddressOpRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.mine.address.AddressSelectPopup;
import com.syraren.mcy.teacher.module.mine.profile.AddressSavedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 新增地址界面
 */
public class NewAddressActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Holds the "address" extra; only the exact string "address" selects edit behaviour, and
     * anything else, null included, is treated as new.
     */
    String mode;
    /**
     * Id of the address being edited; it is set only in edit mode and sent as addrId.
     */
    String addressId;
    /**
     * Id of the district Geo the address sits under; it is loaded from the edited address and
     * replaced when a region is picked in the popup.
     */
    long parentId;
    public Geo selectedRegion;

    public static void start(Context context) {
        Intent starter = new Intent(context, NewAddressActivity.class);
        context.startActivity(starter);
    }

    /**
     * onCreate reads "key_address" back with getSerializableExtra and reads the mode under the
     * "address" key.
     */
    public static void startWithAddress(Context context, Address address, String mode) {
        Intent starter = new Intent(context, NewAddressActivity.class);
        starter.putExtra("key_address", address);
        starter.putExtra("address", mode);
        context.startActivity(starter);
    }

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.tvAddress)
    EditText tvAddress;
    @BindView(R.id.cbAddress)
    CheckBox cbAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_new_address);
        ButterKnife.bind(this);

        titleBar.setCenterText("我的地址");
        titleBar.setRightText("保存").onConfirmListener = () -> {
            String name = etName.getText().toString();
            String phone = etPhone.getText().toString();
            String region = tvRegion.getText().toString();
            String detailAddress = tvAddress.getText().toString();

            // Checks run in this order and stop at the first failure, so an empty phone is
            // reported before an invalid one.
            if (name.equals("")) {
                ToastUtils.showToast(NewAddressActivity.this, "姓名不能为空");
            } else if (phone.equals("")) {
                ToastUtils.showToast(NewAddressActivity.this, "手机号码不能为空");
            } else if (region.equals("")) {
                ToastUtils.showToast(NewAddressActivity.this, "地区不能为空");
            } else if (detailAddress.equals("")) {
                ToastUtils.showToast(NewAddressActivity.this, "详细地址不能为空");
            } else if (!TimeTextUtils.isPhoneNumber(phone)) {
                ToastUtils.showToast(NewAddressActivity.this, "请输入正确的手机号码");
            } else {
                HttpRequest addressOpRequest = createRequest("/teacher/AddressOp");
                addressOpRequest.addParam("userType", "2");
                addressOpRequest.addParam("linkman", name);
                addressOpRequest.addParam("phoneNumber", phone);

                Geo geo = new Geo();

                // Edit sends opType 2 with the existing id and the stored parentId; new sends
                // opType 1 with an empty addrId and the popup's district id.
                if ("address".equals(mode)) {
                    //地址编辑
                    if (!cbAddress.isChecked()) {
                        addressOpRequest.addParam("isHomeAddr", "0");
                    } else {
                        addressOpRequest.addParam("isHomeAddr", "1");
                    }
                    addressOpRequest.addParam("opType", "2");
                    addressOpRequest.addParam("addrId", addressId);
                    // Uses parentId, which the popup overwrites, so picking a new region while
                    // editing moves the address.
                    geo.setParentId(parentId);

                } else {
                    //新增地址
                    if (!cbAddress.isChecked()) {
                        addressOpRequest.addParam("isHomeAddr", "0");
                    } else {
                        addressOpRequest.addParam("isHomeAddr", "1");
                    }
                    addressOpRequest.addParam("opType", "1");
                    addressOpRequest.addParam("addrId", "");
                    geo.setParentId(selectedRegion.getId());
                }
                // The detail text and its parent district go to the server together as one
                // JSON-encoded Geo in the address parameter.
                geo.setName(detailAddress);
                addressOpRequest.addParam("address", JSON.toJSONString(geo));
                addressOpRequest.post();

            }
        };

        tvRegion.setOnClickListener(this);

        User user = MCYApplication.getInstance().getLoginUser();
        // The login user's phone prefills the field; in edit mode the address's own number then
        // replaces it.
        if (user != null) {
            etPhone.setText(user.getPhone());
        }

        /**
         * 地址编辑
         */
        mode = getIntent().getStringExtra("address");
        if (TimeTextUtils.emptyIfNull(mode).length() == 0) {
        } else {
            if ("address".equals(mode)) {
                Address address = (Address) getIntent().getSerializableExtra("key_address");
                addressId = address.getId();
                if (!address.equals(null)) {
                    etName.setText(address.getLinkman());
                    etPhone.setText(address.getPhoneNumber());
                    parentId = address.getAddress().getParentId();
                    GeoDatabaseManager geoDatabaseManager = GeoDatabaseManager.getInstance(this);
                    // Looks up the Geo row whose id equals the stored parentId; unique returns at
                    // most one match.
                    Geo geo = QueryBuilder.internalCreate(geoDatabaseManager.daoSession.geoDao)
                            .where(GeoDao.Properties.Id.eq(parentId))
                            .build()
                            .unique();
                    //地级市
                    String cityName = geo.getParent().getName();
                    //省
                    String provinceName = geo.getParent().getParent().getName();
                    //县、区
                    String districtName = geo.getName();
                    // Names are joined with no separator in province, city, district order, the
                    // same form the popup writes.
                    String region = provinceName + cityName + districtName;
                    tvRegion.setText(region);
                    tvAddress.setText(address.getAddress().getName());
                    String isHomeAddr = address.getIsHomeAddr();
                    // Only the string "1" checks the box; any other value leaves it unchecked.
                    if (isHomeAddr.equals("1")) {
                        cbAddress.setChecked(true);
                    } else {
                        cbAddress.setChecked(false);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh popup is built on every region tap; its listener fills selectedRegion and
        // parentId, which save reads later.
        AddressSelectPopup addressSelectPopup = new AddressSelectPopup(this);
        addressSelectPopup.listener = (province, city, district) -> {
            //选中的县、区
            selectedRegion = district;
            parentId = selectedRegion.getId();
            tvRegion.setText(province.getName() + city.getName() + selectedRegion.getName());

        };

        // The keyboard is hidden before the popup shows; when no view has focus, a throwaway View
        // supplies the window token.
        View currentFocus = getCurrentFocus();
        View focusView;
        if (null != currentFocus) {
            focusView = currentFocus;
        } else {
            focusView = new View(this);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }

        addressSelectPopup.show(tvRegion);
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse
            response) {
        super.onRequestSucceeded(request, response);
        ToastUtils.showToast(this, "地址上传" + response.getMessage());
        // Add and edit replies are handled the same way here.
        AddressOpRsp rsp = response.parseObject(AddressOpRsp.class);
        Address addressInfo = rsp.getAddresInfo();
        User loginUser = MCYApplication.getInstance().getLoginUser();
        // Replaces the saved user's address with the returned one as JSON. AddressSavedEvent then
        // makes MineAddressActivity reload its list.
        loginUser.setAddress(JSON.toJSONString(addressInfo.getAddress()));
        MCYApplication.getInstance().saveUser(loginUser);
        EventBus.getDefault().post(new AddressSavedEvent());
        finish();
    }
    @OnClick(R.id.cbAddress)
    public void onClick() {
        if (cbAddress.isChecked()) {
            cbAddress.setChecked(true);
        } else {
            cbAddress.setChecked(false);
        }
    }
}
