package com.lib.jiabao.event;

/**
 * EventBus message telling the message lists to reload (MessageCenterPresenter posts code 200 after
 * "read all").
 */
public class MessageEvent {
    /**
     * Subscribers branch on this value; 200 follows "read all".
     */
    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
