/*
 * Shows this week's campus recipes. onCreate sets up the list and adapter, then posts one
 * /teacher/GetWeekRecipe request. onRequestSucceeded fills the period title and the adapter from
 * the parsed response. Tapping a row opens CampusRecipeCrowdActivity with that row's Recipes
 * object.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.CampusRecipeRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.adapter.CRecipeAdapter;

public class CampusRecipeActivity extends BaseTitleActivity {
    private CRecipeAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView	recyclerView;
    @BindView(R.id.tvPeriod)
    TextView	tvPeriod;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CampusRecipeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_campus_recipe);
        ButterKnife.bind(this);
        setTitleText("本周校园食谱");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new CRecipeAdapter();
        // The adapter is attached before the request is posted, so the response handler always has
        // an adapter to fill.
        this.recyclerView.setAdapter(this.adapter);
        createRequest("/teacher/GetWeekRecipe").post();
        this.adapter.setOnItemClickListener(new RecipeItemClickListener(this));
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // No API check is made here because this class posts only the one request in onCreate.
        // Every success response is parsed as a CampusRecipeRsp.
        CampusRecipeRsp rsp = response.parseObject(CampusRecipeRsp.class);
        this.tvPeriod.setText(rsp.getTitle());
        this.adapter.setNewData(rsp.getRecipes());
    }
}
