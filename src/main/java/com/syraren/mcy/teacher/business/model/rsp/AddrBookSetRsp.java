/*
 * Response body carrying one BookTypeSet of address-book settings, stored unchanged.
 */
package com.syraren.mcy.teacher.business.model.rsp;

import com.syraren.mcy.teacher.business.model.BookTypeSet;

public class AddrBookSetRsp {
    /**
     * 通讯录设置类
     */
    private BookTypeSet BookTypes;

    public BookTypeSet getBookTypes() {
        return BookTypes;
    }

    public void setBookTypes(BookTypeSet bookTypes) {
        // The capitalized field differs from the parameter only in case, so the assignment needs
        // no this. prefix.
        BookTypes = bookTypes;
    }
}
