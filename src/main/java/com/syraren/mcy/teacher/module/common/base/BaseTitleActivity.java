/*
 * Base activity that wraps a screen in the common title bar, adds a centred progress spinner and
 * turns network callbacks into UI feedback. onCreate replaces the window content with a
 * LinearLayout that holds the nav-bar layout. setContentView(int) then inflates the subclass
 * layout into that layout's layout_content frame. The spinner shows when a request starts and
 * hides on success or failure; failures also show a toast, and error code 3010 logs the user out.
 * Subclasses react through onResponse, the SWTResponse onError, onRightClick and onHelpClick.
 */
package com.syraren.mcy.teacher.module.common.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

public class BaseTitleActivity extends com.syraren.common.base.BaseActivity {
  private MCYApplication app;
  public CommonTitleBar titleBar;
  private LinearLayout contentLayout;
  private ProgressBar progressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    app = MCYApplication.getInstance();

    // new root view
    ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
    // Clearing android.R.id.content removes whatever the base class put there, so only the
    // title-bar wrapper remains.
    root.removeAllViews();

    contentLayout = new LinearLayout(this);

    root.addView(contentLayout);

    // load nav bar
    LayoutInflater.from(this).inflate(R.layout.common_activity_nav_bar, contentLayout, true);

    // The title bar is looked up in the window, so the nav-bar layout must contain commonTitleBar.
    // The three listeners send back, confirm and help clicks to goBack, onRightClick and
    // onHelpClick.
    titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);

    titleBar.onBackClickListener = new TitleLeftListener(this);
    titleBar.onConfirmListener = new TitleRightListener(this);
    titleBar.onHelpClickListener = new TitleHelpListener(this);
  }

  /** {@inheritDoc} */
  @Override
  public void setContentView(int layoutResID) {
    // Relies on onCreate having built contentLayout and the nav-bar frame. contentLayout is passed
    // only for layout params (attach false), and the view is then added to layout_content.
    View contentView = LayoutInflater.from(this).inflate(layoutResID, contentLayout, false);
    FrameLayout flContent = (FrameLayout) findViewById(R.id.layout_content);
    flContent.addView(contentView);

    // The spinner is added last so it draws above the content; it stays GONE until onStart.
    progressBar = new ProgressBar(this);
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    progressBar.setLayoutParams(layoutParams);
    progressBar.setVisibility(View.GONE);
    flContent.addView(progressBar);
  }

  /** {@inheritDoc} */
  @Override
  public void onError(HttpRequest request, Exception error) {
    super.onError(request, error);
    // The null check covers requests made before setContentView(int) has created the spinner.
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    ToastUtils.showToast(this, "网络异常，请稍候再试!");
  }

  /** {@inheritDoc} */
  @Override
  public void onStart(HttpRequest request) {
    super.onStart(request);
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }



  /** {@inheritDoc} */
  @Override
  public void onRequestFailed(HttpRequest request, SWTResponse error) {
    super.onRequestFailed(request, error);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    ToastUtils.showToast(this, error.getMessage());
    // When the server returns error code 3010, the application logs out after the toast.
    if (error.getError() == 3010) {
      MCYApplication.getInstance().logout();
    }
    // The argument is an SWTResponse, so Java picks the onError hook overload, not the Exception
    // handler above; no network-error toast is added.
    onError(request, error);
  }

  /** {@inheritDoc} */
  @Override
  protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
    super.onRequestSucceeded(request, response);
    onResponse(request, response);
  }

  /** Hook for a successful response (status 200), called from onRequestSucceeded. */
  protected void onResponse(HttpRequest request, SWTResponse response) {}

  /** Hook for a failed response, called at the end of onRequestFailed. */
  public void onError(HttpRequest request, SWTResponse response) {}

  /** {@inheritDoc} */
  @Override
  public final void onSuccess(HttpRequest request, String result) {
    // This method is final, so subclasses cannot change it; they react to results through
    // onResponse instead.
    super.onSuccess(request, result);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  protected void onRightClick() {}

  protected void onHelpClick() {

  }

  protected void goBack() {
    onBackPressed();
  }

  /** {@inheritDoc} */
  @Override
  public void setContentView(View view) {
    // This replaces the whole wrapper, title bar included, with the given view. No nav bar or new
    // spinner is added, unlike setContentView(int).
    contentLayout.removeAllViews();
    contentLayout.addView(view);
  }

  /** {@inheritDoc} */
  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
    // title must not be null, since toString() is called on it. setTitleText below updates only
    // the bar, not the window title.
    titleBar.setCenterText(title.toString());
  }

  public final void setTitleText(String text) {
    titleBar.setCenterText(text);
  }
}
