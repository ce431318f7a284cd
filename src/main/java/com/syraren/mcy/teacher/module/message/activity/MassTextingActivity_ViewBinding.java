/*
 * Connects MassTextingActivity's six view fields to the inflated layout by id, casting each view
 * to its field type. The more icon and the send button get debouncing click listeners that both
 * call target.onClick, which switches on the view id. unbind clears every field and both listeners
 * and can run only once.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.message.view.MessageListView;
import com.syraren.mcy.teacher.R;

public class MassTextingActivity_ViewBinding implements Unbinder {
  private MassTextingActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewImgThree;

  private View viewTvSend;

  public MassTextingActivity_ViewBinding(final MassTextingActivity target, View source) {
    this.target = target;

    View view;
    target.rvPortrait = Utils.findRequiredViewAsType(source, R.id.rvPortrait, "field 'rvPortrait'", RecyclerView.class);
    // The view is found first and cast afterwards, so the same reference serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.imgThree, "field 'imgThree' and method 'onClick'");
    target.imgThree = Utils.castView(view, R.id.imgThree, "field 'imgThree'", ImageView.class);
    viewImgThree = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from starting the
    // chat screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvChatItem = Utils.findRequiredViewAsType(source, R.id.rvChatItem, "field 'rvChatItem'", MessageListView.class);
    target.etChat = Utils.findRequiredViewAsType(source, R.id.etChat, "field 'etChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // The same guard on the send button keeps one tap from posting the message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MassTextingActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPortrait = null;
    target.imgThree = null;
    target.rvChatItem = null;
    target.etChat = null;
    target.tvSend = null;
    target.llBottom = null;

    // Listeners are removed after the fields are cleared; the saved views stay reachable through
    // these fields.
    viewImgThree.setOnClickListener(null);
    viewImgThree = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
