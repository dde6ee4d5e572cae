/*
 * Tracks one image picked for upload: an integer id and a local Uri, later joined by server paths
 * and a license image id. The string getters turn null or empty values into an empty string.
 * Success is judged only by whether a license image id is present.
 */
package com.quataro.zhuansong.business.http.model.applybusiness;

import android.net.Uri;
import android.text.TextUtils;

public class SubmitImageBean {

    private int iID;
    private Uri imagePath;
    private String pic_path;
    private String small_path;
    private String license_image_id;
    private boolean isSuccess;

    public boolean isSuccess() {
        // Worked out on each call from license_image_id, not from the isSuccess field; for
        // example, null or "" gives false and "42" gives true.
        return !TextUtils.isEmpty(this.license_image_id);
    }

    public SubmitImageBean(int iID, Uri imagePath, String pic_path, String small_path, String license_image_id) {
        this.iID = iID;
        this.imagePath = imagePath;
        this.pic_path = pic_path;
        this.small_path = small_path;
        this.license_image_id = license_image_id;
    }

    /**
     * Used before upload: the path fields and the license id stay null, so isSuccess returns false
     * until setLicense_image_id stores a non-empty value.
     */
    public SubmitImageBean(int iID, Uri imagePath) {
        this.iID = iID;
        this.imagePath = imagePath;
    }

    public String getSmall_path() {
        return TextUtils.isEmpty(small_path)?"":small_path;
    }

    public void setSmall_path(String small_path) {
        this.small_path = small_path;
    }

    public int getiID() {
        return iID;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public Uri getImagePath() {
        return imagePath;
    }

    public void setImagePath(Uri imagePath) {
        this.imagePath = imagePath;
    }

    public String getLicense_image_id() {
        return TextUtils.isEmpty(license_image_id)?"":license_image_id;
    }

    public void setLicense_image_id(String license_image_id) {
        this.license_image_id = license_image_id;
    }

    public String getPic_path() {
        return TextUtils.isEmpty(pic_path)?"":pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }
}
