/*
 * Shows one week's recipe detail as a list of dates and the meals for the chosen date. The Recipes
 * extra passed by start supplies the title, the recipe id and the dates, and the first date is
 * preselected as useDate. loadDetail posts id and useDate to /teacher/GetWeekRecipeDetail.
 * RecipeDateClickListener changes useDate and dateAdapter's selection before calling loadDetail
 * again, so useDate and dateAdapter are state shared by the two classes.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Recipes;
import com.syraren.mcy.teacher.business.model.rsp.GetWeekRecipeDetailRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.adapter.CWeekAdapter;
import com.syraren.mcy.teacher.module.home.adapter.CampusRecipeAdapter;

public class CampusRecipeCrowdActivity extends BaseTitleActivity {
	private CampusRecipeAdapter	recipeAdapter;
	private String	recipeId;
	/**
	 * Package-private, like dateAdapter, so RecipeDateClickListener can update it. It stays empty
	 * until a date is known, and then the request sends an empty useDate.
	 */
	String	useDate;
	CWeekAdapter	dateAdapter;	
	@BindView(R.id.dateRecyclerView)
	RecyclerView	dateRecyclerView;
	@BindView(R.id.recipeRecyclerView)
	RecyclerView	recipeRecyclerView;

	public static void start(Context context, Recipes recipes) {
		Intent intent = new Intent(context, CampusRecipeCrowdActivity.class);
		intent.putExtra("recipes", recipes);
		context.startActivity(intent);
	}

	public CampusRecipeCrowdActivity() {
		this.useDate = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus_recipe_crowd);
		ButterKnife.bind(this);
		Recipes recipes = (Recipes) getIntent().getSerializableExtra("recipes");
		if (recipes != null) {
			// With an empty date list useDate stays empty, and the first detail request carries no
			// date.
			if (recipes.getReciepDates().size() > 0) {
				this.useDate = recipes.getReciepDates().get(0).getDate();
			}
			setTitleText(recipes.getTitle());
			this.recipeId = recipes.getId();
		}
		this.dateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		this.recipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		this.recipeAdapter = new CampusRecipeAdapter();
		this.recipeRecyclerView.setAdapter(this.recipeAdapter);
		this.dateAdapter = new CWeekAdapter(recipes.getReciepDates());
		this.dateRecyclerView.setAdapter(this.dateAdapter);
		this.dateAdapter.setOnItemClickListener(new RecipeDateClickListener(this));
		// Loads the first date's meals at once. Later loads come from date taps.
		loadDetail();
	}

	/**
	 * Reads recipeId and useDate at call time, so callers must set useDate before calling.
	 */
	final void loadDetail() {
		HttpRequest request = createRequest("/teacher/GetWeekRecipeDetail");
		request.addParam("id", this.recipeId);
		request.addParam("useDate", this.useDate);
		request.post();
	}

	@Override
	protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
		super.onRequestSucceeded(request, response);
		// Only detail responses fill the meal list. Other success responses get just the base
		// handling.
		if (response.matchAPI("/teacher/GetWeekRecipeDetail", "post")) {
			this.recipeAdapter.setNewData(response.parseObject(GetWeekRecipeDetailRsp.class).getMeal());
		}
	}
}
