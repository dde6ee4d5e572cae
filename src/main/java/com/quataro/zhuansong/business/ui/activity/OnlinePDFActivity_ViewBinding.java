/*
 * Assigns the PDF screen's tool bar and PDF view fields from views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lidong.pdf.PDFView;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class OnlinePDFActivity_ViewBinding implements Unbinder {
  private OnlinePDFActivity target;

  @UiThread
  public OnlinePDFActivity_ViewBinding(OnlinePDFActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePDFActivity_ViewBinding(OnlinePDFActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.pdf_view = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdf_view'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePDFActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.pdf_view = null;
  }
}
