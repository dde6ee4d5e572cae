/*
 * Builds the order-cancel list, inflating one layout per row type and binding each row from its
 * own bean plus a shared OrderCanCancelBean supplied through setCanCancelBean. Reason rows and the
 * free-text input row act as a single choice. The caller passes a clicked position to
 * setCurrentChecked, which marks only that row as checked and rebinds everything. getReason later
 * returns the checked bean, or null. Text typed into the input row is written into its bean on
 * every change. Button and row clicks are only registered here, so the caller handles them through
 * the adapter's child click listener.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.CancelReasonInputMultiBean;
import com.quataro.zhuansong.business.http.model.CancelReasonNormalMultiBean;
import com.quataro.zhuansong.business.http.model.order.OrderCanCancelBean;

import java.util.List;

public class OrderCancelMultiItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Row type codes, each mapped to a layout in the constructor and switched on in convert,
     * setCurrentChecked and getReason; MULTI_TYPE_CANCEL_REASON_TITLE has no case in convert, so
     * its layout is shown exactly as inflated.
     */
    public static final int MULTI_TYPE_UNCANCEL = 100;//不能取消

    public static final int MULTI_TYPE_CANCEL_REASON_TITLE = 101;//可取消时显示标题
    public static final int MULTI_TYPE_CANCEL_REASON = 102;//可取消时显示理由(普通)
    public static final int MULTI_TYPE_CANCEL_INPUT = 103;//输入取消理由
    public static final int MULTI_TYPE_CANCEL_SUBMIT = 104;//可取消时显示提交按钮

    /**
     * Read only by the uncancel row and getAccept; stays null until setCanCancelBean is called.
     */
    private OrderCanCancelBean canCancelBean;

    public OrderCancelMultiItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(MULTI_TYPE_UNCANCEL, R.layout.item_layout_order_cancel_uncancel);
        addItemType(MULTI_TYPE_CANCEL_REASON_TITLE, R.layout.item_layout_order_cancel_reason_title);
        addItemType(MULTI_TYPE_CANCEL_REASON, R.layout.item_layout_order_cancel_reason);
        addItemType(MULTI_TYPE_CANCEL_INPUT, R.layout.item_layout_order_cancel_input);
        addItemType(MULTI_TYPE_CANCEL_SUBMIT, R.layout.item_layout_order_cancel_submit);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case MULTI_TYPE_UNCANCEL:
                // Traced cases: accept 1 shows the gray button and labels the blue one "暂不取消"; any
                // other accept value hides the gray button and labels the blue one "联系客服"; a null
                // bean hides the gray button and uses "暂不取消"; the reason text falls back to ""
                // when the bean, its msg or the inner message is null or empty.
                helper.setText(R.id.tv_uncancel_reason, canCancelBean != null && canCancelBean.getMsg() != null && !TextUtils.isEmpty(canCancelBean.getMsg().getMsg()) ? canCancelBean.getMsg().getMsg() : "")
                        .setGone(R.id.btn_cancel_gray, canCancelBean != null && canCancelBean.getAccept() == 1)
                        .setText(R.id.btn_cancel_blue, canCancelBean != null && canCancelBean.getAccept() != 1 ? "联系客服" : "暂不取消")
                        .addOnClickListener(R.id.tv_cancel_explain)
                        .addOnClickListener(R.id.btn_cancel_blue)
                        .addOnClickListener(R.id.btn_cancel_gray);
                break;
            case MULTI_TYPE_CANCEL_REASON:
                // The cast holds only while every row of type 102 in the data list is a
                // CancelReasonNormalMultiBean.
                CancelReasonNormalMultiBean normalBean = (CancelReasonNormalMultiBean) item;
                helper.setText(R.id.tv_text, normalBean.getReason())
                        .setChecked(R.id.cb_checked, normalBean.isChecked())
                        .setVisible(R.id.view_line, helper.getLayoutPosition() != 1)
                        .addOnClickListener(R.id.ll_item);
                break;
            case MULTI_TYPE_CANCEL_INPUT:
                CancelReasonInputMultiBean inputMultiBean = (CancelReasonInputMultiBean) item;
                helper.setText(R.id.tv_text, inputMultiBean.getReason())
                        .setChecked(R.id.cb_checked, inputMultiBean.isChecked())
                        .setVisible(R.id.view_line, true)
                        .setGone(R.id.ll_et, inputMultiBean.isChecked())
                        .addOnClickListener(R.id.ll_item);

                // Each bind replaces the watcher of the previous bind (kept in the view's tag), so
                // a recycled EditText writes only into the bean it now shows.
                EditText et = helper.getView(R.id.et_reason);
                if (et.getTag() instanceof TextWatcher) {
                    et.removeTextChangedListener((TextWatcher) et.getTag());
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The trimmed text is what gets stored and counted, e.g. "  abc " stores
                        // "abc" and shows "3 / 80"; the 80 is only displayed here, not enforced.
                        String input = s.toString().trim();
                        inputMultiBean.setInputReason(input);
                        helper.setText(R.id.tv_sum, TextUtils.isEmpty(input) ? "0 / 80" : input.length() + " / 80");
                    }
                };
                et.addTextChangedListener(watcher);
                et.setTag(watcher);
                break;
            case MULTI_TYPE_CANCEL_SUBMIT:
                helper.addOnClickListener(R.id.btn_confirm);
                break;
            default:
                break;
        }
    }

    /**
     * 设置reason当前选中的index
     */
    public void setCurrentChecked(int position) {
        // Compares position with data indices (getDefItemViewType takes a data index), so callers
        // must pass a data index rather than an adapter position; a position that lands on a
        // non-reason row, such as the submit row, leaves every option unchecked.
        for (int i = 0; i < getData().size(); i++) {
            switch (getDefItemViewType(i)) {
                case MULTI_TYPE_CANCEL_REASON://理由
                    CancelReasonNormalMultiBean reasonBean = (CancelReasonNormalMultiBean) getData().get(i);
                    reasonBean.setChecked(i == position);
                    break;
                case MULTI_TYPE_CANCEL_INPUT://输入框
                    CancelReasonInputMultiBean inputBean = (CancelReasonInputMultiBean) getData().get(i);
                    inputBean.setChecked(i == position);
                    break;
                case MULTI_TYPE_CANCEL_SUBMIT://提交
                    break;
                default:
                    break;
            }
        }
        // A full refresh is needed because the previous checked row, wherever it is, must also
        // redraw its checkbox and input area.
        notifyDataSetChanged();
    }

    /**
     * 获取选中的理由bean
     */
    public MultiItemEntity getReason() {
        // Scans only indices 1 through size-2, so the first and last rows are never returned; the
        // first checked bean found wins.
        for (int i = 1; i < getData().size() - 1; i++) {
            switch (getDefItemViewType(i)) {
                case MULTI_TYPE_CANCEL_REASON://理由
                    CancelReasonNormalMultiBean reasonBean = (CancelReasonNormalMultiBean) getData().get(i);
                    if (reasonBean.isChecked()) {
                        return reasonBean;
                    }
                    break;
                case MULTI_TYPE_CANCEL_INPUT://输入框
                    CancelReasonInputMultiBean inputBean = (CancelReasonInputMultiBean) getData().get(i);
                    if (inputBean.isChecked()) {
                        return inputBean;
                    }
                    break;
            }
        }
        // Also reached when the list has fewer than three rows, since the loop body then never
        // runs.
        return null;//表示未选中
    }

    public OrderCanCancelBean getCanCancelBean() {
        return canCancelBean;
    }

    public void setCanCancelBean(OrderCanCancelBean canCancelBean) {
        // Rebinding all rows lets the uncancel row pick up the new message and button state.
        this.canCancelBean = canCancelBean;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when no bean has been set, so callers cannot tell that case apart from an explicit
     * accept of 0.
     */
    public int getAccept() {
        if (canCancelBean != null) {
            return canCancelBean.getAccept();
        }
        return 0;
    }
}
