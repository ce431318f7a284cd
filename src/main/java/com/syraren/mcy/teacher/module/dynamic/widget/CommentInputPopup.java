/*
 * Shows a full-width bottom popup with a field for a comment and passes trimmed, non-empty text to
 * listener. While it is built, the field takes focus and the soft keyboard is toggled so typing
 * can start at once. Tapping commentLayout closes the popup.
 */
package com.syraren.mcy.teacher.module.dynamic.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.BasePopupWindow;

/**
 * 发送评论弹框
 */

public final class CommentInputPopup extends BasePopupWindow implements
		View.OnClickListener {

	/**
	 * 发送评论监听器接口
	 */
	public interface OnSendListener {

		/**
		 * 点击发送按钮时触发.
		 * 
		 * @param comment
		 *            评论内容.
		 */

		void onSend(String comment);

	}

	/**
	 * 输入框
	 */
	private EditText inputEditText;
	/**
	 * 发送监听器
	 */
	public OnSendListener listener;

	Context context;

	public CommentInputPopup(Context context) {
		super(context);
		this.context = context;
		setAnimationStyle(R.style.popwin_anim_style);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		LayoutInflater inflater = LayoutInflater.from(context);
		// 由布局文件R.layout.dynamic_comment_input_dialog生成一个View对象
		View popupView = inflater.inflate(R.layout.dynamic_comment_input_dialog,
				null);

		inputEditText = popupView.findViewById(R.id.etChat);
			
			
		inputEditText.setFocusableInTouchMode(true);
		inputEditText.requestFocus();

		// A PopupWindow must be focusable for its EditText to receive keyboard input. With outside
		// touch on, a tap outside the popup dismisses it.
		setFocusable(true);
        setOutsideTouchable(true);

		InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so the
		// result depends on the keyboard's state at construction.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		// 为view的部分控件添加监视事件
		TextView sendBtn =  popupView.findViewById(R.id.tvSend);
		sendBtn.setOnClickListener(this);
		
		View view = popupView.findViewById(R.id.commentLayout);
		view.setOnClickListener(this);

		// popupView即popupWindow的布局
		setContentView(popupView);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSend:
			// The text is trimmed first, so spaces alone count as empty and raise the toast. The
			// popup stays open after sending, so the caller decides when to dismiss it.
			String comment = inputEditText.getText().toString().trim();
			if(TimeTextUtils.emptyIfNull(comment).length() == 0){
                ToastUtils.showToast(context, "请输入评论的内容!");
				return;
			}	
			if (listener != null) {
				listener.onSend(comment);
			}
			break;
		case R.id.commentLayout:
			dismiss();
			break;

		default:
			break;
		}
	}

	public void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.45f);
    }

}
