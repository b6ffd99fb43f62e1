// Stand-in for the "mdad" task-wall SDK: the start-up listener (the code calls it by this name).
package com.mdad.sdk.mduisdk;

public interface f_2 {

    void onSuccess(String msg);

    void onFailure(String msg);
}
