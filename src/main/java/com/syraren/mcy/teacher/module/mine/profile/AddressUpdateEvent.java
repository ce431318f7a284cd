/*
 * Carries a name, a phone number and an address as three public, mutable strings set by the
 * constructor; it does nothing beyond holding them.
 */
package com.syraren.mcy.teacher.module.mine.profile;

/**
 * 默认地址变更事件: MineAddressActivity posts the default address set during a visit when it is
 * left; the profile and the exchange popup show it.
 */
public final class AddressUpdateEvent {
    public String name;
    public String phone;
    public String address;

    /**
     * The arguments are stored unchanged, including nulls, and nothing is validated.
     */
    public AddressUpdateEvent(String name, String phone, String address) {
        this.name = name;
        this.phone = phone;
        this.address = address;
    }
}
