/*
 * Shows a paged list of class activity posts under a header with the teacher's portrait and name.
 * From this list the user can filter by class, delete posts, comment on them and like or unlike
 * them. Each action posts a request built with createRequest. Every response comes back through
 * onRequestSucceeded, which picks a branch by API path and edits the matching items in the
 * adapter's data in place before notifying the adapter. onResume fetches the class list that feeds
 * the title-bar picker, and the picked class sets the classId that loadPage sends. Push comment
 * messages and EventBus release events trigger a fetch or a reload.
 */
package com.syraren.mcy.teacher.module.dynamic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.ActivityDetail;
import com.syraren.mcy.teacher.business.model.Clazz;
import com.syraren.mcy.teacher.business.model.LikeItem;
import com.syraren.mcy.teacher.business.model.School;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.ChooseClassRsp;
import com.syraren.mcy.teacher.business.model.rsp.DynamicLikeRsp;
import com.syraren.mcy.teacher.business.model.rsp.GetUnReadActivityCommentRsp;
import com.syraren.mcy.teacher.business.model.rsp.LeaveMessageRsp;
import com.syraren.mcy.teacher.business.model.rsp.MsgActivityItemRsp;
import com.syraren.mcy.teacher.business.push.XGMessage;
import com.syraren.mcy.teacher.business.push.XGNotificationCenter;
import com.syraren.mcy.teacher.module.common.base.BaseListFragment;
import com.syraren.mcy.teacher.module.common.util.PickerDialogs;
import com.syraren.mcy.teacher.module.common.util.PrefUtils;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.dynamic.activity.PicturePreviewActivity;
import com.syraren.mcy.teacher.module.dynamic.activity.ReleaseDynamicActivity;
import com.syraren.mcy.teacher.module.dynamic.adapter.DynamicAdapter;
import com.syraren.mcy.teacher.module.dynamic.widget.CommentInputPopup;
import com.syraren.mcy.teacher.module.dynamic.widget.DeleteDialog;
import com.syraren.mcy.teacher.module.dynamic.event.DynamicReleasedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  动态
 *
 */

public class DynamicFragment extends BaseListFragment {

    /**
     * Assigned by DynamicFragment_ViewBinding from R.id.recyclerView, so it is only usable after
     * binding has run.
     */
    @BindView(R.id.recyclerView)
    RecyclerView rvDynamic;

    /**
     * Points into headerView from onViewCreated onward; list responses overwrite its text only
     * when they carry a non-empty user name.
     */
    TextView teacherNames;
    /**
     * Points into headerView; list responses reload it only when they carry a non-empty big
     * picture path.
     */
    SWTImageView teacherPortrait;

    /**
     * Replaced on every list response. The like, comment and unread-comment handlers below search
     * the adapter's data, which holds every page loaded so far.
     */
    private MsgActivityItemRsp activityListRsp;

    /**
     * Read from the application in onViewCreated; the like toggle compares liker ids with its id,
     * and the empty view shows its picture and name.
     */
    User currentUser;

    /**
     * Sent as classIds by loadPage; it starts empty and changes only when a picked name matches a
     * class, so an unmatched pick keeps the previous id.
     */
    String classId = "";

    /**
     * Null until the first ChooseClass response arrives; while it is null or empty, tapping the
     * title does nothing.
     */
    List<Clazz> classInfoList;

    /**
     * Kept as a field so the LeaveMessage response branch can dismiss it; each comment tap
     * replaces it, so only the latest popup is dismissed.
     */
    CommentInputPopup commentDialog;

    private XGNotificationCenter notificationCenter;

    private View headerView;

