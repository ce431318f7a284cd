/*
 * Lists encyclopedia entries for one title code, 20 per page, in a pull-to-refresh layout, and
 * opens a tapped entry in CommonWebViewActivity. onCreate reads the code from the "TITLE_CODE"
 * argument. onViewCreated wires the click listener and triggers the first load. loadPage and
 * onRequestSucceeded then fetch each page and fill the list. The detail URL is built from the
 * entry id, title code, title, device id and the stored token.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.DeviceInfo;
import com.syraren.common.util.JwtStorage;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;
import com.syraren.mcy.teacher.business.model.rsp.ParadiseFoodEduListRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListFragment;
import com.syraren.mcy.teacher.module.paradise.activity.CommonWebViewActivity;
import com.syraren.mcy.teacher.module.paradise.adapter.CommonFoodNutritionAdapter;

public final class FoodEduTitleFragment extends BaseListFragment {

    /**
     * This field is read by both loadPage and the detail URL, so one value drives the list query
     * and the web page.
     */
    int titleCode;
    public static FoodEduTitleFragment newInstance(int titleCode) {
        FoodEduTitleFragment fragment = new FoodEduTitleFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putInt("TITLE_CODE", titleCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If the key is missing, the code falls back to 11. Without any arguments, titleCode
            // stays 0.
            titleCode = args.getInt("TITLE_CODE", 11);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PubDeInfo pubDeInfo = (PubDeInfo) FoodEduTitleFragment.this.adapter.getData().get(position);
                PubDeInfo.PubDeInfoBean detail = pubDeInfo.getPubDeInfo();
                String jwtToken = JwtStorage.getJwt(context);
                StringBuilder builder = new StringBuilder("https://mobile.example/webapp-v22/module");
                builder.append("/springParkListDetail.html");
                // Uri.encode escapes the id and title, so characters such as "&" or spaces cannot
                // end the query parameter early.
                builder.append("?infoId=").append(Uri.encode(detail.getInfoId()));
                builder.append("&titleCode=").append(titleCode);
                builder.append("&title=").append(Uri.encode(detail.getInfoTitle()));
                builder.append("&udid=").append(DeviceInfo.getDeviceId(context));
                // The token is cut after its first space, e.g. "Bearer abc" gives "abc". With no
                // space, indexOf is -1 and the full token is used.
                String jwt = jwtToken.substring(jwtToken.indexOf(" ") + 1, jwtToken.length());
                builder.append("&jwt=").append(Uri.encode(jwt));
                // Only the URL and title are passed here, with no icon path or description.
                CommonWebViewActivity.start(context, builder.toString(), detail.getInfoTitle());
            }
        });
        // The load starts after the listener is set, so the first page of rows is already
        // clickable.
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_pull_to_refresh;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CommonFoodNutritionAdapter();
    }

    @Override
    protected void loadPage(int pageNum) {
        // This path must match getApiName, which returns the same string.
        HttpRequest request = createRequest("/teacher/CyclopediaList");
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize",20);
        request.addParam("titleCode", titleCode);
        request.execute("post");
    }

    @Override
    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        ParadiseFoodEduListRsp rsp = response.parseObject(ParadiseFoodEduListRsp.class);
        setListData(rsp.getCyclopedias());
    }

    @Override
    protected String getApiName() {
        return "/teacher/CyclopediaList";
    }
}
