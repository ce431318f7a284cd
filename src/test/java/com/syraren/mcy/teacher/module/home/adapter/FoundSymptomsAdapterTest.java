/*
 * Binds two children with different symptom counts into one reused row of the symptoms adapter and
 * checks that the second bind clears the symptom slots the first one had filled.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ChildSymptoms;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class FoundSymptomsAdapterTest extends AppTest {

    /**
     * A child with a fixed name and the given symptom flags, in order.
     */
    private static ChildSymptoms child(String... flags) {
        ChildSymptoms child = new ChildSymptoms();
        child.setName("小明");
        child.setCurFlagList(Arrays.asList(flags));
        return child;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowShowsOnlyItsOwnFlags() {
        FoundSymptomsAdapter adapter = new FoundSymptomsAdapter();
        adapter.setNewData(Arrays.asList(child("发热", "咳嗽", "皮疹"), child("流涕")));
        // One holder is made for view type 0 and used for both positions, as a recycled row would
        // be.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1); // the row scrolled away comes back for the next child
        assertEquals("流涕", ((TextView) row.getView(R.id.tvSymptoms1)).getText().toString());
        // The second slot, filled with 咳嗽 by the first bind, must be empty after binding a child
        // with one flag.
        assertEquals("", ((TextView) row.getView(R.id.tvSymptoms2)).getText().toString());
    }
}
