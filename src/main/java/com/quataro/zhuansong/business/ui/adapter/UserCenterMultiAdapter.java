/*
 * Builds the user-center list from three row kinds: header, order shortcuts and menu entries, each
 * mapped to its own layout in the constructor. Every bind reads the current user from UserManager
 * and binds nothing when there is none. Order counts come from a model pushed in through
 * setStatuNumModel, which redraws the whole list. Clicks reach the adapter's child-click listener
 * through the view ids registered on each row kind.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.StringsUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.OrderStatuNumModel;
import com.quataro.zhuansong.business.http.model.usercenter.UserMenuItem2;

import java.util.List;

public class UserCenterMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item-type keys; each entity's getItemType must return one of these so that a layout is
     * registered for it below.
     */
    public final static int USER_MENNU_TYPE_HEADER = 1;
    public final static int USER_MENNU_TYPE_ORDER = 2;
    public final static int USER_MENNU_TYPE_MENU = 3;

    /**
     * Pending-order counts. This stays null until setStatuNumModel is called, and until then the
     * order labels keep their layout text.
     */
    private OrderStatuNumModel statuNumModel;

    public UserCenterMultiAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(USER_MENNU_TYPE_HEADER, R.layout.layout_me_header);
        addItemType(USER_MENNU_TYPE_ORDER, R.layout.layout_me_order);
        addItemType(USER_MENNU_TYPE_MENU, R.layout.layout_me_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Read on every bind rather than cached, so a changed user appears after the next refresh.
        // With no user, not even click listeners are attached.
        UserInfo model = UserManager.getInstance().getUserInfo();
        if (model == null)
            return;
        switch (item.getItemType()) {
            case USER_MENNU_TYPE_HEADER:
                helper.addOnClickListener(R.id.ll_header_container)
                        .addOnClickListener(R.id.ib_close);

                // The name is a fixed string; only the phone comes from the user.
                helper.setText(R.id.tv_name, "专送用户").
                        setText(R.id.tv_phone, model.getPhone());
                break;

            case USER_MENNU_TYPE_ORDER:

                if (statuNumModel != null) {
                    if (statuNumModel.unpaid > 0) {
                        // The span covers just the digits. For unpaid 3 the text is 待支付(3); the
                        // prefix 待支付( has length 4, so the range is 4 to 5 and only "3" is
                        // colored. A count of 0 shows the bare label.
                        helper.setText(R.id.tv_need_pay, StringsUtils.genalSpanableString1("待支付(" + statuNumModel.unpaid + ")", "待支付(".length(), ("待支付(".length() + String.valueOf(statuNumModel.unpaid).length()), "#FCBA6F"));
                    } else {
                        helper.setText(R.id.tv_need_pay, "待支付");
                    }
                    if (statuNumModel.conduct > 0) {
                        helper.setText(R.id.tv_pendding, StringsUtils.genalSpanableString1("进行中(" + statuNumModel.conduct + ")", "进行中(".length(), ("进行中(".length() + String.valueOf(statuNumModel.conduct).length()), "#FCBA6F"));
                    } else {
                        helper.setText(R.id.tv_pendding, "进行中");

                    }
                }
                helper.addOnClickListener(R.id.ll_all_order)
                        .addOnClickListener(R.id.ll_order_need_pay)
                        .addOnClickListener(R.id.ll_order_pendding)
                        .addOnClickListener(R.id.ll_order_completed)
                        .addOnClickListener(R.id.ll_order_canncel);
                break;

            case USER_MENNU_TYPE_MENU:
                // Menu rows must be UserMenuItem2 instances; any other entity reporting this item
                // type fails the cast.
                UserMenuItem2 menuItem = (UserMenuItem2) item;
                helper.setText(R.id.tv_name, menuItem.getName())
                        .setImageResource(R.id.iv_img, menuItem.getImgID())

                        .addOnClickListener(R.id.ll_menu_item);
                break;
        }
    }

    /**
     * Replaces the counts and redraws every row, not just the order row.
     */
    public void setStatuNumModel(OrderStatuNumModel statuNumModel) {
        this.statuNumModel = statuNumModel;
        notifyDataSetChanged();
    }
}
