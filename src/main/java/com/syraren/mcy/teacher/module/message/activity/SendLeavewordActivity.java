/*
 * Shows a text conversation about one child with one parent and sends new messages into it. A
 * first page loads on create, pull-to-refresh pages back from the oldest shown message id, and a
 * push for this child fetches unread messages to append. Sending adds a local placeholder in the
 * SENDING state and posts it with the placeholder as the request tag. The shared success, failure
 * and error callbacks pick the API by path, then replace or mark that placeholder. The fields
 * loadedCount, refreshing and scrollPending carry state from the response handler to the scroll
 * listener, so the view keeps its place after older messages are prepended.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.message.model.Message;
import com.syraren.mcy.message.view.MessageListView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.GetUnReadMsgListRsp;
import com.syraren.mcy.teacher.business.model.rsp.MsgMessageRsp;
import com.syraren.mcy.teacher.business.model.rsp.MsgMessageSendRsp;
import com.syraren.mcy.teacher.business.push.XGMessage;
import com.syraren.mcy.teacher.business.push.XGNotificationCenter;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.KeyboardHeightHelper;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SendLeavewordActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    MessageListView messageRV;
    @BindView(R.id.etChat)
    EditText etChat;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Read from the launching Intent in onCreate; parentId and childId go with every list and send
     * request.
     */
    private String parentId;
    private String childId;
    private String childName;
    /**
     * Shown only in the title, joined to childName with no separator.
     */
    private String role;
    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private XGNotificationCenter notificationCenter;

    /**
     * Launches the screen; the extra keys written here must match the ones onCreate reads back.
     */
    public static void start(final Context context, final String childId, final String childName, final String role, final String parentId) {
        Intent intent = new Intent(context, SendLeavewordActivity.class);
        intent.putExtra("childName", childName);
        intent.putExtra("role", role);
        intent.putExtra("parentId", parentId);
        intent.putExtra("childId", childId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.message_activity_send_leaveword);
        new KeyboardHeightHelper(this);
        // ButterKnife.bind fills the @BindView fields, which are null before this call, so all
        // view setup below has to follow it.
        ButterKnife.bind(this);
        childName = getIntent().getStringExtra("childName");
        role = getIntent().getStringExtra("role");
        parentId = getIntent().getStringExtra("parentId");
        childId = getIntent().getStringExtra("childId");
        titleBar.setCenterText(childName + role);
        messageRV.setLayoutManager(new LinearLayoutManager(this));
        messageRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After older messages were prepended, scroll so the previous first message stays at the top.
                if (SendLeavewordActivity.this.scrollPending) {
                    SendLeavewordActivity.this.scrollPending = false;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) SendLeavewordActivity.this.messageRV.getLayoutManager();
                    // Worked example: loadedCount 20 and findFirstVisibleItemPosition() returning 18 give child index 2. The
                    // bounds check skips the scroll when that index is not among the attached
                    // children.
                    int visiblePosition = SendLeavewordActivity.this.loadedCount - layoutManager.findFirstVisibleItemPosition();
                    if (visiblePosition >= 0 && visiblePosition < SendLeavewordActivity.this.messageRV.getChildCount()) {
                        int top = SendLeavewordActivity.this.messageRV.getChildAt(visiblePosition).getTop();
                        SendLeavewordActivity.this.messageRV.scrollBy(0, top);
                    }
                }
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public final boolean checkCanDoRefresh(final PtrFrameLayout frame, final View view, final View header) {
                // A pull starts only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, view, header);
            }

            @Override
            public final void onRefreshBegin(final PtrFrameLayout frame) {
                // Marks MsgMessageList answers as older pages to prepend rather than a first page
                // that replaces the list.
                SendLeavewordActivity.this.refreshing = true;
                List<Message> messageList = SendLeavewordActivity.this.messageRV.getMessageAdapter().messages;
                // With no messages there is no oldest id to page from, so no request is sent and
                // the refresh ends at once.
                if (messageList != null && messageList.size() > 0) {
                    SendLeavewordActivity.this.loadMessages(messageList.get(0).getMsgId() + "");
                } else {
                    frame.refreshComplete();
                }
            }
        });
        // The first load passes an empty msgId, while refresh passes the oldest shown message's
        // id; refreshing is still false here, so this answer replaces the list.
        loadMessages("");
        notificationCenter = new XGNotificationCenter(this);
        notificationCenter.listener = new XGNotificationCenter.MessageListener() {
            @Override
            public final void onMessage(XGMessage message) {
                // Pushes of other command types or for other children are ignored; the push's id
                // and time go to GetUnReadMsgList, whose answer onRequestSucceeded appends.
                if (message.getCmd() == XGMessage.CommandType.MSG && message.getExt().getChildId().equals(SendLeavewordActivity.this.childId)) {
                    HttpRequest httpRequest = SendLeavewordActivity.this.createRequest("/teacher/GetUnReadMsgList");
                    httpRequest.addParam("msgID", message.getId());
                    httpRequest.addParam("msgTime", message.getTime());
                    httpRequest.post();
                }
            }
        };
        notificationCenter.register();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops pushes from reaching a listener that would post requests and touch
        // views of a destroyed screen.
        notificationCenter.unregister();
    }

    /**
     * etChat is bound here too, but its clicks match no case in the switch and do nothing; only
     * tvSend sends.
     */
    @OnClick({R.id.etChat, R.id.tvSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSend:
                String content = etChat.getText().toString().trim();
                // Trimming first means whitespace-only input counts as empty and gets the toast
                // instead of a request.
                if (TimeTextUtils.emptyIfNull(content).length() == 0) {
                    ToastUtils.showToast(this, "不能发送空消息哦!");
                } else {
                    // Builds the placeholder shown at once as the user's own message with a local
                    // timestamp; on success it is swapped for the server's item, on failure or
                    // error it is set to FAILD.
                    User user = MCYApplication.getInstance().getLoginUser();
                    Message message = new Message();
                    message.setSenderName(user.getName());
                    message.setPicUrl(user.getPicURL());
                    message.setType(Message.MessageType.MSG_TEXT);
                    message.setContent(content);
                    message.setMy(true);
                    message.setState(Message.MessageState.SENDING);
                    message.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    messageRV.addMessage(message);
                    messageRV.scrollToPosition(messageRV.getMessageList().size()-1);
                    HttpRequest httpRequest = createRequest("/teacher/MsgMessageSend");
                    httpRequest.addParam("parentId", parentId);
                    httpRequest.addParam("childId", childId);
                    httpRequest.addParam("msg", content);
                    httpRequest.addParam("type", 1);
                    // The message itself is the tag: its list position is looked up when the response
                    // arrives, as older pages may have been prepended meanwhile.
                    httpRequest.setTag(message);
                    httpRequest.post();
                    // Cleared right after posting, so the user can type the next message at once.
                    etChat.setText("");
                }
                break;
        }
    }

    /**
     * Fetches one page; onRequestSucceeded prepends the answer when refreshing is set and
     * otherwise replaces the whole list with it.
     */
    final void loadMessages(String msgId) {
        HttpRequest httpRequest = createRequest("/teacher/MsgMessageList");
        httpRequest.addParam("parentId", parentId);
        httpRequest.addParam("childId", childId);
        httpRequest.addParam("msgId", msgId);
        httpRequest.post();
    }

    /**
     * loadedCount is the size of the last prepended page; scrollPending tells the scroll listener
     * to realign once after that prepend.
     */
    int loadedCount = 0;
    boolean refreshing = false;
    boolean scrollPending = false;
    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Every request on this screen ends in this callback, so each branch matches its API by
        // path and method before parsing the body.
        if (response.matchAPI("/teacher/MsgMessageList", "post")) {
            MsgMessageRsp msgMessageRsp = response.parseObject(MsgMessageRsp.class);
            if (msgMessageRsp != null && msgMessageRsp.getMsgList() != null) {
                List<Message> list = messageRV.getMessageAdapter().messages;
                if (refreshing) {
                    // Prepending shifts every existing position by loadedCount. Pending sends hold
                    // their message as the request tag and look its position up on the answer.
                    list.addAll(0, msgMessageRsp.getMsgList());
                    messageRV.getMessageAdapter().notifyDataSetChanged();
                    loadedCount = msgMessageRsp.getMsgList().size();
                    scrollPending = true;
                    // Scrolling to loadedCount brings the former first message into view; the
                    // onScrolled call this triggers then aligns it exactly, using scrollPending.
                    messageRV.scrollToPosition(loadedCount);
                    ptrFrameLayout.refreshComplete();
                } else {
                    // A non-refresh answer replaces the list and jumps to its last item.
                    messageRV.setMessageList(msgMessageRsp.getMsgList());
                    messageRV.scrollToPosition(msgMessageRsp.getMsgList().size() - 1);
                }
            }
        } else if(response.matchAPI("/teacher/GetUnReadMsgList", "post")) {
            GetUnReadMsgListRsp unReadMsgListRsp = response.parseObject(GetUnReadMsgListRsp.class);
            if (unReadMsgListRsp != null) {
                if (unReadMsgListRsp.getMsgItems() != null && unReadMsgListRsp.getMsgItems().size() > 0) {
                    // Unread items are added after the existing messages, then the view moves to
                    // the last one.
                    messageRV.getMessageList().addAll(unReadMsgListRsp.getMsgItems());
                    messageRV.getMessageAdapter().notifyDataSetChanged();
                    scrollToBottom();
                }
            }
        } else if (response.matchAPI("/teacher/MsgMessageSend", "post")) {
            MsgMessageSendRsp sendRsp = response.parseObject(MsgMessageSendRsp.class);
            if (sendRsp != null) {
                // The placeholder's current position; onClick stored the placeholder as the tag.
                int pos = messageRV.getMessageList().indexOf(request.getTag());
                Message message = sendRsp.getItem();
                message.setState(Message.MessageState.SUCCESS);
                if (pos >= 0) {
                    messageRV.getMessageList().remove(pos);
                    messageRV.getMessageList().add(pos, message);
                } else {
                    // A first page that came after the send replaced the list, placeholder included.
                    messageRV.getMessageList().add(message);
                }
                messageRV.getMessageAdapter().notifyDataSetChanged();
                scrollToBottom();
            }
        }
    }

    /**
     * Left empty so nothing is shown or changed when a request starts.
     */
    @Override
    public final void onStart(HttpRequest request) {

    }

    @Override
    public final void onRequestFailed(HttpRequest request, SWTResponse response) {
        super.onRequestFailed(request, response);
        // Only ends a pending refresh; a failed first page leaves the list as it was.
        if (response.matchAPI("/teacher/MsgMessageList", "post")) {
            ptrFrameLayout.refreshComplete();
        } else if (response.matchAPI("/teacher/MsgMessageSend", "post")) {
            ((Message) request.getTag()).setState(Message.MessageState.FAILD);
            messageRV.getMessageAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(HttpRequest request, Exception error) {
        super.onError(request, error);
        // With no response to match, errors are told apart by the request's path.
        if (request.getPath().equalsIgnoreCase("/teacher/MsgMessageSend")) {
            ((Message) request.getTag()).setState(Message.MessageState.FAILD);
            messageRV.getMessageAdapter().notifyDataSetChanged();
        } else if (request.getPath().equalsIgnoreCase("/teacher/MsgMessageList")) {
            // As a failed answer does, ends a pull-to-refresh that is waiting for this page.
            ptrFrameLayout.refreshComplete();
        }
    }

    // Hides the soft keyboard when a touch starts outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean hideSoft = true;
        // Example: an EditText at left 0, top 1500, 800 wide and 100 high keeps the keyboard for a
        // touch at (400, 1550) but hides it for one at (400, 1400). The strict comparisons make a
        // touch on the exact edge count as outside.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                        + v.getWidth();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                        && ev.getY() < bottom) {
                    hideSoft = false;
                }

            } else {
                // With no EditText focused there is no keyboard to hide.
                hideSoft = false;
            }

            if (hideSoft) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The touch is still passed on, so the same tap that hides the keyboard also reaches
            // the view under it.
            return super.dispatchTouchEvent(ev);
        }
        // For every action other than ACTION_DOWN this repeats Activity's own dispatch: the window
        // first, then onTouchEvent if nothing took the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Targets the adapter's last item, which after an append or send is the newest message.
     */
    private void scrollToBottom() {
        messageRV.scrollToPosition(messageRV.getMessageAdapter().getItemCount() - 1);
    }
}
