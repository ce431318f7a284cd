/*
 * Response body holding a list of Patricarch address-book entries; the list is stored and returned
 * by reference, unchanged, and is null until set.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.Patricarch;

import java.util.List;

public class AddrBookRsp {
    /**
     * 通讯录图像列表
     */
    private List<Patricarch> addrBookList;

    /**
     * 获取通讯录图像列表
     *
     * @return
     */
    public List<Patricarch> getAddrBookList() {
        return addrBookList;
    }

    /**
     * 设置通讯录图像列表
     *
     * @param addrBookList
     */
    public void setAddrBookList(List<Patricarch> addrBookList) {
        this.addrBookList = addrBookList;
    }
}
