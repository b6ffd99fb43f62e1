// Stand-in for the JD Kepler SDK: the extra parameters of opening a page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
