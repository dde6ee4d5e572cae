/*
 * A reusable toolbar that inflates its layout into itself, binds a title, a top title row with an
 * image, and left and right buttons, and offers setters for text, size, colour, enabled state,
 * images and visibility. Every setter checks its view for null, so calls made after the bindings
 * are cleared do nothing instead of failing. Clicks on the title, the top title row and the left
 * and right containers all reach onClickViews. That method maps the view id to one of three
 * callbacks on the single listener set through setiToolBarViewClickListener. Clicks that arrive
 * while no listener is set are dropped.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.module.modulebase.view.ColorFilterImageView;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;

public class ToolBarView extends FrameLayout {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_top_title)
    TextView toolbarTopTitle;
    @BindView(R.id.toolbar_top_imageview)
    ImageView toolbarTopImageview;
    @BindView(R.id.toolbar_top_title_llayout)
    LinearLayout toolbarTopTitleLlayout;
    @BindView(R.id.app_bar_layout)
    Toolbar appBarLayout;
    //----右边按钮start----
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.iv_toolbar_right)
    ColorFilterImageView ivToolbarRight;
    /**
     * Marker view that setNewsViewVisibility shows or removes.
     */
    @BindView(R.id.view_right_news)
    View viewRightNews;
    @BindView(R.id.fl_toolbar_right)
    FrameLayout flToolbarRight;
    //----右边按钮end----
    //----左边按钮start----
    @BindView(R.id.tv_toolbar_left)
    TextView tvToolbarLeft;
    @BindView(R.id.iv_toolbar_left)
    ColorFilterImageView ivToolbarLeft;
    @BindView(R.id.fl_toolbar_left)
    FrameLayout flToolbarLeft;
    //----左边按钮end----
    private Context mContext;
    /**
     * Only one listener is held; setting another replaces it, and setting null stops all
     * callbacks.
     */
    private IToolBarViewClickListener iToolBarViewClickListener;

    /**
     * Both constructors inflate and bind at once, so the setters below find their views from
     * construction onward.
     */
    public ToolBarView(@NonNull Context context) {
        super(context);
        mContext=context;
        initView();
    }

    public ToolBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView();
    }

    private void initView() {
        // With a root and no attach flag, inflate attaches the layout to this view and returns
        // this view, so binding searches this view's own children.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_toolbar_view, this);
        ButterKnife.bind(this,inflate);
    }


    /**
     * dimension is a dimen resource id resolved to whole pixels and applied in px units, so it is
     * not scaled a second time as sp; a 16dp resource at density 2.0 becomes 32 px, not 32 sp.
     */
    public void setToolbarTitleSize(int dimension) {
        if (toolbarTitle != null) {
            float textSize = mContext.getResources().getDimensionPixelSize(dimension);
            toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setToolbarTitle(String text) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(text);
        }
    }

    public void setToolbarTitleColor(int resColorId) {
        if (toolbarTitle != null) {
            // setTextColor takes a colour value, so the colour resource id is resolved first.
            toolbarTitle.setTextColor(ContextCompat.getColor(mContext, resColorId));
        }
    }

    public void setToolbarTitleEnable(boolean enable) {
        if (toolbarTitle != null) {
            toolbarTitle.setEnabled(enable);
        }
    }

    public void setToolbarTopImageview(@DrawableRes int drawableResId) {
        if (toolbarTopImageview != null) {
            toolbarTopImageview.setImageResource(drawableResId);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden image also takes no layout space.
     */
    public void setToolbarTopImageviewVisibility(boolean visible) {
        if (toolbarTopImageview != null) {
            toolbarTopImageview.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same pixel conversion as setToolbarTitleSize, applied to the right-hand text.
     */
    public void setToolbarRightSize(int dimension) {
        if (tvToolbarRight != null) {
            float textSize = mContext.getResources().getDimensionPixelSize(dimension);
            tvToolbarRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setToolbarRight(String text) {
        if (tvToolbarRight != null) {
            tvToolbarRight.setText(text);
        }
    }

    /**
     * Unlike setToolbarTitleColor, this takes an already resolved colour int; an R.color id passed
     * here would be read as a raw ARGB value.
     */
    public void setToolbarRightColor(int color) {
        if (tvToolbarRight != null) {
            tvToolbarRight.setTextColor(color);
        }
    }

    public void setToolbarRightEnable(boolean enable) {
        if (tvToolbarRight != null) {
            tvToolbarRight.setEnabled(enable);
        }
    }

    public void setToolbarRightImageView(@DrawableRes int resId) {
        if (ivToolbarRight != null) {
            ivToolbarRight.setImageResource(resId);
        }
    }

    /**
     * Returns the whole right container that receives clicks, not the text or icon inside it, or
     * null once the bindings are cleared.
     */
    public View getToolbarRightView() {
        if (flToolbarRight == null) {
            return null;
        }
        return flToolbarRight;
    }

    public View getToolbarLeftView() {
        if (flToolbarLeft == null) {
            return null;
        }
        return flToolbarLeft;
    }

    /**
     * true shows the marker, false sets it GONE.
     */
    public void setNewsViewVisibility(boolean isRead) {
        if (viewRightNews != null) {
            viewRightNews.setVisibility(isRead? View.VISIBLE: View.GONE);
        }
    }

    /**
     * Same pixel conversion as setToolbarTitleSize, applied to the left-hand text.
     */
    public void setToolbarLeftSize(int dimension) {
        if (tvToolbarLeft != null) {
            float textSize = mContext.getResources().getDimensionPixelSize(dimension);
            tvToolbarLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setToolbarLeft(String text) {
        if (tvToolbarLeft != null) {
            tvToolbarLeft.setText(text);
        }
    }

    /**
     * Takes a resolved colour int, as setToolbarRightColor does.
     */
    public void setToolbarLeftColor(int color) {
        if (tvToolbarLeft != null) {
            tvToolbarLeft.setTextColor(color);
        }
    }

    public void setToolbarLeftEnable(boolean enable) {
        if (tvToolbarLeft != null) {
            tvToolbarLeft.setEnabled(enable);
        }
    }

    public void setToolbarLeftImageView(@DrawableRes int resId) {
        if (ivToolbarLeft != null) {
            ivToolbarLeft.setImageResource(resId);
        }
    }

    @DoubleClickAuth
    @OnClick({R.id.toolbar_title, R.id.toolbar_top_title_llayout,
            R.id.fl_toolbar_right, R.id.fl_toolbar_left})
    public void onClickViews(View view) {
        // The title text and the top title row share one callback; any other id matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.toolbar_title:
            case R.id.toolbar_top_title_llayout: {
                // Each branch checks for a listener, since clicks can arrive before one is set.
                if (iToolBarViewClickListener != null) {
                    iToolBarViewClickListener.onClickTitleButton();
                }
                break;
            }
            case R.id.fl_toolbar_right: {
                if (iToolBarViewClickListener != null) {
                    iToolBarViewClickListener.onClickRightButton();
                }
                break;
            }
            case R.id.fl_toolbar_left: {
                if (iToolBarViewClickListener != null) {
                    iToolBarViewClickListener.onClickLeftButton();
                }
                break;
            }
        }
    }

    public void setiToolBarViewClickListener(IToolBarViewClickListener iToolBarViewClickListener) {
        this.iToolBarViewClickListener = iToolBarViewClickListener;
    }

    /**
     * Implemented by the host screen, with one method for each clickable area; all three must be
     * implemented even if only one matters.
     */
    public interface IToolBarViewClickListener {
        void onClickTitleButton();

        void onClickRightButton();

        void onClickLeftButton();
    }
}
