/*
 * Binds PlayListFragment's views. It looks up the required RecyclerView and wires the backdrop and
 * close views to onViewClicked through debouncing listeners. The two views are kept in fields so
 * that unbind can detach their listeners. unbind clears the target's view field and the listeners,
 * and it may run only once.
 */
package com.syraren.mcy.teacher.module.paradise.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class PlayListFragment_ViewBinding implements Unbinder {
  private PlayListFragment target;

  private View viewPlaceView;
  private View tvCloseView;

  public PlayListFragment_ViewBinding(final PlayListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws an IllegalStateException whose message includes the field description,
    // instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.viewPlace, "method 'onViewClicked'");
    viewPlaceView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The listeners are removed so the views no longer call back into the fragment after unbind.
    viewPlaceView.setOnClickListener(null);
    viewPlaceView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
