/*
 * Connects PersonalitySignatureActivity's signature EditText and its ImageView to layout ids, and
 * sets both back to null in unbind. Either lookup throws if its id is missing from the layout.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syraren.mcy.teacher.R;

public class PersonalitySignatureActivity_ViewBinding implements Unbinder {
  private PersonalitySignatureActivity target;

  public PersonalitySignatureActivity_ViewBinding(PersonalitySignatureActivity target,
      View source) {
    this.target = target;

    target.etSignature = Utils.findRequiredViewAsType(source, R.id.etSignature, "field 'etSignature'", EditText.class);
    target.imgSignature = Utils.findRequiredViewAsType(source, R.id.imgSignature, "field 'imgSignature'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalitySignatureActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSignature = null;
    target.imgSignature = null;
  }
}
