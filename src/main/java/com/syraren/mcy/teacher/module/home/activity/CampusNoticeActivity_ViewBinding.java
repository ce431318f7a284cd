/*
 * Binds the recyclerView field of a CampusNoticeActivity by id, as ButterKnife.bind does in
 * onCreate, and requires that view to be a RecyclerView. unbind nulls the field and the stored
 * target.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class CampusNoticeActivity_ViewBinding implements Unbinder {
	private CampusNoticeActivity target;

	public CampusNoticeActivity_ViewBinding(CampusNoticeActivity campusNoticeActivity, View view) {
		this.target = campusNoticeActivity;
		campusNoticeActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CampusNoticeActivity campusNoticeActivity = this.target;
		if (campusNoticeActivity == null) {
			// A second unbind call fails here because the first one set target to null.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		campusNoticeActivity.recyclerView = null;
	}
}
