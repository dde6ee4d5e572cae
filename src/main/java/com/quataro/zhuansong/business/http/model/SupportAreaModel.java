/*
 * Pairs a province code with a city code, both plain mutable strings with no validation or format
 * check.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 支持的服务区域（省、市编码）
 */
public class SupportAreaModel {
    /**
     * Both codes are held as strings, so they are kept exactly as given, including any leading
     * zeros.
     */
    private String provinceCode;
    private String cityCode;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
