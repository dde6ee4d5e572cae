/*
 * Describes one user-center menu entry by an integer id. The id is mapped to a display name from
 * string resources and to an icon resource. Every instance reports the same adapter view type, so
 * entries are told apart only through getiID, getName and getImgID. The Context is kept so that
 * names are looked up when getName is called.
 */
package com.quataro.zhuansong.business.http.model.usercenter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.adapter.UserCenterMultiAdapter;

public class UserMenuItem2 implements MultiItemEntity {
    private int iID;
    /**
     * Held for this item's lifetime and used only to look up strings in getName.
     */
    private Context mContext;
    /**
     * Ids 1 to 6 each have a name and an icon below; any other id yields an empty name and icon 0.
     */
    public static final int ID_WALLET = 1;
    public static final int ID_MALL = 2;
    public static final int ID_SERVICE = 3;
    public static final int ID_SUGGEST = 4;
    public static final int ID_SETTING = 5;
    public static final int ID_YIJIANZHUANDAN = 6;

    public UserMenuItem2(int iID, Context mContext) {
        this.iID = iID;
        this.mContext = mContext;
    }

    public int getiID() {
        return iID;
    }

    public void setiID(int iID) {
        this.iID = iID;
    }

    public String getName(){
        switch (this.iID){
            case ID_MALL:
                return mContext.getString(R.string.text_usercenter_menu_mall);
            case ID_SERVICE:
                return mContext.getString(R.string.text_usercenter_menu_contact_service);
            case ID_SETTING:
                return mContext.getString(R.string.text_usercenter_menu_setting);
            case ID_SUGGEST:
                return mContext.getString(R.string.text_usercenter_menu_suggestion);
            case ID_WALLET:
                return mContext.getString(R.string.text_usercenter_menu_wallet);
            case ID_YIJIANZHUANDAN:
                return mContext.getString(R.string.text_usercenter_menu_yijianzhuandan);
            // An unknown id gives an empty label instead of throwing; for example, new
            // UserMenuItem2(7, ctx).getName() returns "".
            default:
                return "";
        }
    }

    public int getImgID(){
        switch (this.iID){
            case ID_MALL:
                return R.mipmap.icon_usercenter_mall;
            case ID_SERVICE:
                return R.mipmap.icon_usercenter_service;
            case ID_SETTING:
                return R.mipmap.icon_usercenter_setting;
            case ID_SUGGEST:
                return R.mipmap.icon_usercenter_suggestion;
            case ID_WALLET:
                return R.mipmap.icon_usercenter_wallet;
            case ID_YIJIANZHUANDAN:
                return R.mipmap.icon_center_yijianzhuandan;
            default:
                // 0 is not a valid resource id, so callers should treat it as no icon.
                return 0;
        }
    }

    /**
     * The menu view type for every instance, whatever its iID.
     */
    @Override
    public int getItemType() {
        return UserCenterMultiAdapter.USER_MENNU_TYPE_MENU;
    }
}
