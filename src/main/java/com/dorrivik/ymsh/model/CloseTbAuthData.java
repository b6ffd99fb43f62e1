package com.dorrivik.ymsh.model;

/**
 * EventBus event: the Taobao authorisation page reported success; json is what the page passed.
 */
public class CloseTbAuthData {

    public CloseTbAuthData(String json) {
    }
}
