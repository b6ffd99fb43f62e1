/*
 * Gathers app and device details into a bean that has setters only. Callers fill it, and the
 * values reach the page only when the object is serialized to JSON. A reflective serializer reads
 * the private fields directly, so each field name is the JSON key the page reads, and renaming a
 * field changes what the page receives.
 */
package com.gartaro.money.cat.main.bean;

/**
 * App and device information the web page asks for (getAppInfo); sent to it as JSON.
 */
public class AppInfoEntity {

    private int os;
    private int result;
    private String imei;
    private String oaid;
    private String verCode;
    private String version;
    private String deviceIds;
    private String appStore;
    private String system;
    private String model;
    /**
     * Screen width, height and scale are ints, so a caller must round any fractional value before
     * setting it.
     */
    private int w;
    private int h;
    private int scale;
    /**
     * Stored as an int rather than a boolean, so the JSON carries a number; a caller holding a
     * Boolean such as App.release has to convert it.
     */
    private int isRelease;
    private int minVerCode;

    public void setOs(int os) {
        this.os = os;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setAppStore(String appStore) {
        this.appStore = appStore;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setIsRelease(int isRelease) {
        this.isRelease = isRelease;
    }

    public void setMinVerCode(int minVerCode) {
        this.minVerCode = minVerCode;
    }
}
