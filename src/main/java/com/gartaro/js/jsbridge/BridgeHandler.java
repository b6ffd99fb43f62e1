package com.gartaro.js.jsbridge;

/**
 * Native code for one handler name the page may call. data is what the page sent ("" for none);
 * function.onCallBack(answer) sends the answer to the page's callback.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
