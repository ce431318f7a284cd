/*
 * Wraps an AlertDialog that asks the user to confirm an action and, on confirm, hands the two
 * strings given to create back to listener. The order of use is: create builds the dialog, the
 * caller sets listener, then show displays it and returns the same instance. deleteType picks the
 * message text.
 */
package com.syraren.mcy.teacher.module.dynamic.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syraren.mcy.teacher.R;

public final class DeleteDialog implements View.OnClickListener {
	
	/**
	 * 对话框
	 */
	private AlertDialog dialog;

	/**
	 * 用药提示
	 */
    private TextView promptText;
	
	/**
	 * 对话框显示文字
	 */
	private TextView messageText;
	/**
	 * 取消
	 */
	private Button cancelButton;
	/**
	 * 确定
	 */
	private Button confirmButton;
	/**
	 * 回调的第一个参数
	 */
	private String itemId;
	/**
	 * 回调的第二个参数
	 */
	private String itemTag;
	/**
	 * 提示类型 1.活动,2.作业,3.用药,4.通知
	 */
	private int deleteType;
	/**
	 * 点击确定时的监听器
	 */
	public OnDeleteListener listener;
	
	
	Context context;
	
    /**
     * Private, so instances come only from create.
     */
    private DeleteDialog(Context context, String itemId, String itemTag, int deleteType) {

    	this.context = context;
    	this.itemId = itemId;
    	this.itemTag = itemTag;
    	this.deleteType = deleteType;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.dynamic_dalete_dialog, null);

        promptText = layout.findViewById(R.id.tvMedicationPrompt);
        messageText = layout.findViewById(R.id.tvDeduct);
        
        cancelButton = layout.findViewById(R.id.btnCancel);
        confirmButton = layout.findViewById(R.id.btnDetermine);
		//创建对话框
        dialog = new AlertDialog.Builder(context).setView(layout).create();
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable(0)); 
        //按钮监听
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        
        // Types 1, 2 and 4 differ only in text, and type 3 also shows the prompt line. Any other
        // value keeps the layout's own text.
        if(this.deleteType == 1){
        	messageText.setText("确定删除这条活动吗?");
        }else if(this.deleteType == 2){
        	messageText.setText("确定删除这条作业吗?");
        }else if(this.deleteType == 3){
        	messageText.setText("确定已经给该学生用药了吗？");
            promptText.setVisibility(View.VISIBLE);
        }else if(this.deleteType == 4){
        	messageText.setText("确定删除这条通知吗？");
        }
        
    }
    
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btnCancel:
				dialog.dismiss();
				break;
			case R.id.btnDetermine:
				// Confirm closes the dialog only after a listener has run. While listener is null,
				// confirm does nothing.
				if (this.listener != null) {

					this.listener.onDelete(this.itemId, this.itemTag);
					dialog.dismiss();
				}
				break;
		}
	}
	
	public static DeleteDialog create(Context context, String itemId, String itemTag, int deleteType) {

    	return new DeleteDialog(context, itemId, itemTag, deleteType);
    }

    /**
     * Returns this so the shown dialog can be kept from a single create(...).show() expression.
     */
    public final DeleteDialog show() {

        this.dialog.show();
        return this;
    }
    
    /**
	 * 确定按钮监听器接口
	 */
    public interface OnDeleteListener {

        /**
         * 点击确定按钮时触发, 回传创建时传入的两个参数.
         */

        void onDelete(String itemId, String itemTag);

    }

}
