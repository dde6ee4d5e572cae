/*
 * Shared base for the order detail views: it holds the listener through which a subclass reports
 * user actions to the host screen. It also holds one OrderLogisDialog, created on first request
 * and reused after that. Its getView and initViews are placeholders that subclasses such as
 * OrderCancelView override with a real layout and setup.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.content.Context;
import android.util.AttributeSet;

import com.module.modulebase.view.BaseView;
import com.quataro.zhuansong.business.ui.activity.OrderDetailActivity;
import com.quataro.zhuansong.business.ui.view.OrderLogisDialog;

public class OrderBaseView extends BaseView {

  protected OrderDetailActivity.IOrderViewListener iOrderViewListener;
  protected OrderLogisDialog orderLogisDialog;

  public OrderBaseView(Context context) {
    super(context);
  }

  public OrderBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OrderBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setiOrderViewListener(OrderDetailActivity.IOrderViewListener iOrderViewListener) {
    this.iOrderViewListener = iOrderViewListener;
  }

  /**
   * Creates the dialog lazily with the view's context on first call; later calls return the same
   * instance.
   */
  protected OrderLogisDialog orderLogisDialog(){
    if (orderLogisDialog == null) {
      orderLogisDialog = new OrderLogisDialog(mContext);
    }
    return orderLogisDialog;
  }

  @Override
  protected int getView() {
    return 0;
  }

  @Override
  protected void initViews() {

  }
}
