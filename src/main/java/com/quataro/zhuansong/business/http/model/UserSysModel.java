/*
 * System message record, plus a nested wrapper that holds a list of these records under data.
 */
package com.quataro.zhuansong.business.http.model;

import java.util.List;

public class UserSysModel {

    public int id;
    public String to_status_count;
    public String title;
    public String content_label;
    public String content;
    public String pub_at;

    /**
     * Static nested class, so it can be created without an outer instance; its list stays null
     * until set.
     */
    public static class UserSysModelResponse {
        private List<UserSysModel> data;

        public List<UserSysModel> getData() {
            return data;
        }

        public void setData(List<UserSysModel> data) {
            this.data = data;
        }
    }
}
