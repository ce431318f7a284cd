/*
 * Links the order detail activity's text views and picture view to the inflated layout. Binding
 * fails if any required view is missing or of another type, and unbind clears those fields.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;

public class OrderParticularsActivity_ViewBinding implements Unbinder {
  private OrderParticularsActivity target;

  public OrderParticularsActivity_ViewBinding(OrderParticularsActivity target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    // The picture is looked up as SWTImageView, so the layout must use that view type for this id.
    target.imgCommodityPicture = Utils.findRequiredViewAsType(source, R.id.imgCommodityPicture, "field 'imgCommodityPicture'", SWTImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityName, "field 'tvCommodityName'", TextView.class);
    target.tvPayBud = Utils.findRequiredViewAsType(source, R.id.tvPayBud, "field 'tvPayBud'", TextView.class);
    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tvNameAndPhone, "field 'tvNameAndPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderParticularsActivity target = this.target;
    // Unbinding twice fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvOrderNo = null;
    target.tvOrderDate = null;
    target.imgCommodityPicture = null;
    target.tvCommodityName = null;
    target.tvPayBud = null;
    target.tvNameAndPhone = null;
    target.tvAddress = null;
  }
}
