// Stand-in for the JD Kepler SDK: the outcome of opening a page (the code calls it by this name).
package com.kepler.jd.a;

public interface e_2 {

    void a(int status, String url);
}
