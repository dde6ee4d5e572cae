/*
 * Bottom-anchored dialog that shows business scopes in a three-column grid and reports the checked
 * one through a listener. The constructors set up the window, inflate the content and then wire
 * the views, so the adapter exists before setData is called. Checkbox taps go to the adapter,
 * which tracks the checked item; Confirm reads it back, and closes the dialog only if an item is
 * checked.
 */
package com.quataro.zhuansong.business.ui.view.applybusiness;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.modulebase.external.recyclelayout.GridSpacingItemDecoration;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.BusinessScopeBean;
import com.quataro.zhuansong.business.ui.adapter.GoodTypeAdapter;

import java.util.List;

public class BusinessScopeDialog extends Dialog implements View.OnClickListener {

  private Context mContext;
  private View mPopView;
  private ImageButton ib_close;
  private RecyclerView recyclerview;
  private GoodTypeAdapter adapter;
  private Button btn_confirm;
  private IBusinessScopeChooseListener iBusinessScopeChooseListener;


  public BusinessScopeDialog(Context context) {
    this(context, R.style.style_dialog);
  }

  public BusinessScopeDialog(Context context, int themeResId) {
    this(context,false,null);
  }

  /**
   * Order matters: initWindow calls requestWindowFeature, which Android accepts only before
   * setContentView, and initViews searches the inflated mPopView, so it must run after inflation.
   * Although cancelable arrives as false from the public constructors, setCancelable(true) below
   * makes the dialog cancelable anyway.
   */
  protected BusinessScopeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    this.mContext = context;
    initWindow();
    mPopView = View.inflate(mContext, R.layout.layout_for_business_scope_dialog, null);
    setCanceledOnTouchOutside(true);
    setCancelable(true);
    setContentView(mPopView);
    initViews();
  }

  /**
   * Full width, height wrapping the content, pinned to the bottom, with no title and a transparent
   * background, so only the inflated layout is drawn; the soft keyboard starts hidden and pans the
   * window rather than resizing it.
   */
  private void initWindow() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window dialogWindow = getWindow();
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    mContext.getResources().getDisplayMetrics();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.BOTTOM;
    dialogWindow.setAttributes(lp);

    dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
  }


  public void initViews() {
    btn_confirm = (Button)mPopView.findViewById(R.id.btn_confirm);
    btn_confirm.setOnClickListener(this);

    ib_close = (ImageButton)mPopView.findViewById(R.id.ib_close);
    ib_close.setOnClickListener(this);

    recyclerview = (RecyclerView)mPopView.findViewById(R.id.recyclerview);
    GridLayoutManager manager = new GridLayoutManager(mContext, 3);
    recyclerview.setLayoutManager(manager);
    recyclerview.setAdapter(adapter = new GoodTypeAdapter());
    // Three matches the grid's span count; the spacing is converted from 15 dp into pixels for the
    // current screen density.
    recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, AppUtils.dp2px(mContext, 15), false));
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int viewId = view.getId();
        // Only taps on the checkbox child change the selection; the adapter's setGoodItemchecked
        // decides how the other items react.
        if (viewId == R.id.cb_good_item) {
          BusinessScopeBean bean = adapter.getItem(position);
          adapter.setGoodItemchecked(bean);
        }
      }
    });
  }

  /**
   * Replaces the adapter's whole list; the selection then depends on the check state of the beans
   * passed in.
   */
  public void setData(List<BusinessScopeBean> businessScopeBeans) {
    adapter.setNewData(businessScopeBeans);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btn_confirm) {
      // When nothing is checked, a short toast appears and the dialog stays open; otherwise the
      // listener, if one is set, gets the bean before the dialog is dismissed.
      BusinessScopeBean scopeBean = adapter.getCheckedGoodType();
      if (scopeBean == null) {
        ToastUtils.showShortToast("请选择业务范围");
        return;
      }
      if (iBusinessScopeChooseListener != null) {
        iBusinessScopeChooseListener.onConfirm(scopeBean);
      }
      dismiss();
    } else if (id == R.id.ib_close) {
      dismiss();
    }
  }

  public void setiBusinessScopeChooseListener(IBusinessScopeChooseListener iBusinessScopeChooseListener) {
    this.iBusinessScopeChooseListener = iBusinessScopeChooseListener;
  }

  public interface IBusinessScopeChooseListener{
    public void onConfirm(BusinessScopeBean businessScopeBean);
  }
}
