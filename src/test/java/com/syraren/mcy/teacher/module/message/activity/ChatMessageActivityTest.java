/*
 * Checks the recipient view reached from a mass message: MassTextingActivity is opened with a list
 * of Patricarch recipients, its imgThree button leads to ChatMessageActivity, that screen shows
 * one portrait per recipient, and a tapped portrait opens that child's student details.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.module.address.activity.StudentDetailInfoActivity;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class ChatMessageActivityTest extends AppTest {

    /**
     * Builds a recipient with only the parent id, child id and child's sex set; all other fields
     * stay unset.
     */
    private static Patricarch member(String parentId, String childId, String childSex) {
        Patricarch p = new Patricarch();
        p.setChildSex(childSex);
        p.setParentId(parentId);
        p.setChildId(childId);
        return p;
    }

    @Test
    public void recipientsOfAMassMessageShowAndOneOpensTheStudent() {
        login();
        ArrayList<Patricarch> recipients = new ArrayList<>();
        recipients.add(member("p1", "s1", "男"));
        recipients.add(member("p4", "s3", "男"));
        MassTextingActivity mass = start(MassTextingActivity.class, new Intent().putExtra("PatricarchList", recipients));
        click(mass, R.id.imgThree);
        Intent info = next(mass);
        assertEquals(ChatMessageActivity.class.getName(), info.getComponent().getClassName());

        ChatMessageActivity screen = start(ChatMessageActivity.class, info);
        GridView grid = screen.findViewById(R.id.gvPortrait);
        // Two portraits, one per recipient; position 1 is the second recipient, p4 with child s3,
        // so both the expected name and the studentId "s3" come from that recipient.
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("刘小军妈妈", ((TextView) grid.getChildAt(1).findViewById(R.id.tvChatName)).getText().toString());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent detail = next(screen);
        assertEquals(StudentDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s3", detail.getStringExtra("studentId"));
    }
}
