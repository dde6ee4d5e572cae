/*
 * A list entry whose view type is whatever integer is passed in; it carries no other data.
 */
package com.quataro.zhuansong.business.http.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserMenuItem1 implements MultiItemEntity {

    private int menuType;

    public UserMenuItem1(int menuType){
        this.menuType = menuType;
    }


    @Override
    public int getItemType() {
        return menuType;
    }

}
