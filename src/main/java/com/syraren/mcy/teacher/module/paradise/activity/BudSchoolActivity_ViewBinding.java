/*
 * Binds BudSchoolActivity to its layout. The constructor fills the pager, disc image, title,
 * subtitle and tab fields. For the play button and the play bar, it both fills the field and
 * attaches a click listener that forwards to onClick. These two clickable views are also kept in
 * their own fields, so unbind can detach their listeners after clearing every activity field.
 */
package com.syraren.mcy.teacher.module.paradise.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.paradise.view.OpticalDiskView;

public class BudSchoolActivity_ViewBinding implements Unbinder {
  private BudSchoolActivity target;

  private View playButtonView;

  private View playLayoutView;

  public BudSchoolActivity_ViewBinding(final BudSchoolActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", OpticalDiskView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    View view;
    // The play button is looked up once for both uses and then cast to ImageView. The lookup
    // throws if the id is missing, and the cast throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    playButtonView = view;
    // Repeat clicks that arrive before the previous one has been handled are filtered out before
    // onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPlayLayout, "field 'llPlayLayout' and method 'onClick'");
    target.llPlayLayout = Utils.castView(view, R.id.llPlayLayout, "field 'llPlayLayout'", LinearLayout.class);
    playLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    BudSchoolActivity target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnPlay = null;
    target.llPlayLayout = null;
    target.tabLayout = null;

    playButtonView.setOnClickListener(null);
    playButtonView = null;
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
  }
}
