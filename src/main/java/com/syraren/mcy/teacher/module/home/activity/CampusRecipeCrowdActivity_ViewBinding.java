/*
 * Binds the dateRecyclerView and recipeRecyclerView fields of a CampusRecipeCrowdActivity by id,
 * requiring each to be a RecyclerView, and clears both on unbind. The ids are looked up in the
 * given view, so the content view must already be set. unbind may run only once, because the
 * nulled target makes a second call throw.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class CampusRecipeCrowdActivity_ViewBinding implements Unbinder {
	private CampusRecipeCrowdActivity target;

	public CampusRecipeCrowdActivity_ViewBinding(CampusRecipeCrowdActivity campusRecipeCrowdActivity, View view) {
		this.target = campusRecipeCrowdActivity;
		campusRecipeCrowdActivity.dateRecyclerView = Utils.findRequiredViewAsType(view, R.id.dateRecyclerView, "field 'dateRecyclerView'", RecyclerView.class);
		campusRecipeCrowdActivity.recipeRecyclerView = Utils.findRequiredViewAsType(view, R.id.recipeRecyclerView, "field 'recipeRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CampusRecipeCrowdActivity campusRecipeCrowdActivity = this.target;
		if (campusRecipeCrowdActivity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		campusRecipeCrowdActivity.dateRecyclerView = null;
		campusRecipeCrowdActivity.recipeRecyclerView = null;
	}
}
