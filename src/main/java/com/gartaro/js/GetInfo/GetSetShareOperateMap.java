package com.gartaro.js.GetInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The share content of each target, keyed by the target name; travels to the share sheet in an
 * Intent.
 */
public class GetSetShareOperateMap implements Serializable {

    private HashMap<String, GetSetShareOperate> map;

    public HashMap<String, GetSetShareOperate> getMap() {
        return map;
    }

    public void setMap(HashMap<String, GetSetShareOperate> map) {
        this.map = map;
    }
}
