/*
 * Fragment counterpart of BaseTitleActivity. onCreateView inflates the nav-bar layout, hides its
 * title bar, and puts the subclass layout plus a hidden centred spinner into its layout_content
 * frame. Network callbacks show the spinner on start and hide it on success or failure. Failures
 * also toast the server message and log out on error 3010. Back, confirm and help clicks on the
 * title bar reach goBack, onRightClick and onHelpClick, which subclasses may override.
 */
package com.syraren.mcy.teacher.module.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;

public abstract class BaseTitleFragment extends com.syraren.common.base.BaseFragment {

  private MCYApplication app;
  public CommonTitleBar titleBar;
  private FrameLayout contentLayout;

  private ProgressBar progressBar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    app = MCYApplication.getInstance();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // new root view
    View view = inflater.inflate(R.layout.common_activity_nav_bar, container, false);

    contentLayout = (FrameLayout) view.findViewById(R.id.layout_content);
    titleBar = (CommonTitleBar) view.findViewById(R.id.commonTitleBar);
    // The title bar is hidden by default; titleBar is public, so a subclass can show it after
    // onCreateView.
    titleBar.setVisibility(View.GONE);

    titleBar.onBackClickListener = new CommonTitleBar.OnBackClickListener() {
      @Override
      public void onBackClick() {
        goBack();
      }
    };

    int contentId = getLayoutId();
    View contentView = null;
    try {
      // The layout is inflated with no parent, so its root's own layout attributes are dropped.
      // addView then gives it the FrameLayout default of match_parent in both directions.
      contentView = LayoutInflater.from(getActivity()).inflate(contentId, null);
    } catch (InflateException e) {
      // ignore layouts that fail to inflate
    }
    // If inflation failed, only the empty nav-bar frame is shown and progressBar stays null, so
    // every spinner update in the network callbacks is skipped.
    if (contentView != null) {
      contentLayout.addView(contentView);

      progressBar = new ProgressBar(getContext());
      FrameLayout.LayoutParams layoutParams =
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
              FrameLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = Gravity.CENTER;
      progressBar.setLayoutParams(layoutParams);
      progressBar.setVisibility(View.GONE);
      contentLayout.addView(progressBar);
    }

    titleBar.onConfirmListener = new CommonTitleBar.OnConfirmListener() {
      @Override
      public void onConfirm() {
        onRightClick();
      }
    };
    titleBar.onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
      /** {@inheritDoc} */
      @Override
      public void onHelpClick() {
        // The qualified call reaches the fragment's onHelpClick, not the listener's own method of
        // the same name, which would call itself forever.
        BaseTitleFragment.this.onHelpClick();
      }
    };

    return view;
  }

  /**
   * 获取视图资源id.
   * 
   * @return 对应的layout文件id.
   */
  protected abstract int getLayoutId();

  /** {@inheritDoc} */
  @Override
  public void onError(HttpRequest request, Exception error) {
    super.onError(request, error);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    ToastUtils.showToast(getContext(), "网络异常，请稍候再试!");
  }

  /**
   * 回到上一层.
   */
  protected void goBack() {
    // getActivity() returns null once the fragment is detached, so a call at that point throws
    // NullPointerException.
    getActivity().onBackPressed();
  }

  /** {@inheritDoc} */
  @Override
  public final void onStart(HttpRequest request) {
    // Like onSuccess, this method is final, so subclasses cannot change how the spinner behaves on
    // start or success.
    super.onStart(request);
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  /** {@inheritDoc} */
  @Override
  public final void onSuccess(HttpRequest request, String result) {
    super.onSuccess(request, result);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void onRequestFailed(HttpRequest request, SWTResponse error) {
    super.onRequestFailed(request, error);
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    // Unlike the activity version, no onError hook runs after this; subclasses that need to react
    // must override this method and call super.
    ToastUtils.showToast(getContext(), error.getMessage());
    // Error code 3010 logs out through the application, the same as in BaseTitleActivity.
    if (error.getError() == 3010) {
      MCYApplication.getInstance().logout();
    }
  }

  protected void onRightClick() {

  }

  protected void onHelpClick() {

  }
}
