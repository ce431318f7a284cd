/*
 * Adds ButterKnife binding, an initViews hook and a failure toast to BaseTitleFragment.
 * onCreateView records the host activity and lets the parent build the title-bar wrapper. It then
 * binds fields to that view and calls initViews. onDestroyView releases the binding.
 */
package com.syraren.mcy.teacher.module.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;

public abstract class BaseFragment extends BaseTitleFragment {
  protected View rootView;
  /** 依附的activity */
  public Activity activity;
  /** 上下文（即依附的activity） */
  public Context context;
  protected Context mContext;

  private Unbinder unbinder;

  /** {@inheritDoc} */
  @Override
  public final void onRequestFailed(HttpRequest request, SWTResponse error) {
    // This method is final, so subclasses cannot change failure handling; the parent call runs
    // first, including its logout on error 3010.
    super.onRequestFailed(request, error);
    ToastUtils.showToast(activity, error.getMessage());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // activity, context and mContext all hold the same host activity, set on each view creation;
    // they stay null until onCreateView first runs.
    activity = getActivity();
    context = mContext = activity;
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, rootView);

    initViews();

    return rootView;
  }


  protected abstract void initViews();

  @Override
  protected abstract int getLayoutId();


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding resets the bound view fields. It relies on onCreateView having run; if it has not,
    // unbinder is null.
    unbinder.unbind();
  }
}
