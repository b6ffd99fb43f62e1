// Stand-in for the JD Kepler SDK: the task of opening a page.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
