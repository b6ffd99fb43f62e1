// Stand-in for the JD Kepler SDK: the source of the device id (the code calls it by this name).
package com.kepler.jd.a;

public interface d_2 {

    String a();
}
