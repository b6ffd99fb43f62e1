package com.dorrivik.ymsh.model;

/**
 * EventBus event: the server answered with a code that disables the mall (102, 121-123); msg is
 * the server's message.
 */
public class DisableData {

    public String msg;

    public DisableData(String msg) {
        this.msg = msg;
    }
}
