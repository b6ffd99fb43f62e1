// Stand-in for the JD Kepler SDK: the start-up listener.
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    /** Started. */
    void onSuccess();

    /** Failed to start. */
    void onFailure();
}
