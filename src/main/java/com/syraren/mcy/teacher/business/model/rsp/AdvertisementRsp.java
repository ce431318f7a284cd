/*
 * Wraps the list of Advertisements entries; it is null, not empty, until setAdvertisements runs,
 * so callers must check it before iterating.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.paradise.Advertisements;

import java.util.List;

public class AdvertisementRsp {

    /**
     * 广告
     */
    private List<Advertisements> advertisements;

    public List<Advertisements> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<Advertisements> advertisements) {
        this.advertisements = advertisements;
    }
}
