package com.syraren.mcy.teacher.module.dynamic.event;

/**
 * 动态发布成功
 */
public final class DynamicReleasedEvent {
}
