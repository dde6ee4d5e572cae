/*
 * Holds the fields of an update check, each set through its own setter, and serves them through
 * the UpdateInfo accessors. Most accessors return a field as is, while the version name is
 * cleaned, the force flag is derived from an int and the APK file name is built from two fields.
 */
package com.quataro.zhuansong.business.external.update;

/**
 * 功 能：检查是否需要更新参数实体类
 *
 */
public class VersionBean implements UpdateInfo {


    /**
     * 版本号
     */
    private String version_name;

    /**
     * 版本编号
     */
    private String version_code;

    /**
     * 是否强制更新
     */
    private int is_must_update;
    /**
     * 下载路径
     */
    private String download_path;
    /**
     * 更新信息
     */
    private String description;
    /**
     * 更新时间
     */
    private String date;

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public int getIs_must_update() {
        return is_must_update;
    }

    public void setIs_must_update(int is_must_update) {
        this.is_must_update = is_must_update;
    }

    public String getDownload_path() {
        return download_path;
    }

    public void setDownload_path(String download_path) {
        this.download_path = download_path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String getVersionCode() {
        return version_code;
    }

    @Override
    public String getVersionName() {
        // version_name must be set before this call, because contains is called on it directly.
        // Every lowercase v is removed if one appears anywhere, but uppercase V is removed only
        // when the name starts with it: "v1.2.0" gives "1.2.0" and "V2.0" gives "2.0".
        String version_name = this.version_name;
        if (version_name.contains("v")) {
            version_name = version_name.replaceAll("v", "");
        }
        if (version_name.startsWith("V")) {
            version_name = version_name.replaceAll("V", "");
        }
        return version_name;
    }

    @Override
    public String getDownLoadsUrl() {
        return download_path;
    }

    @Override
    public boolean isForceUpdate() {
        // Any nonzero value, such as 1 or -1, counts as forced.
        return is_must_update == 0 ? false : true;
    }

    @Override
    public String getApkName() {
        // Uses the raw fields, so any v prefix stays: name "v1.2" with code "12" gives a name
        // ending in "v1.212.apk".
        return "youdaqishi_" + version_name + version_code + ".apk";
    }

    @Override
    public CharSequence getUpdateMessage() {
        return description;
    }

    @Override
    public int[] getForceUpdateVersionCodes() {
        // Callers get null here instead of a list of version codes.
        return null;
    }

    @Override
    public String getMd5() {
        return null;
    }
}
