/*
 * Draws a copy of the header row for the group that owns the first visible item over the list,
 * using its own ViewHolder that is kept outside the RecyclerView. A row counts as a header when a
 * creator is registered for its view type and that creator returns true. The copy is rebound only
 * when the owning header position changes, and it is pushed up as the next header on screen
 * reaches it.
 */
package com.quataro.zhuansong.business.external.letterslider;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 列表顶部固定显示当前分组的标题行，下一个标题行到达时将其推上去
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    private final SparseArray<PinnedHeaderCreator> creators = new SparseArray<>();
    private RecyclerView.ViewHolder pinned;
    /**
     * NO_POSITION forces a create and bind on the first draw.
     */
    private int pinnedPosition = RecyclerView.NO_POSITION;

    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        creators.put(itemType, creator);
    }

    private boolean isHeader(RecyclerView parent, int position) {
        // The creator is consulted per position, so it can reject individual rows of a registered
        // type.
        PinnedHeaderCreator creator = creators.get(parent.getAdapter().getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int header = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Walks back from the first visible position to the nearest header at or above it. If no
        // header exists above, nothing is drawn.
        while (header >= 0 && !isHeader(parent, header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        if (header != pinnedPosition) {
            pinned = adapter.createViewHolder(parent, adapter.getItemViewType(header));
            adapter.bindViewHolder(pinned, header);
            pinnedPosition = header;
        }
        View view = pinned.itemView;
        // This view is never attached to the list, so it is measured here to the list's width and
        // its natural height and then laid out at the origin.
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int offset = 0;
        // Starts at child 1 because child 0 is the row beneath the pinned copy.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isHeader(parent, position)) {
                // Example: pinned height 50 and the next header's top at 30 give an offset of -20.
                // Once that top is 50 or more, the offset stays 0.
                offset = Math.min(0, child.getTop() - view.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(0, offset);
        view.draw(canvas);
        canvas.restore();
    }
}
