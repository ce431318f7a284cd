/*
 * Shows the recipients chosen on the selection screen as a horizontal row of portraits and sends
 * one text to all of them. The list arrives as a serializable extra through start. On send it is
 * split into two parallel JSON arrays of parent and child ids, where index i of each belongs to
 * the same recipient, and posted with the text. The send result is appended to the message list
 * and the input is cleared. dispatchTouchEvent hides the keyboard when a touch begins outside the
 * focused text field.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.message.view.MessageListView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.business.model.rsp.MsgMessageSendRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.KeyboardHeightHelper;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.SpaceItemDecoration;
import com.syraren.mcy.teacher.module.message.adapter.ParentPortraitAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发消息
 */

public class MassTextingActivity extends BaseTitleActivity {

    @BindView(R.id.rvPortrait)
    RecyclerView rvPortrait;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.rvChatItem)
    MessageListView rvChatItem;
    @BindView(R.id.etChat)
    EditText etChat;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Stays null when the screen is started without the extra; onCreate then sets no portrait
     * adapter.
     */
    private List<Patricarch> recipients;

    public static void start(Context context, ArrayList<Patricarch> list) {
        Intent intent = new Intent(context, MassTextingActivity.class);
        // ArrayList is Serializable, so the list travels as one extra, and its Patricarch items
        // must be serializable too.
        intent.putExtra("PatricarchList", list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_mass_texting);
        new KeyboardHeightHelper(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.getSerializableExtra("PatricarchList") != null) {
            recipients = (List<Patricarch>) intent.getSerializableExtra("PatricarchList");
        }
        //头像列表
        rvPortrait.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //聊天文字
        rvChatItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        titleBar.setCenterText("群发");
        if (recipients != null && recipients.size() > 0) {
            ParentPortraitAdapter portraitAdapter = new ParentPortraitAdapter(this, recipients);
            rvPortrait.addItemDecoration(new SpaceItemDecoration(30));
            rvPortrait.setAdapter(portraitAdapter);
        }

    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Every successful response here is read as a send result because this screen posts only
        // MsgMoreSendList. The input is cleared only on success, so a failed send keeps the typed
        // text.
        MsgMessageSendRsp rsp = response.parseObject(MsgMessageSendRsp.class);
        rvChatItem.addMessage(rsp.getItem());
        etChat.setText("");
    }

    @OnClick({R.id.imgThree, R.id.tvSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgThree:
                //进入聊天消息界面
                ChatMessageActivity.start(this, (ArrayList<Patricarch>) recipients);

                break;
            case R.id.tvSend:
                //发送聊天文字
                String msg = etChat.getText().toString().trim();
                // The text was trimmed, so text of only whitespace counts as empty and is not
                // sent.
                if (TimeTextUtils.emptyIfNull(msg).length() == 0) {
                    ToastUtils.showToast(this, "群发的内容不能为空哦!");
                } else {

                    List<String> parentIds = new ArrayList<String>();
                    List<String> childIds = new ArrayList<String>();
                    HttpRequest request = createRequest("/teacher/MsgMoreSendList");
                    // For recipients (P1, C1) and (P2, C2) this builds parentIds ["P1","P2"] and
                    // childIds ["C1","C2"]; the server pairs them by position.
                    for (int i = 0; i < recipients.size(); i++) {

                        parentIds.add(recipients.get(i).getParentId());
                        childIds.add(recipients.get(i).getChildId());
                    }
                    request.addParam("parentIds", JSON.toJSONString(parentIds));
                    request.addParam("childIds", JSON.toJSONString(childIds));
                    request.addParam("msg", msg);
                    // Sent as the string "1", not a number.
                    request.addParam("type", "1");
                    request.post();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            boolean hide = true;
            if (v != null && v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                // The field's bounds in window coordinates; the strict comparisons below treat a
                // touch exactly on an edge as outside.
                int bottom = v.getHeight() + top;
                int right = v.getWidth() + left;
                // 点击在输入框内时不收起键盘
                if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                    hide = false;
                }
            } else {
                // When no text field has focus the keyboard is left alone.
                hide = false;
            }
            if (hide) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Down events still go through normal dispatch after the keyboard is hidden, so the
            // touched view gets them.
            handled = super.dispatchTouchEvent(event);
        } else {
            // Other actions go straight to the window, falling back to onTouchEvent when nothing
            // consumes them.
            handled = getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        }
        return handled;
    }
}
