/*
 * Wraps one mutable string as an event payload; the text is the entire content of the event.
 */
package com.pritatec.mlmanager.utils;

/**
 * EventBus 消息，如资料修改后发送 "update"
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
