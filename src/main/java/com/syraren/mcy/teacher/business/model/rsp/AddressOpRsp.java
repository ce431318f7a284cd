/*
 * Serializable response body that carries one Address returned by an address operation; the
 * Address is stored unchanged and is null until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Address;

import java.io.Serializable;

public class AddressOpRsp implements Serializable {
    /**
     * 地址实体对象
     */
    private Address addresInfo;

    public Address getAddresInfo() {
        return addresInfo;
    }

    public void setAddresInfo(Address addresInfo) {
        this.addresInfo = addresInfo;
    }
}
