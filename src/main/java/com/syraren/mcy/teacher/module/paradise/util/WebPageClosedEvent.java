package com.syraren.mcy.teacher.module.paradise.util;

/**
 * 网页关闭事件: CommonWebViewActivity posts it when back leaves the page, and the paradise tab
 * reloads its articles. It holds no members; final so it cannot be subclassed.
 */
public final class WebPageClosedEvent {
}
