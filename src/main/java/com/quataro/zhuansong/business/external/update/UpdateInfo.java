package com.quataro.zhuansong.business.external.update;

/**
 * 功 能：版本更新实体 *
 */
public interface UpdateInfo {


    /**
     * The version code is a String, so callers must parse it before any numeric comparison.
     */
    String getVersionCode();

    String getVersionName();

    String getDownLoadsUrl();

    String getApkName();

    CharSequence getUpdateMessage();

    /**
     * 是否强制更新
     *
     * @return true 为强制更新;  false 为非强制更新
     */
    boolean isForceUpdate();

    /**
     * 获取强制更新的版本号列表
     *
     * @return int[]
     */
    int[] getForceUpdateVersionCodes();

    /**
     * May return null, so callers must skip the checksum check when it is absent.
     */
    String getMd5();

}
