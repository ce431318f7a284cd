/*
 * Connects ReleaseWorkActivity to its layout. Four fields are filled from views found in the
 * source view. The class row and the subject row each get their own debouncing listener, which
 * passes the clicked view to the activity's onClick, so that method must tell the two rows apart
 * by id. unbind nulls the four fields, detaches both listeners and drops the row references, and
 * it throws IllegalStateException if the binding was already cleared.
 */
package com.syraren.mcy.teacher.module.work.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;
import com.syraren.photomanager.view.UploadGridView;

/**
 * Binds the content, class, picture grid and subject views, and routes the class and subject rows
 * to onClick.
 */
public class ReleaseWorkActivity_ViewBinding implements Unbinder {
  private ReleaseWorkActivity target;

  /**
   * These two references exist only so unbind can remove the listeners again.
   */
  private View classView;
  private View subjectView;

  public ReleaseWorkActivity_ViewBinding(final ReleaseWorkActivity target, View source) {
    this.target = target;

    target.etWorkContent = Utils.findRequiredViewAsType(source, R.id.etWorkContent, "field 'etWorkContent'", EditText.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    // The lookup fails at once if the view is missing or is not an UploadGridView, so the layout
    // must supply exactly this type.
    target.gvPicture = Utils.findRequiredViewAsType(source, R.id.gvPicture, "field 'gvPicture'", UploadGridView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    // One local variable is reused for both rows, and each view is stored in its own field before
    // its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.rlClass, "method 'onClick'");
    classView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSubject, "method 'onClick'");
    subjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind is caught by the null check above.
    this.target = null;

    target.etWorkContent = null;
    target.tvClassName = null;
    target.gvPicture = null;
    target.tvSubject = null;

    classView.setOnClickListener(null);
    classView = null;
    subjectView.setOnClickListener(null);
    subjectView = null;
  }
}