    /**
     * Registers with EventBus and with the push center; onDestroy unregisters both, so the two methods
     * must stay paired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        notificationCenter = new XGNotificationCenter(getContext());
        // Reacts only to COMMENT commands, asking the server for that comment by id and time; the
        // reply lands in the GetUnReadActivityComment branch.
        notificationCenter.listener = new XGNotificationCenter.MessageListener() {
            @Override
            public void onMessage(XGMessage message) {
                if (message.getCmd() == XGMessage.CommandType.COMMENT) {
                    HttpRequest req = createRequest("/teacher/GetUnReadActivityComment");
                    req.addParam("commentID", message.getId());
                    req.addParam("commentTime", message.getTime());
                    req.post();
                }
            }
        };
        notificationCenter.register();
    }

    /**
     * Undoes both registrations made in onCreate, in reverse order.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationCenter.unregister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化标题栏
        titleBar.setCenterText("全部班级");
        // Builds the picker's options from class names in classInfoList order and preselects the
        // name saved under "NAME".
        titleBar.onCenterClickListener = new CommonTitleBar.OnCenterClickListener() {
            @Override
            public void onCenterClick() {
                ArrayList<String> list = new ArrayList<>();
                if (classInfoList != null && classInfoList.size() > 0) {
                    for (int i = 0; i < classInfoList.size(); i++) {
                        list.add(classInfoList.get(i).getName());
                    }

                    // 默认选中的条目
                    String selected = PrefUtils.getString(getActivity(), "NAME", "");
                    PickerDialogs.showListPicker(getActivity(), 0, list, selected, new OptionPicker.OnOptionPickListener() {
                        @Override
                        public void onOptionPicked(String info) {
                            // Saving the name here makes the next opening of the picker preselect
                            // it.
                            PrefUtils.putString(DynamicFragment.this.getActivity(), "NAME", info);
                            titleBar.setCenterText(info);

                            if (classInfoList.size() > 0) {
                                for (int j = 0; j < classInfoList.size(); j++) {
                                    // The first class whose name equals the picked text, ignoring
                                    // case, supplies classId; then refresh reloads the list with
                                    // that id.
                                    if (info.equalsIgnoreCase(classInfoList.get(j).getName())) {
                                        classId = classInfoList.get(j).getId();
                                        break;
                                    }
                                }

                                // 重新加载
                                refresh();

                            }

                        }
                    });

                }
            }
        };

        // 获取用户信息
        currentUser = MCYApplication.getInstance().getLoginUser();
        // Assumes a logged-in user with a school model; schoolType and teacherTypes decide below
        // whether the release button appears.
        School schoolModel = currentUser.getSchoolModel();
        // 学校类型
        int schoolType = schoolModel.getType();
        // 老师类型
        String lecturerTypes = schoolModel.getTeacherTypes();

        // 初始化headerView
        headerView = LayoutInflater.from(context).inflate(R.layout.dynamic_item_header_layout, null);
        // Both views are kept in fields so later list responses can update the header without
        // inflating it again.
        teacherPortrait = headerView.findViewById(R.id.imgTeacherPortrait);
        teacherNames = headerView.findViewById(R.id.tvTeacherNames);

        // The header stays above the posts in every page, while an empty result swaps in a
        // separate empty view.
        adapter.addHeaderView(headerView);
        rvDynamic.setLayoutManager(new LinearLayoutManager(context));


        // The left title view is hidden, and goBack is empty to match.
        titleBar.getLeftView().setVisibility(View.GONE);

        titleBar.setVisibility(View.VISIBLE);
        // The release button appears only when schoolType is 1 or 2 and teacherTypes contains "1";
        // every other combination leaves it out.
        if (schoolType == 1) {
            if (lecturerTypes.contains("1")) {
                showReleaseButton();
            }
        } else if (schoolType == 2) {
            if (lecturerTypes.contains("1")) {
                showReleaseButton();
            }
        }

        ((DynamicAdapter) this.adapter).detailListener = new DynamicAdapter.OnDetailClickListener() {
            // Opens the preview screen at the tapped picture's index within the post's picture
            // paths.
            @Override
            public void onDetailClick(ActivityDetail detail, int pictureIndex) {
                PicturePreviewActivity.startWithPaths(getContext(), detail.getPicPaths(), pictureIndex);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Final so that the dialog and popup callbacks below act on the post that was
                // tapped, even if they fire later.
                final ActivityDetail item = (ActivityDetail) quickAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btnDelete:
                        // 删除动态
                        DeleteDialog dialog = DeleteDialog.create(getContext(), item.getId(),"",1);
                        // The dialog returns the post id, and the post's class id is taken from
                        // the captured item.
                        dialog.listener = new DeleteDialog.OnDeleteListener() {
                            @Override
                            public void onDelete(String itemId, String itemTag) {
                                deleteActivity(itemId,item.getClassId());
                            }
                        };
                        dialog.show();
                        break;
                    case R.id.imgCommentIcon:
                        // A fresh popup is made on each tap; its send posts the text with the post
                        // id, and the LeaveMessage branch dismisses it.
                        commentDialog = new CommentInputPopup(getActivity());
                        commentDialog.listener = new CommentInputPopup.OnSendListener() {
                            @Override
                            public void onSend(String text) {
                                HttpRequest req = createRequest("/teacher/LeaveMessage");
                                req.addParam("id", item.getId());
                                req.addParam("LeaveAMessage", text);
                                req.post();
                            }
                        };
                        // Anchors the popup to the first child of the activity's content view.
                        commentDialog.showAtBottom(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0));
                        break;
                    case R.id.imgThumbIcon:
                        // Toggles the like: if not yet liked it sends an OK; if liked it sends a
                        // cancel only when the current user's id is among the likers, and
                        // otherwise nothing is sent.
                        if (!item.isOk()) {
                            HttpRequest req = createRequest("/teacher/MsgActivitySendOk");
                            req.addParam("activityId", item.getId());
                            req.post();
                        } else {
                            for (int j = 0; j < item.getPeopleOfsendOk().size(); j++) {
                                LikeItem okPeople = item.getPeopleOfsendOk().get(j);
                                if (okPeople.getId().equalsIgnoreCase(currentUser.getId())) {
                                    HttpRequest req = createRequest("/teacher/MsgActivityCancelOk");
                                    req.addParam("activityId", item.getId());
                                    req.post();
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // First load, run after the adapter, header and click listeners are all in place.
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DynamicAdapter(getContext());
    }

    @Override
    protected String getApiName() {
        // Same path that loadPage posts, and the one the list branch of onRequestSucceeded
        // matches.
        return "/teacher/MsgActivityList";
    }

    @Override
    public void onResume() {
        super.onResume();
        // 班级数据的获取
        HttpRequest req = createRequest("/teacher/ChooseClass");
        // Runs on every resume, so classInfoList is refreshed each time the screen returns; the
        // parameter values are passed through as they are.
        req.addParam("operation", 1);
        req.addParam("flag", 1);
        req.addParam("yxModId", "t09");
        req.post();
    }

    private void showReleaseButton() {
        // addRightImage returns the item whose click listener opens the release screen; a released
        // post later arrives as a DynamicReleasedEvent.
        titleBar.addRightImage(R.drawable.dynamic_new_icon).onHelpClickListener =
                new CommonTitleBar.OnHelpClickListener() {
                    @Override
                    public void onHelpClick() {
                        // 发布动态
                        ReleaseDynamicActivity.start(getActivity());
                    }
                };
    }

    /**
     * Empty because the title bar's left view is hidden in onViewCreated.
     */
    @Override
    protected void goBack() {
    }

