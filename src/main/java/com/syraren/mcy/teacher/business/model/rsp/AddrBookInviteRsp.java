/*
 * Reports through one boolean whether the invite was sent; it reads false when unset.
 */
package com.syraren.mcy.teacher.business.model.rsp;

public class AddrBookInviteRsp {

    /**
     * 邀请是否已发送
     */
    private boolean send;

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}
