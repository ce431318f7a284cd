/*
 * Wraps a list of Address entries; the list stays null until set and is returned by reference, so
 * callers changing it change this response.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Address;

import java.util.List;

public class AddressRsp {

    /**
     * 地址列表
     */
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<Address> addressList) {
        this.addressList = addressList;
    }
}
