/*
 * Parses the /refreshToken reply. Check that getCode() is 1 before reading getData().getToken(),
 * since getData() is null when the reply has no data member.
 */
package com.gartaro.money.cat.main.bean;

/**
 * Reply of /refreshToken; code 1 carries the new token.
 */
public class TokenEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
