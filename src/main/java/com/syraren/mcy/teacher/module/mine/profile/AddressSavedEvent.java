package com.syraren.mcy.teacher.module.mine.profile;

/**
 * 地址保存事件: NewAddressActivity posts it after an address is added or edited, and the address
 * list reloads. It has no members, so only the type itself is used.
 */
public final class AddressSavedEvent {

}
