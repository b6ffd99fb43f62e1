// Stand-in for the JD Kepler SDK: the start-up listener (the code calls it by this name).
package com.kepler.jd.a;

public interface b_2 {

    /** Started. */
    void a();

    /** Failed to start. */
    void b();
}
