/*
 * Shows one invoice's details inside a LinearLayout that inflates its own layout and has its child
 * views bound by InvoiceDetailView_ViewBinding during construction. setDetailBean copies each bean
 * field into its TextView. It hides the tax-number row and the image link when their values are
 * empty, and picks the status label, colour and resubmit button from the status code. The bean is
 * kept so that later clicks on the image link or the resubmit button can pass it, or its picture
 * path, to the listener set through setiInvoiceDetailListener.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceDetailBean;

public class InvoiceDetailView extends LinearLayout {
    private Context mContext;

    TextView tvStatus;
    TextView tvLookImg;
    TextView tvMail;
    TextView tvPhone;
    TextView tvInvoiceTitle;
    LinearLayout llInvoiceTax;
    TextView tvInvoiceTax;
    TextView tvBankName;
    TextView tvBankAccount;
    TextView tvEnrollAddress;
    TextView tvEnrollPhone;
    TextView tvInvoiceContent;
    TextView tvInvoiceAmount;
    TextView tvCreatedAt;
    Button btnConfirm;

    /**
     * Last bean given to setDetailBean. It is null until then, and in that case both click actions
     * in onClickViews are skipped.
     */
    private InvoiceDetailBean detailBean;


    public InvoiceDetailView(Context context) {
        this(context, null);
    }

    public InvoiceDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.bind, because the binding looks up the children by id
     * inside this view and throws if a required one is missing.
     */
    public InvoiceDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_invoice_detail_view, this, true);

        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {

    }

    /**
     * Each call overwrites every field from the new bean. The bean must be non-null because its
     * getters are called directly for the text fields. The amount gets a currency suffix appended,
     * so an amount of 100 is shown as 100元.
     */
    public void setDetailBean(InvoiceDetailBean detailBean) {
        this.detailBean = detailBean;
        // 邮箱
        tvMail.setText(detailBean.getMail());
        // 联系电话
        tvPhone.setText(detailBean.getPhone());
        // 开票抬头
        tvInvoiceTitle.setText(detailBean.getInvoice_title());
        // 增值税税号: 若无，则隐藏
        tvInvoiceTax.setText(detailBean.getInvoice_tax());
        // An empty or null tax number hides the enclosing row llInvoiceTax rather than showing a
        // blank value.
        llInvoiceTax.setVisibility(TextUtils.isEmpty(detailBean.getInvoice_tax()) ? GONE : VISIBLE);
        // 开户银行
        tvBankName.setText(detailBean.getBank_name());
        // 银行账号
        tvBankAccount.setText(detailBean.getBank_account());
        // 注册地址
        tvEnrollAddress.setText(detailBean.getEnroll_address());
        // 注册电话
        tvEnrollPhone.setText(detailBean.getEnroll_phone());
        // 商品信息
        tvInvoiceContent.setText(detailBean.getInvoice_content());
        // 金额
        tvInvoiceAmount.setText(detailBean.getInvoice_amount() + "元");
        // 申请时间
        tvCreatedAt.setText(detailBean.getCreated_at());

        // 查看附加图片
        tvLookImg.setVisibility((detailBean == null || detailBean.getImage() == null || TextUtils.isEmpty(detailBean.getImage().getPic_path())) ? GONE : VISIBLE);

        // 状态
        int status = detailBean.getStatus();
        // Only status 3 shows the resubmit button, which matches the status check in onClickViews;
        // statuses 1 and 2 hide it. Any other value leaves the label, colour and button as an
        // earlier call or the layout left them.
        switch (status) {
            case 1:
                tvStatus.setText("开票中");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_content_color_3));
                btnConfirm.setVisibility(GONE);
                break;
            case 2:
                tvStatus.setText("已开票");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_main_color_1));
                btnConfirm.setVisibility(GONE);
                break;
            case 3:
                tvStatus.setText("开票失败");
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.app_red_color_2));
                btnConfirm.setVisibility(VISIBLE);
                break;
            default:

                break;
        }
    }

    @DoubleClickAuth
    public void onClickViews(View view) {
        // The clicked view's id picks the action. Both branches recheck the stored bean, so a
        // click is ignored if the image path is empty or the status is not 3.
        switch (view.getId()) {
            case R.id.tv_look_img:
                if (iInvoiceDetailListener != null) {
                    if (detailBean != null && detailBean.getImage() != null && !TextUtils.isEmpty(detailBean.getImage().getPic_path())) {
                        iInvoiceDetailListener.onClickLookImg(detailBean.getImage().getPic_path());
                    }
                }
                break;
            case R.id.btn_confirm:
                if (iInvoiceDetailListener != null) {
                    if (detailBean != null && detailBean.getStatus() == 3) {
                        iInvoiceDetailListener.onClickReSubmit(detailBean);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Single listener: setting a new one replaces the old one, and null turns off both click
     * callbacks.
     */
    private IInvoiceDetailListener iInvoiceDetailListener;

    public void setiInvoiceDetailListener(IInvoiceDetailListener iInvoiceDetailListener) {
        this.iInvoiceDetailListener = iInvoiceDetailListener;
    }

    public interface IInvoiceDetailListener {
        /**
         * 查看图片详情
         *
         * @param imgUrl
         */
        void onClickLookImg(String imgUrl);

        /**
         * 重新提交
         *
         * @param bean
         */
        void onClickReSubmit(InvoiceDetailBean bean);
    }
}
