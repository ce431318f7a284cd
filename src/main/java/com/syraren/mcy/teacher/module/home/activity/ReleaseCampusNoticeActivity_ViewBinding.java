/*
 * Connects ReleaseCampusNoticeActivity's five view fields to their layout views by id, and sends
 * clicks on rlRole to its onClick through a debouncing listener. unbind clears the fields and the
 * listener; a second call throws IllegalStateException.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;
import com.syraren.photomanager.view.UploadGridView;

public class ReleaseCampusNoticeActivity_ViewBinding implements Unbinder {
  private ReleaseCampusNoticeActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View rlRoleView;

  public ReleaseCampusNoticeActivity_ViewBinding(final ReleaseCampusNoticeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or has another type, so the layout
    // must hold all five views.
    target.etTitleContent = Utils.findRequiredViewAsType(source, R.id.etTitleContent, "field 'etTitleContent'", EditText.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    target.etInstructions = Utils.findRequiredViewAsType(source, R.id.etInstructions, "field 'etInstructions'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gvPicture, "field 'gvPicture'", UploadGridView.class);
    view = Utils.findRequiredView(source, R.id.rlRole, "method 'onClick'");
    rlRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseCampusNoticeActivity target = this.target;
    // Clearing target first makes any later call throw here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleContent = null;
    target.tvRole = null;
    target.etInstructions = null;
    target.tvCount = null;
    target.gvPicture = null;

    rlRoleView.setOnClickListener(null);
    rlRoleView = null;
  }
}
