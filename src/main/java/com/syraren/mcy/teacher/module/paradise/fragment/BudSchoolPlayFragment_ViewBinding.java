/*
 * Connects BudSchoolPlayFragment's annotated fields to the views in its layout and routes six
 * clickable views to its onViewClicked method. The constructor looks up each view by id in the
 * given root, casting where a typed field needs it. It attaches a debouncing click listener to the
 * back, mode, previous, next, playlist and play views, and keeps those six views in its own fields
 * so unbind can detach them. unbind nulls every bound field on the fragment, clears the listeners
 * and drops the target, so it may run only once.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.paradise.view.OpticalDiskView;

public class BudSchoolPlayFragment_ViewBinding implements Unbinder {
  private BudSchoolPlayFragment target;

  private View viewBackIcon;

  private View viewNext;

  private View viewMode;

  private View viewPlay;

  private View viewPrev;

  private View viewMusicList;

  /**
   * The Butterknife lookups throw, naming the field or method, when an id is missing from the
   * layout or the view has the wrong type, so a layout that drops one of these ids fails at bind
   * time.
   */
  public BudSchoolPlayFragment_ViewBinding(final BudSchoolPlayFragment target, View source) {
    this.target = target;

    View view;
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBackGround, "field 'ivBackGround'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", OpticalDiskView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    // ivPlay and ivMode are both fields and click targets, so each view is found once, cast for
    // the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on a control
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'ivMode' and method 'onViewClicked'");
    target.ivMode = Utils.castView(view, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    viewMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back, previous, next and playlist views have no field on the fragment; they are only
    // wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ivBackIcon, "method 'onViewClicked'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "method 'onViewClicked'");
    viewPrev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_list, "method 'onViewClicked'");
    viewMusicList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BudSchoolPlayFragment target = this.target;
    // A second unbind throws instead of silently passing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSongName = null;
    target.ivBackGround = null;
    target.ivPhoto = null;
    target.tvCurrentTime = null;
    target.sbProgress = null;
    target.tvTotalTime = null;
    target.ivPlay = null;
    target.ivMode = null;

    // Removing the listeners stops late clicks from reaching a fragment whose view fields are
    // already null.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewMode.setOnClickListener(null);
    viewMode = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewPrev.setOnClickListener(null);
    viewPrev = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewMusicList.setOnClickListener(null);
    viewMusicList = null;
  }
}
