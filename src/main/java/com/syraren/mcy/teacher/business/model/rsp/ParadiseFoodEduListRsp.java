/*
 * Response body holding the nutrition encyclopedia list as PubDeInfo items; the list is stored by
 * reference and is null until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;

import java.util.List;

public class ParadiseFoodEduListRsp {
    /**
     * 营养百科List
     */
    private List<PubDeInfo> cyclopedias;


    public List<PubDeInfo> getCyclopedias() {
        return cyclopedias;
    }

    public void setCyclopedias(List<PubDeInfo> cyclopedias) {
        this.cyclopedias = cyclopedias;
    }

}
