/*
 * Shows the parents in a chat as a grid of portraits. The caller passes the chat's parent-child
 * pairs as a serializable extra. onCreate splits them into two parallel JSON arrays of child and
 * parent ids and posts them to /teacher/ParentsGroup. The answer fills the grid, where a tap opens
 * the matching student's details.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ParentsInformation;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.business.model.rsp.ParentsGroupRsp;
import com.syraren.mcy.teacher.module.address.activity.StudentDetailInfoActivity;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.message.adapter.ParentsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天信息->选择多家长窗口
 */
public class ChatMessageActivity extends BaseTitleActivity {
    @BindView(R.id.gvPortrait)
    GridView gvPortrait;

    private List<Patricarch> patricarchList;
    private ArrayList<String> childIds = new ArrayList<>();
    private ArrayList<String> parentIds = new ArrayList<>();
    List<ParentsInformation> parentInfos;

    /**
     * ArrayList is Serializable, so the list travels inside the Intent; onCreate reads it back
     * under the same "PatricarchList" key.
     */
    public static void start(Context context, ArrayList<Patricarch> patricarchArrayList) {
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.putExtra("PatricarchList", patricarchArrayList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_chat_message);
        ButterKnife.bind(this);
        titleBar.setCenterText("聊天信息");
        Intent intent = getIntent();
        // A missing extra leaves patricarchList null; then no request is sent and the grid stays
        // empty.
        if (intent.getSerializableExtra("PatricarchList") != null) {
            patricarchList = (List<Patricarch>) intent.getSerializableExtra("PatricarchList");
        }
        if (patricarchList != null && patricarchList.size() > 0) {
            final HttpRequest request = createRequest("/teacher/ParentsGroup");
            //拼接数据
            for (int i = 0; i < patricarchList.size(); i++) {
                childIds.add(patricarchList.get(i).getChildId());
                parentIds.add(patricarchList.get(i).getParentId());
            }
            // Each list is sent as a single JSON text parameter, not as repeated form values.
            request.addParam("childIds", JSON.toJSONString(childIds));
            request.addParam("parentIds", JSON.toJSONString(parentIds));
            request.post();
        }
    }


    /**
     * final keeps subclasses from changing this handling. ParentsGroup is the only request this
     * screen sends, so every answer is read as ParentsGroupRsp.
     */
    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        ParentsGroupRsp data = response.parseObject(ParentsGroupRsp.class);
        parentInfos = data.getParentInfos();
        // A null list leaves the grid without an adapter or click handling.
        if (parentInfos != null) {
            ParentsListAdapter adapter = new ParentsListAdapter(parentInfos);
            gvPortrait.setAdapter(adapter);
            gvPortrait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position maps straight into parentInfos because the adapter was built
                    // from the same list.
                    StudentDetailInfoActivity.start(ChatMessageActivity.this, parentInfos.get(position).getStudentId());
                }
            });
        }
    }

}
