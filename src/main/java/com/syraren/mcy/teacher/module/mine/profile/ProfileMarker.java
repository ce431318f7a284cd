package com.syraren.mcy.teacher.module.mine.profile;

/**
 * This class has no members, so only the type itself can be used.
 */
public final class ProfileMarker {

}
