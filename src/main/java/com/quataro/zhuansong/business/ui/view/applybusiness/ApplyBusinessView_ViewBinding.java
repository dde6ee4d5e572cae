/*
 * Wires the ApplyBusinessView form to its layout using ButterKnife: the constructor looks up each
 * required child view, stores it in the target's fields, and routes every clickable row or button
 * to the target's single onClickViews handler. The extra View fields keep each clicked view so
 * that unbind can detach its listener. unbind reverses the whole binding and may run only once per
 * binder; afterwards the target's view fields are null.
 */
package com.quataro.zhuansong.business.ui.view.applybusiness;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class ApplyBusinessView_ViewBinding implements Unbinder {
  private ApplyBusinessView target;

  private View llTypeView;
  private View llAddressDetailView;
  private View btnConfirmView;
  private View rlLicenseImageView;
  private View tvQuestionView;

  /**
   * The target doubles as the root view to search, so children are looked up inside the view
   * itself.
   */
  public ApplyBusinessView_ViewBinding(ApplyBusinessView target) {
    this(target, target);
  }

  /**
   * findRequiredView and findRequiredViewAsType fail with an exception that names the field when
   * an id is missing from the layout or has the wrong type, so the layout must contain every id
   * used below.
   */
  public ApplyBusinessView_ViewBinding(final ApplyBusinessView target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // This view fills a target field and also gets a click listener, so it is looked up once and
    // then cast, rather than fetched twice.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClickViews'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClickViews,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address_detail, "field 'llAddressDetail' and method 'onClickViews'");
    target.llAddressDetail = Utils.castView(view, R.id.ll_address_detail, "field 'llAddressDetail'", LinearLayout.class);
    llAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.etAddressStation = Utils.findRequiredViewAsType(source, R.id.et_address_station, "field 'etAddressStation'", EditText.class);
    target.ivLicenseImage = Utils.findRequiredViewAsType(source, R.id.iv_license_image, "field 'ivLicenseImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickViews'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // rl_license_image and tv_question only need the click handler, so no target field is set for
    // them; the kept reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_license_image, "method 'onClickViews'");
    rlLicenseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onClickViews'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyBusinessView target = this.target;
    // Clearing this.target before anything else makes any second unbind call fail here instead of
    // running into the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.nestedscrollview = null;
    target.etContactsName = null;
    target.etName = null;
    target.tvType = null;
    target.llType = null;
    target.tvAddressDetail = null;
    target.llAddressDetail = null;
    target.etAddressStation = null;
    target.ivLicenseImage = null;
    target.btnConfirm = null;

    // Listeners are removed from the stored views so that the anonymous classes, which hold the
    // target, no longer keep it reachable through the view tree.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llAddressDetailView.setOnClickListener(null);
    llAddressDetailView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlLicenseImageView.setOnClickListener(null);
    rlLicenseImageView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
  }
}
