/*
 * A plain RecyclerView adapter that shows strings as text tags and reports taps, with the tapped
 * position and string, through an optional listener.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quataro.zhuansong.business.R;

import java.util.List;

public class FlowLayoutAdapter extends RecyclerView.Adapter<FlowLayoutAdapter.ViewHolders> {


    private Context mContext;
    private List<String> list;
    private IFlowLayoutItemClickListener clickListener;

    public FlowLayoutAdapter(List<String> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Receives the bound position and the string at that position.
     */
    public interface IFlowLayoutItemClickListener {
        void onClick(int position, String item);
    }

    /**
     * Replaces the backing list without notifying the view, so the caller refreshes the adapter.
     * The list must not be null, because getItemCount reads its size.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public void setClickListener(IFlowLayoutItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public FlowLayoutAdapter.ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolders(View.inflate(mContext, R.layout.res_layout_for_flowlayout_item, null));
    }

    @Override
    public void onBindViewHolder(FlowLayoutAdapter.ViewHolders holders, int position) {
        holders.tv_flowlayout.setText(list.get(position));
        // A listener is set on every bind, so a recycled view reports the position it was last
        // bound to; with no listener set, taps are ignored.
        holders.tv_flowlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(position, list.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolders extends RecyclerView.ViewHolder {
        private TextView tv_flowlayout;

        public ViewHolders(View itemView) {
            super(itemView);
            tv_flowlayout = itemView.findViewById(R.id.tv_flowlayout);
        }
    }


}
