/*
 * Builds the paradise home page: one vertical list of cyclopedia articles whose adapter carries
 * three header views. Those headers are an auto-scrolling advertisement banner, a four-column icon
 * grid and a recommendation title. Advertisements and the article list are requested when the view
 * is created, and the icon list only the first time the fragment is shown; all replies come back
 * through onRequestSucceeded, which routes them by API path. Taps on articles or on web-type icons
 * open CommonWebViewActivity with the device id and the token from JwtStorage in the query.
 * Scrolling fades the title bar in, and a WebPageClosedEvent reloads the article list.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.DeviceInfo;
import com.syraren.common.util.DisplayUtils;
import com.syraren.common.util.JwtStorage;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.paradise.Advertisements;
import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;
import com.syraren.mcy.teacher.business.model.rsp.AdvertisementRsp;
import com.syraren.mcy.teacher.business.model.rsp.ParadiseFoodEduListRsp;
import com.syraren.mcy.teacher.business.model.rsp.ParadiseRsp;
import com.syraren.mcy.teacher.module.common.base.BaseFragment;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.paradise.activity.BudSchoolActivity;
import com.syraren.mcy.teacher.module.paradise.activity.CommonWebViewActivity;
import com.syraren.mcy.teacher.module.paradise.activity.ParadiseViewPageActivity;
import com.syraren.mcy.teacher.module.paradise.adapter.AdBannerPagerAdapter;
import com.syraren.mcy.teacher.module.paradise.adapter.CommonFoodNutritionAdapter;
import com.syraren.mcy.teacher.module.paradise.adapter.ParadiseAdapter;
import com.syraren.mcy.teacher.module.paradise.util.WebPageClosedEvent;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParadiseFragment extends BaseFragment {
    @BindView(R.id.pageTitleBar)
    CommonTitleBar pageTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerView headerRecyclerView;

    CommonFoodNutritionAdapter foodAdapter;
    private ParadiseAdapter iconAdapter;
    private boolean hasLoadedIcons = false;
    private UltraViewPager bannerPager;
    private AdBannerPagerAdapter adAdapter;
    /**
     * Running alpha of the title bar, built up from scroll deltas in onScrolled; starts at 0.
     */
    float titleBarAlpha;
    /**
     * Banner height is 30/75 of the screen width, e.g. a 1080 px wide screen gives 432 px.
     */
    private int bannerHeight = DisplayUtils.getScreenWidth(MCYApplication.getInstance()) * 30 / 75;

    @Override
    protected int getLayoutId() {
        return R.layout.paradise_fragment;
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroyView; onMessageEvent needs this registration to
        // receive events.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        foodAdapter = new CommonFoodNutritionAdapter();
        foodAdapter.bindToRecyclerView(recyclerView);
        foodAdapter.setEmptyView(R.layout.view_empty);
        foodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PubDeInfo pubDeInfo = foodAdapter.getData().get(position);
                PubDeInfo.PubDeInfoBean pubDeInfoBean = pubDeInfo.getPubDeInfo();

                String jwtToken = JwtStorage.getJwt(context);
                StringBuilder urlBuilder = new StringBuilder("https://portal.example/webapp-v22/module");
                urlBuilder.append("/springParkListDetail.html");
                // Id and title are URI-encoded because they can hold spaces or non-ASCII text; the
                // device id is appended as is.
                urlBuilder.append("?infoId=").append(Uri.encode(pubDeInfoBean.getInfoId()));
                urlBuilder.append("&titleCode=11");
                urlBuilder.append("&title=").append(Uri.encode(pubDeInfoBean.getInfoTitle()));
                urlBuilder.append("&udid=").append(DeviceInfo.getDeviceId(context));
                // Keeps the text after the first space, e.g. "Bearer abc" gives "abc"; with no
                // space, indexOf returns -1 and the whole token is kept.
                final String jwt = jwtToken.substring(jwtToken.indexOf(" ") + 1, jwtToken.length());
                urlBuilder.append("&jwt=").append(Uri.encode(jwt));
                CommonWebViewActivity.start(
                        context, urlBuilder.toString(),
                        pubDeInfoBean.getInfoTitle(),
                        pubDeInfoBean.getIcoPath(),
                        pubDeInfoBean.getInfoDesc());
            }
        });
        // Scroll distance over which the title bar goes from transparent to opaque, e.g. a 432 px
        // banner minus a 144 px title bar gives 288 px, so scrolling 144 px down adds 0.5 alpha.
        float alphaRange = bannerHeight - context.getResources().getDimension(R.dimen.title_bar_height);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive scrolling down and negative scrolling up, so the sum follows the
                // list's offset from the top; the bar takes taps only from 0.9 up, so it does not
                // catch them while nearly invisible.
                titleBarAlpha += dy / alphaRange;
                pageTitleBar.setAlpha(titleBarAlpha);
                if (titleBarAlpha >= 0.9) {
                    pageTitleBar.setClickable(true);
                } else {
                    pageTitleBar.setClickable(false);
                }
            }
        });
        //初始化广告栏
        bannerPager = new UltraViewPager(context);
        bannerPager.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
        bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        adAdapter = new AdBannerPagerAdapter();
        bannerPager.setAdapter(adAdapter);
        bannerPager.initIndicator();
        // 初始化indicator
        bannerPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.parseColor("#32d289"))
                .setNormalColor(Color.parseColor("#CCFFFFFF"))
                .setRadius(DisplayUtils.dip2px(context, 5))
                .setMargin(0, 0, DisplayUtils.dip2px(context, 10), DisplayUtils.dip2px(context, 10))
                .setIndicatorPadding(DisplayUtils.dip2px(context, 5));
        bannerPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        bannerPager.getIndicator().build();
        // Looping starts off and is turned on in onRequestSucceeded only when more than one ad
        // arrives; auto scroll steps every 2000 ms.
        bannerPager.setInfiniteLoop(false);
        bannerPager.setAutoScroll(2000);

        // Header order follows the addHeaderView calls: banner, then the icon grid, then the title
        // view added below.
        foodAdapter.addHeaderView(bannerPager);
        headerRecyclerView = new RecyclerView(context);
        headerRecyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        iconAdapter = new ParadiseAdapter();
        headerRecyclerView.setAdapter(iconAdapter);
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParadiseRsp.IconsBean bean = iconAdapter.getItem(position);
                // Codes 20, 10 and 30 open native screens; any other code opens the icon's htmlurl
                // in a web view with udid and jwt appended as a new query string.
                switch (bean.getCode()) {
                    case 20:
                        BudSchoolActivity.start(context);
                        break;
                    case 10:
                    case 30:
                        ParadiseViewPageActivity.start(context, bean.getName(), bean.getCode());
                        break;
                    default:
                        String jwtToken = JwtStorage.getJwt(context);
                        final String jwt = jwtToken.substring(jwtToken.indexOf(" ") + 1, jwtToken.length());
                        CommonWebViewActivity.start(context,
                                bean.getHtmlurl() + "?udid=" + DeviceInfo.getDeviceId(context) + "&jwt=" + jwt,
                                bean.getName()
                        );
                        break;
                }
            }
        });

        View view = View.inflate(context, R.layout.layout_paradise_recommend_title, null);
        foodAdapter.addHeaderView(headerRecyclerView);
        foodAdapter.addHeaderView(view);
        // Keeps the headers visible when the article list is empty, so the banner and icons still
        // show alongside view_empty.
        foodAdapter.setHeaderAndEmpty(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ads and the first article page load at view creation; icons wait for onHiddenChanged.
        HttpRequest request = createRequest("/common/Advertisement");
        request.addParam("adNavigationId", 2);
        request.execute("post");
        loadCyclopedias();
    }

    private void loadCyclopedias() {
        HttpRequest request = createRequest("/teacher/CyclopediaList");
        request.addParam("pageNum", 1);//页码
        request.addParam("pageSize", 20);//每页条数
        request.addParam("titleCode", 11);
        request.execute("post");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // load the icons once, the first time the fragment is shown
        if (!hidden && !hasLoadedIcons) {
            HttpRequest request = createRequest("/teacher/Paradise");
            request.post();
        }
    }

    @Override
    protected void goBack() {

    }

    @Override
    protected void onRequestSucceeded(HttpRequest request, SWTResponse rsp) {
        super.onRequestSucceeded(request, rsp);
        // Replies are told apart by path and method; a reply matching none of them gets only the
        // base handling.
        if (rsp.matchAPI("/teacher/Paradise", "post")) {
            hasLoadedIcons = true;
            ParadiseRsp paradiseRsp = rsp.parseObject(ParadiseRsp.class);
            List<ParadiseRsp.IconsBean> data = paradiseRsp.getIcons();
            iconAdapter.setNewData(data);
        } else if (rsp.matchAPI("/teacher/CyclopediaList", "post")) {
            ParadiseFoodEduListRsp foodEduListRsp = rsp.parseObject(ParadiseFoodEduListRsp.class);
            List<PubDeInfo> cyclopedias = foodEduListRsp.getCyclopedias();
            foodAdapter.setNewData(cyclopedias);
        } else if (rsp.matchAPI("/common/Advertisement", "post")) {
            AdvertisementRsp adRsp = rsp.parseObject(AdvertisementRsp.class);
            List<Advertisements> data = adRsp.getAdvertisements();
            // Infinite looping is enabled only with two or more ads; with fewer the pager does not
            // wrap.
            if (data.size() > 1) {
                bannerPager.setInfiniteLoop(true);
            } else {
                bannerPager.setInfiniteLoop(false);
            }
            // The ad list is replaced directly on the adapter, then the inner ViewPager's adapter
            // is notified so the pages are rebuilt.
            adAdapter.ads = data;
            bannerPager.getViewPager().getAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebPageClosedEvent event) {
        loadCyclopedias();
    }

}
