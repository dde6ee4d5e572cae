/*
 * Shows the items that can be put on an invoice, with one layout for delivery orders and one for
 * recharges; each row's check icon follows the bean's checked flag. Order rows host a nested list
 * built by the inner ShippingBeanAdapter, which draws each shipping stop and puts the order's pay
 * money on the last stop. Recharge rows show the money directly, using the same 元-suffixed
 * formatting.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.utils.StringsUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceMultiBean;

import java.util.List;

public class InvoiceListMultiIAdapter extends BaseMultiItemQuickAdapter<InvoiceMultiBean, BaseViewHolder> {


    /**
     * A bean whose type matches neither view type is bound with nothing filled in.
     */
    public static final int Multi_Type_Order = 101;
    public static final int Multi_Type_Recharge = 102;


    public InvoiceListMultiIAdapter(List<InvoiceMultiBean> data) {
        super(data);

        addItemType(Multi_Type_Order, R.layout.item_layout_invoice_list_item_order);
        addItemType(Multi_Type_Recharge, R.layout.item_layout_invoice_list_item_recharge);

    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceMultiBean item) {
        switch (helper.getItemViewType()) {
            case Multi_Type_Order:
                helper.setImageResource(R.id.iv_ischeck, !item.isChecked() ? R.mipmap.icon_invoice_unchecked : R.mipmap.icon_invoice_checked)
                        .setText(R.id.tv_created_at, TextUtils.isEmpty(item.getCreated_at()) ? "" : item.getCreated_at());
                // The nested list gets a new layout manager and a new ShippingBeanAdapter on every
                // bind, so a recycled row never keeps the previous order's stops.
                RecyclerView recyclerview = helper.getView(R.id.recyclerview);
                recyclerview.setHasFixedSize(true);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                recyclerview.setLayoutManager(mLayoutManager);
                ShippingBeanAdapter shippingBeanAdapter;
                // A missing express order, a missing shipping list or an empty list gives an
                // adapter with a null list and empty money, which reports zero rows.
                if (item.getExpress_order() == null || item.getExpress_order().getShipping() == null || item.getExpress_order().getShipping().size() <= 0) {
                    //初始化，空数据
                    shippingBeanAdapter = new ShippingBeanAdapter(null, "");
                } else {
                    shippingBeanAdapter = new ShippingBeanAdapter(item.getExpress_order().getShipping(), item.getPay_money());
                }
                recyclerview.setAdapter(shippingBeanAdapter);
                // 把内部列表的触摸事件交给外层的 ll_invoice 处理
                recyclerview.setOnTouchListener((v, event) -> {
                    // When ll_invoice consumes the event, the nested list's own touch handling is
                    // skipped, so taps on the stops act on the order row.
                    View view = helper.getView(R.id.ll_invoice);
                    return view.onTouchEvent(event);
                });

                break;
            case Multi_Type_Recharge:
                helper.setImageResource(R.id.iv_ischeck, !item.isChecked() ? R.mipmap.icon_invoice_unchecked : R.mipmap.icon_invoice_checked);
                helper.setText(R.id.tv_created_at, TextUtils.isEmpty(item.getCreated_at()) ? "" : item.getCreated_at());
                //处理数据
                if (!TextUtils.isEmpty(item.getPay_money())) {
                    helper.setText(R.id.tv_pay_money, getPayMoneyString(item.getPay_money()));
                } else {
                    helper.setText(R.id.tv_pay_money, "");
                }
                break;
        }
    }

    /**
     * 获取改变后的金额
     */
    private SpannableString getPayMoneyString(String money) {
        // Appends 元 and splits at its index; for example, "30" becomes "30元", which has length 3,
        // so the index is 2.
        money = money + "元";
        return StringsUtils.genalSpanableString(
                money,
                "#292929",
                1.0f,
                money.length() - 1,
                "#292929",
                0.5f);
    }


    /**
     * Declared as an inner class so it can call the outer getPayMoneyString. It holds one order's
     * shipping list and pay money, both fixed at construction.
     */
    class ShippingBeanAdapter extends RecyclerView.Adapter<ShippingBeanAdapter.ViewHolders> {

        private List<InvoiceMultiBean.ExpressOrderBean.ShippingBean> shippingBeans;
        private String pay_money;

        public ShippingBeanAdapter(List<InvoiceMultiBean.ExpressOrderBean.ShippingBean> shipping, String pay_money) {
            this.shippingBeans = shipping;
            this.pay_money = pay_money;
        }

        @Override
        public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_layout_invoice_list_item_order_shipping, parent, false);
            return new ViewHolders(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolders holder, int position) {
            InvoiceMultiBean.ExpressOrderBean.ShippingBean bean = shippingBeans.get(position);
            if (bean != null) {
                holder.tv_name.setText(bean.getName());
                // The first stop gets the blue marker and every later stop gets the yellow one.
                holder.view_spot.setBackgroundResource(position == 0 ? R.drawable.packing_blue_2 : R.drawable.packing_yellow_1);
                holder.tv_pay_money.setVisibility(getItemCount() != 0 && position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
                // Only the last stop shows the amount: with three stops, position 2 shows it and
                // positions 0 and 1 clear and hide it. Without money the text is set to null, so
                // the view stays visible but shows nothing.
                if (getItemCount() != 0 && position == getItemCount() - 1) {
                    //处理数据，没有金额时为空（与充值一行相同）
                    SpannableString bean_pay_money = TextUtils.isEmpty(pay_money) ? null : getPayMoneyString(pay_money);
                    holder.tv_pay_money.setText(bean_pay_money);
                    holder.tv_pay_money.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_pay_money.setText("");
                    holder.tv_pay_money.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so onBindViewHolder is never called for it.
            return shippingBeans != null ? shippingBeans.size() : 0;
        }

        class ViewHolders extends RecyclerView.ViewHolder {
            View view_spot;
            TextView tv_name;
            TextView tv_pay_money;

            public ViewHolders(View itemView) {
                super(itemView);
                view_spot = itemView.findViewById(R.id.view_spot);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_pay_money = itemView.findViewById(R.id.tv_pay_money);
            }
        }

    }
}
