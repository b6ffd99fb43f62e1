package com.gartaro.js.GetInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The share sheet's two rows of target names, parsed from
 * {"callbackId":-1,"args":{"firstLine":[...],"secondLine":[...]}}; travels to the share sheet in
 * an Intent.
 */
public class GetSetToolBarOperation implements Serializable {

    private ArgsBean args;

    public ArgsBean getArgs() {
        return args;
    }

    public static class ArgsBean implements Serializable {
        private List<String> firstLine;
        private List<String> secondLine;

        public List<String> getFirstLine() {
            return firstLine;
        }

        public List<String> getSecondLine() {
            return secondLine;
        }
    }
}
