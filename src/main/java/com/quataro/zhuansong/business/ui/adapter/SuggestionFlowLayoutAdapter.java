/*
 * Binds selectable labels to checkable flow-layout items. resetCheck keeps at most one label
 * checked, and getCheckID reads back the id of the checked label. Clicks on view_item are routed
 * to the adapter's child-click listener.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.SuggestionLabelBean;

import java.util.List;

public class SuggestionFlowLayoutAdapter extends BaseQuickAdapter<SuggestionLabelBean, BaseViewHolder> {

    public SuggestionFlowLayoutAdapter(int layoutResId, List<SuggestionLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionLabelBean item) {

        helper.setText(R.id.cb_flowlayout, item.getTitle())
                .setChecked(R.id.cb_flowlayout, item.isCheck())

                .addOnClickListener(R.id.view_item);

    }

    public void resetCheck(int c_position) {
        // A null or empty list, or a position outside 0..size-1, returns without touching any
        // check state or redrawing.
        if (getData() == null || getData().size() <= 0 || c_position >= getData().size() || c_position < 0)
            return;
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(i == c_position);
        }
        notifyDataSetChanged();
    }

    public int getCheckID() {
        // Returns -1 for an empty list or when nothing is checked; otherwise returns the id of the
        // first checked label.
        if (getData() == null || getData().size() == 0)
            return -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck())
                return getData().get(i).getId();
        }
        return -1;
    }

}
