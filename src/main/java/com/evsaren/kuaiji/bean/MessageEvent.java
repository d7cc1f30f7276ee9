package com.evsaren.kuaiji.bean;

/**
 * Posted on the EventBus when records change; message names what changed.
 */
public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
