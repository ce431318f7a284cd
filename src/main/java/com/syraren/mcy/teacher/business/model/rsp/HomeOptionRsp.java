/*
 * Response body holding the list of home grid entries; a plain holder whose list is set and read
 * whole through its two accessors.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.HomeOption;

import java.util.List;

/**
 * 首页应用格子: the home grid entries with their red-dot counts.
 */
public class HomeOptionRsp {

    private List<HomeOption> options;

    public List<HomeOption> getOptions() {
        return options;
    }

    public void setOptions(List<HomeOption> options) {
        this.options = options;
    }
}
