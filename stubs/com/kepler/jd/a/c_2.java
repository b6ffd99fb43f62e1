// Stand-in for the JD Kepler SDK: a result listener fed {true} or {false} (the code calls it by
// this name).
package com.kepler.jd.a;

public interface c_2 {

    void a(Boolean[] result);
}