    @Override
    protected void loadPage(int pageNo) {
        // Requests 20 posts per page, filtered by the current classId.
        HttpRequest req = createRequest("/teacher/MsgActivityList");
        req.addParam("classIds", classId);
        req.addParam("pageNum", pageNo);
        req.addParam("pageSize", 20);
        req.post();
    }


    // 删除
    public void deleteActivity(String activityId,String classId){
        // No branch of onRequestSucceeded matches this path, so its success reaches the final
        // else, and refresh reloads the list without the deleted post.
        HttpRequest req = createRequest("/teacher/DeleteMsgActivity");
        req.addParam("id",activityId);
        req.addParam("classId",classId);
        req.post();
    }

    @Override
    protected void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        // The base class handles the response first; the branches below only update this screen's
        // state.
        super.onRequestSucceeded(request, response);

        if (response.matchAPI("/teacher/MsgActivityList", "post")) {
            // Each list response replaces the stored object, but the later branches search adapter
            // data, which spans every page already loaded.
            activityListRsp = JSON.parseObject(
                    response.getData(), MsgActivityItemRsp.class);

            // Passed on even when null; the check below then installs the empty view.
            setListData(activityListRsp.getActivityList());

            // 列表可能为null
            if (activityListRsp.getActivityList() == null ||
                    activityListRsp.getActivityList().size() == 0) {
                // The empty view gets its own inflated header showing the logged-in user's picture
                // and name, with the no-data text made visible.
                View v = LayoutInflater.from(context).inflate(R.layout.dynamic_item_header_layout, null);
                // Locals, so the fields keep pointing at the real header for later pages.
                SWTImageView emptyPortrait = v.findViewById(R.id.imgTeacherPortrait);
                TextView emptyNames = v.findViewById(R.id.tvTeacherNames);
                TextView tvNoData = v.findViewById(R.id.tvNoData);
                tvNoData.setVisibility(View.VISIBLE);
                emptyPortrait.loadCircleImg(currentUser.getPicURL());
                emptyNames.setText(currentUser.getName());
                adapter.setEmptyView(v);
            } else {
                // Header text and picture change only when the response carries a non-empty value,
                // so otherwise the earlier values stay.
                if (TimeTextUtils.emptyIfNull(activityListRsp.getUserBigPic()).length() != 0) {
                    teacherPortrait.loadCircleImg(activityListRsp.getUserBigPic());
                }
                if (TimeTextUtils.emptyIfNull(activityListRsp.getUserName()).length() != 0) {
                    teacherNames.setText(activityListRsp.getUserName());
                }
            }

        } else if (response.matchAPI("/teacher/ChooseClass", "post")) {
            // 班级列表
            ChooseClassRsp chooseClassRsp = response.parseObject(ChooseClassRsp.class);
            // Replaces the whole list, so the next picker opening shows the latest classes.
            classInfoList = chooseClassRsp.getClassInfoList();
        } else if (response.matchAPI("/teacher/MsgActivitySendOk", "post")) {
            DynamicLikeRsp rs = response.parseObject(DynamicLikeRsp.class);
            String targetId = rs.getActivityId();
            // Finds the first post with the returned id, appends the liker, raises okNum by one
            // and marks it liked.
            for (int i = 0; i < adapter.getData().size(); i++) {
                ActivityDetail item = (ActivityDetail) adapter.getData().get(i);
                if (item.getId().equalsIgnoreCase(targetId)) {
                    item.getPeopleOfsendOk().add(rs.getPeopleOfsendOk());
                    item.setOkNum(item.getOkNum() + 1);
                    item.setOk(true);
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToast(getActivity(), "点赞成功");
                    break;
                }
            }
        } else if (response.matchAPI("/teacher/MsgActivityCancelOk", "post")) {
            DynamicLikeRsp resp = response.parseObject(DynamicLikeRsp.class);
            String targetId = resp.getActivityId();
            // Removes the liker whose id matches the response from the post with the target id and
            // lowers okNum by one; the break ends only the inner loop, so later posts are still
            // scanned but must also have the target id to match.
            for (int i = 0; i < adapter.getData().size(); i++) {
                ActivityDetail item = (ActivityDetail) adapter.getData().get(i);
                for (int j = 0; j < item.getPeopleOfsendOk().size(); j++) {
                    String okId = item.getPeopleOfsendOk().get(j).getId();
                    if (item.getId().equalsIgnoreCase(targetId)
                            && okId.equalsIgnoreCase(resp.getPeopleOfsendOk().getId())) {
                        item.getPeopleOfsendOk().remove(j);
                        item.setOkNum(item.getOkNum() - 1);
                        item.setOk(false);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(getActivity(), "取消点赞成功");
                        break;
                    }
                }
            }
        } else if (response.matchAPI("/teacher/LeaveMessage", "post")) {
            // Appends the new comment to the matching post, raises commentNum by one and dismisses
            // the latest popup.
            LeaveMessageRsp rs = response.parseObject(LeaveMessageRsp.class);
            String targetId = rs.getActivityId();
            for (int i = 0; i < adapter.getData().size(); i++) {
                ActivityDetail detail = (ActivityDetail) adapter.getData().get(i);
                if (detail.getId().equalsIgnoreCase(targetId)) {
                    detail.getCommentList().add(rs.getComment());
                    detail.setCommentNum(detail.getCommentNum() + 1);
                    adapter.notifyDataSetChanged();
                    commentDialog.dismiss();
                    ToastUtils.showToast(getActivity(), "评论成功");
                    break;
                }

            }
        } else if (response.matchAPI("/teacher/GetUnReadActivityComment", "post")) {
            GetUnReadActivityCommentRsp rs = response.parseObject(
                    GetUnReadActivityCommentRsp.class);
            String targetId = rs.getActivityID();
            // Without a break, every post with the target id gets the items; commentNum rises by
            // the item count, for example 3 new comments add 3.
            for (int i = 0; i < adapter.getData().size(); i++) {
                ActivityDetail detail = (ActivityDetail) adapter.getData().get(i);
                if (detail.getId().equalsIgnoreCase(targetId)) {
                    detail.getCommentList().addAll(rs.getItems());
                    detail.setCommentNum(detail.getCommentNum() + rs.getItems().size());
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // 重新刷新界面
            refresh();
        }
    }

    /**
     * Runs on the main thread because refresh updates views; a released post triggers a reload
     * from the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicReleasedEvent event) {
        refresh();
    }
}
