/*
 * Shows a swipeable intro of full-screen images with a row of dot indicators, and a button on the
 * last page that records the first launch as done and opens login. initViews builds one ImageView
 * per entry of guideImages, hands them to GuidePagerAdapter and then binds the dots that the
 * layout already contains. Page swipes and dot taps both go through selectDot, which keeps
 * currentPosition and the single disabled dot in step with the pager.
 */
package com.syraren.mcy.teacher.module.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.module.account.activity.LoginActivity;
import com.syraren.mcy.teacher.module.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页页面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {


	/**
	 * These views must already be bound when initViews runs, since it uses vpGuide and lyGuideDots
	 * straight away.
	 */
	@BindView(R.id.vpGuide)
	ViewPager vpGuide;
	@BindView(R.id.lyGuideDots)
	LinearLayout lyGuideDots;
	@BindView(R.id.btnGuide)
	Button btnGuide;

	/**
	 * One dot per guide image, indexed like the pages; the disabled dot marks the current page.
	 */
	private ImageView[] dotViews;
	/**
	 * Index of the page whose dot is disabled; only initDots and selectDot change it.
	 */
	private int currentPosition;

	/**
	 * Page images in display order; the length sets both the page count and how many dots are read
	 * from lyGuideDots.
	 */
	private static final int[] guideImages = new int[] {
			R.mipmap.guide_bg_1,
			R.mipmap.guide_bg_2
	};

	@Override
	protected int getLayoutId() {
		return R.layout.guide_activity;
	}

	private ArrayList<View> pageViews;

	@Override
	protected void initViews() {

		// 透明状态栏，内容延伸到状态栏下
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Layout-fullscreen together with layout-stable lets content draw under the status bar
			// without the layout shifting; the bar-background flag is required for
			// setStatusBarColor to take effect.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}

		// One LayoutParams object is shared by every page view, and FIT_XY stretches each image to
		// the view bounds without keeping its aspect ratio.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		pageViews = new ArrayList<View>();
		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(params);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(guideImages[i]);
			pageViews.add(imageView);
		}
		vpGuide.setAdapter(new GuidePagerAdapter(pageViews));
		vpGuide.setOnPageChangeListener(this);
		initDots();
	}

	/**
	 * Takes the first guideImages.length children of lyGuideDots as dots, so the layout must hold
	 * at least that many ImageView children or the cast or a null child fails. Each dot is tagged
	 * with its index so onClick knows which page was tapped; all start enabled, then dot 0 is
	 * disabled to mark the first page.
	 */
	private void initDots() {
		dotViews = new ImageView[guideImages.length];
		for (int i = 0; i < guideImages.length; i++) {
			dotViews[i] = (ImageView) lyGuideDots.getChildAt(i);
			dotViews[i].setEnabled(true);
			dotViews[i].setOnClickListener(this);
			dotViews[i].setTag(i);
		}

		currentPosition = 0;
		dotViews[currentPosition].setEnabled(false);
	}

	/**
	 * Serves the prebuilt page views directly, so each page key is the View itself, which is why
	 * isViewFromObject compares by identity.
	 */
	public final class GuidePagerAdapter extends PagerAdapter {

		List<View> pages;

		public GuidePagerAdapter(ArrayList<View> views) {
			pages = views;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in pages so it can be added again when the user
			// swipes back.
			container.removeView(pages.get(position));
		}
	}

	// 设置底部圆点
	@Override
	public void onClick(View v) {
		// The tag is the dot index set in initDots.
		int position = (Integer) v.getTag();
		if (position >= 0 && position <= guideImages.length) {
			// setCurrentItem normally fires onPageSelected, which already moves the dot, so the
			// selectDot call below then finds the position current and returns.
			vpGuide.setCurrentItem(position);
		}
		selectDot(position);
	}

	/**
	 * Acts only on btnGuide; any other id falls through.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.btnGuide:
			// 标记已进入过应用程序
			MCYApplication.getInstance().preferences.edit()
					.putBoolean("is_first_enter", false).apply();
			// Finishing after starting login takes the guide off the back stack.
			startActivity(new Intent(GuideActivity.this, LoginActivity.class));
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Ignores out-of-range indexes and the already current one; otherwise moves the disabled state
	 * from the old dot to the new one. Example: on page 0, selecting 1 disables dot 1, enables dot
	 * 0 and sets currentPosition to 1.
	 */
	private void selectDot(int position) {
		if (position < 0 || position > guideImages.length - 1
				|| currentPosition == position) {
			return;
		}
		dotViews[position].setEnabled(false);
		dotViews[currentPosition].setEnabled(true);
		currentPosition = position;
	}

	/**
	 * Scroll callbacks are not used; only onPageSelected matters.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectDot(position);
		// Index 1 is the last of the two guide images, so the start button shows only on the final
		// page and hides again when the user swipes back.
		if (position == 1) {
			btnGuide.setVisibility(View.VISIBLE);
		} else {
			btnGuide.setVisibility(View.INVISIBLE);
		}
	}
}
