package com.syraren.mcy.teacher.module.home.data;

/**
 * Posted when a class's conversation screen closes. Holds no data; only its type tells it apart.
 */
public final class MessageClosedEvent {

}
