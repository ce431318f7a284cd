/*
 * Shows the teacher's spring-bud growth centre. Each time the screen resumes it posts
 * /teacher/UserCenter, and onRequestSucceeded parses the reply into BudCenterRsp. It then fills in
 * the level, tree image, name, experience bar and bud count, and either lists the exchangeable
 * commodities or shows the hint text when there are none. Tapping a commodity opens
 * CommodityExchangeActivity with that item's id under the "code" extra, and the five areas routed
 * through onClick open the detail, exchange, sign-in calendar, task and rule pages. ButterKnife
 * binds the views in onCreate, before any response can arrive.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.SpringBud;
import com.syraren.mcy.teacher.business.model.rsp.BudCenterRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.home.activity.BudDetailActivity;
import com.syraren.mcy.teacher.module.home.activity.BudExchangeActivity;
import com.syraren.mcy.teacher.module.home.activity.BudRuleActivity;
import com.syraren.mcy.teacher.module.home.activity.BudTaskActivity;
import com.syraren.mcy.teacher.module.home.activity.CommodityExchangeActivity;
import com.syraren.mcy.teacher.module.home.activity.SignCalendarActivity;
import com.syraren.mcy.teacher.module.mine.adapter.CommodityExchangeAdapter;

/**
 * @description 春芽成长中心
 */

public class BudGrowthActivity extends BaseTitleActivity {

    @BindView(R.id.tvBudNum)
    TextView tvBudNum;
    @BindView(R.id.ivLogo)
    SWTImageView ivLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBudCount)
    TextView tvBudCount;
    @BindView(R.id.pbBud)
    ProgressBar pbBud;
    @BindView(R.id.tvLevelCount)
    TextView tvLevelCount;
    @BindView(R.id.tvBudHint)
    TextView tvBudHint;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts the page from any Context with no extras, because all of its content is fetched on
     * resume.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BudGrowthActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_bud_growth);
        ButterKnife.bind(this);

        setTitleText("春芽成长中心");

        // The layout manager is set once here, while the adapter is replaced on every successful
        // response.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Posting here rather than in onCreate refetches the data each time the page comes back to
        // the front, including returns from the pages opened below.
        createRequest("/teacher/UserCenter").post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest req, SWTResponse rsp) {
        super.onRequestSucceeded(req, rsp);

        // The bud block and the commodity list are handled independently, so a reply with no bud
        // info still updates the list.
        final BudCenterRsp centerRsp = JSON.parseObject(rsp.getData(), BudCenterRsp.class);
        if (centerRsp.getBinf() != null ) {
            SpringBud bud = centerRsp.getBinf();
            tvLevelCount.setText(bud.getLevel() + "");
            // Levels map to six tree images in bands of five, starting at 0–5; for example level
            // 12 falls in 11–15 and shows grade3. A level below 0 or above 30 matches no branch,
            // so the current background stays.
            if (bud.getLevel() <=5 && bud.getLevel() >=0){
                ivLogo.setBackgroundResource(R.drawable.mine_bud_tree_grade1);
            }else if (bud.getLevel() >=6 && bud.getLevel() <=10){
                ivLogo.setBackgroundResource(R.drawable.mine_bud_tree_grade2);
            }else if (bud.getLevel() >=11 && bud.getLevel() <=15){
                ivLogo.setBackgroundResource(R.drawable.mine_bud_tree_grade3);
            }else if (bud.getLevel() >=16 && bud.getLevel() <=20){
                ivLogo.setBackgroundResource(R.drawable.mine_bud_tree_grade4);
            }else if (bud.getLevel() >=21 && bud.getLevel() <=25){
                ivLogo.setBackgroundResource(R.drawable.mine_bud_tree_grade5);
            }else if (bud.getLevel() >=26 && bud.getLevel() <=30){
                ivLogo.setBackgroundResource(R.drawable.mine_bud_tree_grade6);
            }
            // emptyIfNull makes a null nickname count as empty, so in either case the name view
            // keeps its current text.
            if (TimeTextUtils.emptyIfNull(centerRsp.getNickName()).length() != 0) {
                tvName.setText(centerRsp.getNickName());
            }
            // Shown as current/total, e.g. 40/100, the same two values that drive the progress bar
            // below.
            tvBudCount.setText(bud.getCurExp() + "/" + bud.getTotalExp());
            tvBudNum.setText(bud.getCurSpringBuds());
            // max first, otherwise the progress is clamped to the previous max
            pbBud.setMax(bud.getTotalExp());
            pbBud.setProgress(bud.getCurExp());
        }

        // A null or empty list shows the hint and hides the list; the two views are always set as
        // a pair, so exactly one of them is visible.
        if (centerRsp.getCommodityList() == null || centerRsp.getCommodityList().size() == 0) {
            tvBudHint.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvBudHint.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter is built for each response, so each reload replaces the list rather
            // than appending to it.
            CommodityExchangeAdapter adapter = new CommodityExchangeAdapter(centerRsp.getCommodityList());
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the same list handed to the adapter, captured through
                    // the final centerRsp.
                    String code = centerRsp.getCommodityList().get(position).getId();
                    Intent intent = new Intent(BudGrowthActivity.this, CommodityExchangeActivity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                }
            });
        }
    }


    /**
     * Both bud pages receive whatever text tvBudNum shows at the time of the click. That is the
     * value set by the last response, or the layout's initial text if no response has arrived yet.
     */
    @OnClick({R.id.llyBudExchange, R.id.llGreenShoots, R.id.tvSignCalendar, R.id.tvTask, R.id.llProgress})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llyBudExchange:
                BudDetailActivity.start(this, tvBudNum.getText().toString());
                break;
            case R.id.llGreenShoots:
                BudExchangeActivity.start(this, tvBudNum.getText().toString());
                break;

            case R.id.tvSignCalendar:
                SignCalendarActivity.start(this);
                break;

            case R.id.tvTask:
                BudTaskActivity.start(this);
                break;

            case R.id.llProgress:
                BudRuleActivity.start(this);
                break;

            default:
                break;
        }
    }
}
