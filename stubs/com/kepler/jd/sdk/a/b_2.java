// Stand-in for the JD Kepler SDK: the extra parameters of opening a page (the code calls it by
// this name).
package com.kepler.jd.sdk.a;

public class b_2 {
}
