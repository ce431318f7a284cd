/*
 * An adapter with layout id 0 whose convert binds nothing; the protected constructor limits
 * creation to this package and subclasses.
 */
package com.syraren.mcy.teacher.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AllStudentSymptomAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }

    protected AllStudentSymptomAdapter() {
        super(0);
    }
}
