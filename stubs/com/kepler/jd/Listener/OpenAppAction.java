// Stand-in for the JD Kepler SDK: the outcome of opening a page.
package com.kepler.jd.Listener;

public interface OpenAppAction {

    void onStatus(int status, String url);
}
