/*
 * Connects CommodityExchangeActivity's annotated view fields to views under the given root, and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * fails with the quoted field description when a view is missing or of the wrong type. unbind
 * drops the target before nulling the eight fields, so a second call throws IllegalStateException.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;

public class CommodityExchangeActivity_ViewBinding implements Unbinder {
  private CommodityExchangeActivity target;

  /**
   * Every lookup runs against source, the root given to ButterKnife.bind, so all eight ids must
   * exist in the layout set before binding.
   */
  public CommodityExchangeActivity_ViewBinding(CommodityExchangeActivity target, View source) {
    this.target = target;

    target.imgPicture1 = Utils.findRequiredViewAsType(source, R.id.imgPicture1, "field 'imgPicture1'", SWTImageView.class);
    target.tvMerchandiseName = Utils.findRequiredViewAsType(source, R.id.tvMerchandiseName, "field 'tvMerchandiseName'", TextView.class);
    target.tvBudCount = Utils.findRequiredViewAsType(source, R.id.tvBudCount, "field 'tvBudCount'", TextView.class);
    target.tvProductsParameter = Utils.findRequiredViewAsType(source, R.id.tvProductsParameter, "field 'tvProductsParameter'", TextView.class);
    target.tvCurrentCount = Utils.findRequiredViewAsType(source, R.id.tvCurrentCount, "field 'tvCurrentCount'", TextView.class);
    target.btnExchange = Utils.findRequiredViewAsType(source, R.id.btnExchange, "field 'btnExchange'", Button.class);
    target.rlBud = Utils.findRequiredViewAsType(source, R.id.rlBud, "field 'rlBud'", RelativeLayout.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommodityExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPicture1 = null;
    target.tvMerchandiseName = null;
    target.tvBudCount = null;
    target.tvProductsParameter = null;
    target.tvCurrentCount = null;
    target.btnExchange = null;
    target.rlBud = null;
    target.photoRecyclerView = null;
  }
}
