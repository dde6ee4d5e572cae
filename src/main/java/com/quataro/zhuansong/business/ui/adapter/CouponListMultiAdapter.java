/*
 * Renders a coupon list that mixes a header row holding a use-coupon checkbox with coupon rows,
 * picking the layout from each item's type. Coupon rows are steered by shared state: the order
 * status and select-mode flag from setAdapterStatus, the selected coupon id and the id whose notes
 * are expanded. Each setter rebinds all rows. Taps are registered as child clicks for the host to
 * handle.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.SpannableString;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.module.modulebase.utils.Arith;
import com.module.modulebase.utils.CalculateUtils;
import com.module.modulebase.utils.StringsUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.CouponListMultiBean;
import com.quataro.zhuansong.business.http.model.CouponType;
import com.quataro.zhuansong.business.http.model.CouponUseMultiBean;

import java.util.List;

public class CouponListMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * convert casts by view type, so COUPON_TYPE_TOP items must be CouponUseMultiBean and
     * COUPON_TYPE_ITEM items must be CouponListMultiBean.
     */
    public static final int COUPON_TYPE_TOP = 100;
    public static final int COUPON_TYPE_ITEM = 101;

    //是否可选择状态
    private boolean isSelect;
    /**
     * 当前订单的状态
     */
    private int status;

    /**
     * 选择的优惠券的ID
     */
    private String select_coupon_id;

    /**
     * 展开使用说明的优惠券的ID
     */
    private String open_note_id;

    /**
     * Maps each view type to its layout and starts outside select mode; status stays 0 until
     * setAdapterStatus is called.
     */
    public CouponListMultiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(COUPON_TYPE_TOP, R.layout.item_coupon_list_item_1);
        addItemType(COUPON_TYPE_ITEM, R.layout.item_coupon_list_item_2);
        isSelect = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case COUPON_TYPE_TOP:
                helper.setChecked(R.id.cb_use_coupon, ((CouponUseMultiBean) item).isUseCoupon())
                        .addOnClickListener(R.id.cb_use_coupon);
                break;
            case COUPON_TYPE_ITEM:
                CouponListMultiBean bean = (CouponListMultiBean) item;
                String unretive_content = "";
                // Types 1 and 3 show the reduction amount and type 2 shows the discount; any other
                // type leaves the text as it was bound before. The colour is #F4B828 only when
                // status is Coupon_TYPE_UNUSE and either select mode is off or active != 0;
                // otherwise it is #B3B3B3.
                switch (bean.getType()) {
                    case 1:
                        // The amount is divided by "1" with scale 2 and prefixed with "¥"; the
                        // index 1 falls right after that sign.
                        helper.setText(R.id.tv_discount_reduce_monecy,
                                StringsUtils.genalSpanableString(
                                        "¥" + CalculateUtils.div2(bean.getReduce_monecy(), "1", 2),
                                        ((status == CouponType.Coupon_TYPE_UNUSE) && (!isSelect || bean.getActive() != 0)) ? "#F4B828" : "#B3B3B3",
                                        0.5f,
                                        1,
                                        ((status == CouponType.Coupon_TYPE_UNUSE) && (!isSelect || bean.getActive() != 0)) ? "#F4B828" : "#B3B3B3",
                                        1f));
                        break;
                    case 2:
                        // For a text such as "8.5折", which has length 4, the index 3 points at 折.
                        unretive_content = Arith.convertToString(bean.getDiscount(), "##########.##########") + "折";
                        helper.setText(R.id.tv_discount_reduce_monecy,
                                StringsUtils.genalSpanableString(
                                        unretive_content
                                        ,
                                        ((status == CouponType.Coupon_TYPE_UNUSE) && (!isSelect || bean.getActive() != 0)) ? "#F4B828" : "#B3B3B3",
                                        1f,
                                        unretive_content.length() - 1,
                                        ((status == CouponType.Coupon_TYPE_UNUSE) && (!isSelect || bean.getActive() != 0)) ? "#F4B828" : "#B3B3B3",
                                        0.5f));
                        break;
                    case 3:
                        helper.setText(R.id.tv_discount_reduce_monecy,
                                StringsUtils.genalSpanableString(
                                        "¥" + CalculateUtils.div2(bean.getReduce_monecy(), "1", 2),
                                        ((status == CouponType.Coupon_TYPE_UNUSE) && (!isSelect || bean.getActive() != 0)) ? "#F4B828" : "#B3B3B3",
                                        0.5f,
                                        1,
                                        ((status == CouponType.Coupon_TYPE_UNUSE) && (!isSelect || bean.getActive() != 0)) ? "#F4B828" : "#B3B3B3",
                                        1f));
                        break;
                }
                // In select mode an inactive coupon shows why it cannot be used instead of its
                // notes: the detail area is shown and the note toggle is hidden.
                if (isSelect && bean.getActive() == 0) {
                    //*不可用原因：xxx
                    SpannableString sp_note_details = StringsUtils.genalSpanableString("*不可用原因：" + bean.getReason(), "#F4B828", 1f, 7, "#8F8E8E", 1f);

                    helper.setGone(R.id.sll_note_detail, true)
                            .setGone(R.id.ll_note_detail, false)
                            .setText(R.id.tv_note_detail, sp_note_details);
                } else {
                    // The detail text expands only for the coupon whose id equals open_note_id,
                    // and its arrow then points up; a coupon without notes hides both views.
                    if (bean.getNote() != null && bean.getNote().size() > 0) {
                        String note = "";
                        // Numbers the notes from 1 and joins them with newlines, so ["a", "b"]
                        // becomes "1.a\n2.b".
                        for (int i = 0, index = 1; i < bean.getNote().size(); i++) {
                            if (i == 0) {
                                note = note + index + "." + bean.getNote().get(i);
                            } else {
                                note = note + "\n" + index + "." + bean.getNote().get(i);
                            }
                            index++;
                        }
                        helper.setText(R.id.tv_note_detail, note)
                                .setGone(R.id.sll_note_detail, bean.getId().equals(open_note_id))
                                .setImageResource(R.id.iv_note_image, bean.getId().equals(open_note_id) ? R.mipmap.ic_coupon_arrow_up : R.mipmap.ic_coupon_arrow_down)
                                .setGone(R.id.ll_note_detail, true).addOnClickListener(R.id.ll_note_detail);
                    } else {
                        helper.setGone(R.id.ll_note_detail, false).setGone(R.id.sll_note_detail, false);
                    }
                }
                // The select checkbox appears only in select mode and is ticked for the coupon
                // matching select_coupon_id. The use button appears only in unused-status lists
                // outside select mode.
                helper.setText(R.id.tv_name, bean.getName())
                        .setGone(R.id.cb_select, isSelect)
                        .setChecked(R.id.cb_select, isSelect && bean.getId().equals(select_coupon_id))
                        .setGone(R.id.tv_use, status == CouponType.Coupon_TYPE_UNUSE && !isSelect)
                        .setText(R.id.tv_type_label, bean.getType_label())
                        .setText(R.id.tv_expired_at, "有效期至" + bean.getExpired_at());
                // Unused coupons respond through the use button outside select mode and through
                // the whole row inside it; other statuses register no click.
                if (status == CouponType.Coupon_TYPE_UNUSE && !isSelect) {
                    helper.addOnClickListener(R.id.tv_use);
                } else if (status == CouponType.Coupon_TYPE_UNUSE && isSelect) {
                    helper.addOnClickListener(R.id.rl_coupon_item);
                }
                break;
        }
    }


    /**
     * Sets both values together and rebinds, since the colours and the visible controls all depend
     * on them.
     */
    public void setAdapterStatus(int status, boolean isSelect) {
        this.status = status;
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public String getSelect_coupon_id() {
        return select_coupon_id;
    }

    /**
     * Rebinds so the tick moves to the new coupon; a null id leaves every box unticked.
     */
    public void setSelect_coupon_id(String select_coupon_id) {
        this.select_coupon_id = select_coupon_id;
        notifyDataSetChanged();
    }

    public String getOpen_note_id() {
        return open_note_id;
    }

    /**
     * Rebinds so only this coupon is expanded, which collapses the previously open one.
     */
    public void setOpen_note_id(String open_note_id) {
        this.open_note_id = open_note_id;
        notifyDataSetChanged();
    }
}
