/*
 * Binds the tvPeriod and recyclerView fields of a CampusRecipeActivity by id, failing if either
 * view is missing or of the wrong type, and clears both in unbind. The target reference acts as
 * the bound flag: once unbind nulls it, a further call throws IllegalStateException.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class CampusRecipeActivity_ViewBinding implements Unbinder {
	private CampusRecipeActivity target;

	public CampusRecipeActivity_ViewBinding(CampusRecipeActivity campusRecipeActivity, View view) {
		this.target = campusRecipeActivity;
		// The string names the field in the error raised when the id is not found in the view.
		campusRecipeActivity.tvPeriod = Utils.findRequiredViewAsType(view, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
		campusRecipeActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CampusRecipeActivity campusRecipeActivity = this.target;
		if (campusRecipeActivity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		campusRecipeActivity.tvPeriod = null;
		campusRecipeActivity.recyclerView = null;
	}
}
