/*
 * Shows a list of cities with headers pinned by PinnedHeaderDecoration, plus a letter side bar
 * that jumps the list to the touched letter. initView builds everything: the toolbar, the recycler
 * view with a vertical linear layout and the city adapter, the header decoration, and the side bar
 * listener. The listener asks the adapter for the position of the touched letter and, when one
 * exists, scrolls that row to the top.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.letterslider.PinnedHeaderDecoration;
import com.quataro.zhuansong.business.external.letterslider.adapter.CityAdapter;
import com.quataro.zhuansong.business.external.letterslider.view.WaveSideBarView;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

/**
 * 城市选择
 */
public class ActivitySwitchCity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    ToolBarView tool_bar_view;

    /**
     * Looked up with findViewById in initView instead of being bound with the toolbar.
     */
    RecyclerView mRecyclerView;
    WaveSideBarView mSideBarView;
    /**
     * Created in initView from the city list shipped with the app; onLetterChange looks letters up
     * in it.
     */
    CityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_switch_city;
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("城市选择");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        mRecyclerView = findViewById(R.id.recycler_view);
        mSideBarView = findViewById(R.id.side_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityAdapter(this, getResources().getStringArray(R.array.cities));
        mRecyclerView.setAdapter(adapter);
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Rows of view type 1 are registered as pinned headers, and the creator answers true for
        // every position, so each such row may pin.
        decoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int adapterPosition) {
                return true;
            }
        });
        mRecyclerView.addItemDecoration(decoration);

        mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                int pos = adapter.getLetterPosition(letter);
                // -1 means the adapter has no row for that letter, and the list stays where it is.
                if (pos != -1) {
                    mRecyclerView.scrollToPosition(pos);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // scrollToPosition alone only brings the row into view, possibly at the
                    // bottom; the offset call places it flush with the top edge.
                    mLayoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });
    }
}
