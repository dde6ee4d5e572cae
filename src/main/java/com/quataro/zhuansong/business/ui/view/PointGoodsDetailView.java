/*
 * Shows one point-mall item in one of two modes, chosen by the apply flag. One mode is an exchange
 * form with name, point price, a stock-based progress ring and a confirm button; the other is a
 * record of a finished exchange with status, points spent and time. The constructor inflates the
 * layout into this view, binds fields through ButterKnife and installs the banner loader.
 * setGoodsDetailBean then fills everything from a bean, and the confirm button hands the item id
 * to an IApplyExchangeListener. The bean is kept because the click handler reads its stock and id.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.module.modulebase.manager.AppImageLoader;
import com.module.modulebase.utils.Arith;
import com.module.modulebase.utils.StringsUtils;
import com.module.modulebase.view.progressbar.CircleBarView;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallGoodsDetailBean;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城  商品详情 View
 */
public class PointGoodsDetailView extends LinearLayout {
    
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.progress_bar)
    CircleBarView progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rl_progress_bar)
    RelativeLayout rlProgressBar;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    
    //申请兑换
    @BindView(R.id.constraintLayout_apply)
    ConstraintLayout constraintLayoutApply;
    //兑换成功
    @BindView(R.id.tv_text_1)
    TextView tvText1;
    @BindView(R.id.tv_text_2)
    TextView tvText2;
    @BindView(R.id.tv_text_3)
    TextView tvText3;
    @BindView(R.id.constraintLayout_unapply)
    ConstraintLayout constraintLayoutUnapply;
    
    private Context mContext;
    private IApplyExchangeListener iApplyExchangeListener;
    private PointMallGoodsDetailBean goodsDetailBean;
    private boolean apply;//是否申请兑换
    
    
    public PointGoodsDetailView(Context context) {
        this(context, null);
    }
    
    public PointGoodsDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PointGoodsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view, so ButterKnife.bind(root) fills this
        // view's own fields before initViews touches the banner.
        View root = inflater.inflate(R.layout.layout_point_mall_goods_detail_view, this, true);
        ButterKnife.bind(root);
        initViews();
    }
    
    public void initViews() {
        initBanner();
    }
    
    private void initBanner() {
        // Each banner model is a ShopImageBean from the list given to setBannerData; its URL is
        // loaded into the page's ImageView, with a default placeholder image.
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                PointMallGoodsDetailBean.ShopImageBean item = (PointMallGoodsDetailBean.ShopImageBean) model;
                AppImageLoader.getInstance().displayImage(item.getXBannerUrl().toString(),
                        (ImageView) view,
                        R.mipmap.icon_image_load_default);
            }
        });
    }
    
    public void setGoodsDetailBean(PointMallGoodsDetailBean goodsDetailBean, boolean apply) {
        this.goodsDetailBean = goodsDetailBean;
        this.apply = apply;
        if (goodsDetailBean != null) {
            List<PointMallGoodsDetailBean.ShopImageBean> shop_image = goodsDetailBean.getShop_image();
            // With no images, an empty list replaces the old data and the banner is hidden, so
            // images from an earlier bean do not stay on screen; auto-play starts only when there
            // are images.
            if (shop_image != null && shop_image.size() != 0) {
                xbanner.setBannerData(shop_image);
                xbanner.setVisibility(VISIBLE);
                xbanner.startAutoPlay();
            } else {
                List<PointMallGoodsDetailBean.ShopImageBean> shopImageBeanList = new ArrayList<>();
                xbanner.setBannerData(shopImageBeanList);
                xbanner.setVisibility(GONE);
            }
            
            constraintLayoutApply.setVisibility(apply ? VISIBLE : GONE);
            constraintLayoutUnapply.setVisibility(apply ? GONE : VISIBLE);
            
            //商品简介
            Spanned info = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(goodsDetailBean.getInfo(), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(goodsDetailBean.getInfo());
            tvInfo.setText(info);
            
            if (apply) {
                tvName.setText(goodsDetailBean.getName());
                tv_point.setText(getApplyPoint(goodsDetailBean.getPoint() + ""));
                // Zero stock disables the button; the click handler also checks stock before
                // calling the listener.
                btnConfirm.setEnabled(goodsDetailBean.getInventory_num() == 0 ? false : true);
                //申请人数
                int applyCount = goodsDetailBean.getPoint_shop_inventory_log_count();
                if (applyCount > 0) {
                    // The ring shows the share already claimed. With 10 applications and 30 units
                    // left, the total is 40 and progress is 10 / 40 = 0.25, so with a ring max of
                    // 1 the label reads 25%.
                    double sumPersonCount = Arith.add(goodsDetailBean.getInventory_num(), goodsDetailBean.getPoint_shop_inventory_log_count());
                    double progress = Arith.div(goodsDetailBean.getPoint_shop_inventory_log_count(), sumPersonCount, 2);
                    progressBar.setMaxNum(1f);
                    progressBar.setProgressNum((float) progress, 1000);
                    rlProgressBar.setVisibility(VISIBLE);
                    tvProgress.setText("已抢" + "\n" + (int) Arith.mul(progress, 100) + "%");
                } else {
                    rlProgressBar.setVisibility(GONE);
                }
            } else {
                String pointStr = "兑换积分：" + goodsDetailBean.getPoint() + "积分";
                String timeStr = "兑换时间：" + goodsDetailBean.getCreated_at();
                // Index 5 is the length of each label prefix such as 兑换状态：, so the label and the
                // value that follows get different colours.
                tvText1.setText(StringsUtils.genalSpanableString("兑换状态：兑换成功", "#6A6A6A", 1f, 5, "#272727", 1f));
                tvText2.setText(StringsUtils.genalSpanableString(pointStr, "#6A6A6A", 1f, 5, "#FF6578", 1f));
                tvText3.setText(StringsUtils.genalSpanableString(timeStr, "#6A6A6A", 1f, 5, "#272727", 1f));
            }
        } else {
            // A null bean only clears and hides the banner; the other views keep whatever they
            // showed before.
            xbanner.setBannerData(new ArrayList<>());
            xbanner.setVisibility(GONE);
        }
    }
    
    /**
     * 积分处理
     */
    private SpannableString getApplyPoint(String point) {
        String pointStr = point + "积分";
        // Splits before the last two characters, the 积分 suffix: for 120积分 the index is 3, so the
        // number keeps scale 1f and the suffix gets 0.5f.
        return StringsUtils.genalSpanableString(pointStr, "#FF6578", 1f, pointStr.length() - 2, "#FF6578", 0.5f);
    }
    
    /**
     * 暂停Banner轮播
     */
    public void toStopXBanner() {
        // Skips a hidden banner, whose auto-play setGoodsDetailBean does not start.
        if (xbanner != null && xbanner.getVisibility() == VISIBLE) {
            xbanner.stopAutoPlay();
        }
    }
    
    /**
     * 开始Banner轮播
     */
    public void toStartXBanner() {
        if (xbanner != null) {
            xbanner.startAutoPlay();
        }
    }
    
    @DoubleClickAuth
    @OnClick({R.id.btn_confirm})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // goodsDetailBean must have been set before a click, since its stock and id are
                // read here.
                if (goodsDetailBean.getInventory_num() > 0 && iApplyExchangeListener != null) {
                    iApplyExchangeListener.onApplyByID(goodsDetailBean.getId());
                }
                break;
            default:
                break;
        }
    }
    
    public void setiApplyExchangeListener(IApplyExchangeListener iApplyExchangeListener) {
        this.iApplyExchangeListener = iApplyExchangeListener;
    }
    
    /**
     * Receives the id of the item whose exchange the user confirmed.
     */
    public interface IApplyExchangeListener {
        void onApplyByID(int id);
    }
    
}
