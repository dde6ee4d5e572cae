/*
 * Lists saved addresses. Every row switches between an edit mode, with edit and delete controls,
 * and a normal mode, with a star toggle. setEdit flips the shared mode and redraws all rows.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.UsuaAddressModel;

import java.util.List;

public class UsuaAddressAdapter extends BaseQuickAdapter<UsuaAddressModel, BaseViewHolder> {
    private boolean isEdit;

    public UsuaAddressAdapter(int layoutResId, List<UsuaAddressModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuaAddressModel item) {
        // Falls back to the formatted address when the name is null or empty.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.name) ? item.formatted_address : item.name);
        helper.setText(R.id.tv_subtitle, item.person + " " + item.tel);
        // The two views are toggled with opposite flags, so each row shows either the edit
        // controls or the star, never both.
        helper.setGone(R.id.ll_edit_view, isEdit);
        helper.setGone(R.id.iv_star, !isEdit);
        // Asterisk 1 gives the yellow star; any other value gives gray.
        helper.setImageResource(R.id.iv_star, (item.getAsterisk() == 1 ? R.mipmap.ic_usually_star_yellow : R.mipmap.ic_usually_star_gray));

        // Listeners are registered in both modes; the hidden views simply cannot be tapped.
        helper.addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.iv_star);
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
