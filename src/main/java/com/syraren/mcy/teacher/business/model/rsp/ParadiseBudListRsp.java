/*
 * Response body holding the reading-companion list as PubDeInfo items; sorting the list with
 * Collections.sort uses PubDeInfo.compareTo, which moves bought items first.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.paradise.PubDeInfo;

import java.util.List;

public class ParadiseBudListRsp {

    /**
     * 伴读List
     */
    private List<PubDeInfo> listens;

    /**
     * getListens
     *
     * @return
     */
    public List<PubDeInfo> getListens() {
        return listens;
    }

    /**
     * setListens
     *
     * @param listens
     */
    public void setListens(List<PubDeInfo> listens) {
        this.listens = listens;
    }
}
