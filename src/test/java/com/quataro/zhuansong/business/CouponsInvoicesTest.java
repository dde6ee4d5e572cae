/*
 * Exercises the coupon list and the electronic-invoice flow under Robolectric. Each test first
 * seeds backend.store directly with a user, coupons or orders, then launches a screen and drives
 * it by clicks and typing. It checks the toasts, the texts and the next started activity, and at
 * the end what the backend holds. The invoiceForm helper carries both invoice tests from choosing
 * orders to a filled-in invoice form. Review results are pushed straight into the store between
 * steps, so each detail screen loads an invoice that has already been approved or rejected.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.OnlinePDFActivity;
import com.quataro.zhuansong.business.ui.activity.coupon.ActivityCouponList;
import com.quataro.zhuansong.business.ui.activity.invoice.InvoiceDetailActivity;
import com.quataro.zhuansong.business.ui.activity.invoice.InvoiceInfoActivity;
import com.quataro.zhuansong.business.ui.activity.invoice.InvoiceListActivity;
import com.quataro.zhuansong.business.ui.activity.invoice.InvoiceSubmitSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.Store;

/**
 * Coupons by state; invoices: choose, fill in, submit, review, view the PDF, resubmit.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsInvoicesTest extends AppTestBase {

    /**
     * Waits until the page has its recycler view and its BaseQuickAdapter data holds exactly count
     * items, then returns that view; a page that never reaches count keeps the wait going.
     */
    private static RecyclerView list(View page, int count) {
        waitFor(() -> page.findViewById(R.id.recyclerview) != null
                && ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter()).getData().size() == count);
        return page.findViewById(R.id.recyclerview);
    }

    @Test
    public void couponsAreListedByState() {
        Store.User user = signedIn("13900000701", 1);
        // The last argument splits the coupons across the pager: the two created with 1 are
        // expected on the first page and the one created with 2 on the second.
        backend.store.addCoupon(user, "满20减5", 1, "5", 1);
        backend.store.addCoupon(user, "满50减10", 1, "10", 1);
        backend.store.addCoupon(user, "新人券", 3, "3", 2);
        ActivityCouponList coupons = launch(ActivityCouponList.class);
        ViewPager pager = coupons.findViewById(R.id.view_pager);
        RecyclerView unused = list(pager.getChildAt(0), 2);
        // Adapter data can be filled before rows are laid out, so this waits until row index 1
        // exists as a child before clicking inside it.
        waitFor(() -> unused.getChildCount() > 1);
        click(unused.getChildAt(1).findViewById(R.id.tv_use));
        assertEquals(MainActivity.class.getName(), nextStarted(coupons).getComponent().getClassName());

        pager.setCurrentItem(1);
        waitFor(() -> pager.getChildCount() > 1);
        // The second page is taken from the second fragment in the fragment manager rather than
        // from the pager's children, and the list helper then expects one coupon on it.
        View usedPage = ((android.support.v4.app.FragmentActivity) coupons).getSupportFragmentManager().getFragments().get(1).getView();
        list(usedPage, 1);
    }

    /**
     * Seeds two finished orders for the user, selects both on the invoice-order list, and returns
     * the invoice form started by confirming; both invoice tests rely on the 12.50 and 7.50
     * amounts it creates.
     */
    private InvoiceInfoActivity invoiceForm(Store.User user) {
        for (String money : new String[]{"12.50", "7.50"}) {
            Store.Order order = new Store.Order();
            // The ids are built from the amounts ("O12.50" and "O7.50"), which keeps the two
            // orders distinct.
            order.order_id = "O" + money;
            order.user_id = user.id;
            order.status = 5;
            order.pay_money = money;
            order.shipping = new String[]{"汉街旗舰店", "光谷广场"};
            backend.store.orders.add(order);
        }
        InvoiceListActivity choose = launch(InvoiceListActivity.class);
        ViewPager pager = choose.findViewById(R.id.view_pager);
        RecyclerView orders = list(pager.getChildAt(0), 2);
        waitFor(() -> orders.getChildCount() == 2);
        // Confirming before any row is selected must only raise the toast asking the user to
        // choose orders.
        click(choose.findViewById(R.id.bt_confirm));
        assertEquals("请选择需要开具电子发票的订单", toast());
        click(orders.getChildAt(0));
        click(orders.getChildAt(1));
        // Selecting both rows must bring the selected-count label to 2 before confirming.
        assertEquals("2", text(choose.getWindow().getDecorView(), R.id.tv_invoice_num));
        click(choose.findViewById(R.id.bt_confirm));
        return open(nextStarted(choose));
    }

    @Test
    public void anInvoiceIsRequestedIssuedAndItsPdfOpened() {
        Store.User user = signedIn("13900000702", 1);
        InvoiceInfoActivity form = invoiceForm(user);
        // Submitting the empty form first fails on the missing invoice title, and then, once a
        // title is typed, on the five-digit tax number; the eighteen-character value typed next is
        // accepted.
        click(form.findViewById(R.id.fl_toolbar_right));
        assertEquals("请填写发票抬头", toast());
        type(form, R.id.et_title, "某某商贸有限公司");
        type(form, R.id.et_tax, "12345");
        click(form.findViewById(R.id.fl_toolbar_right));
        assertEquals("请输入正确格式的纳税人识别号", toast());
        type(form, R.id.et_tax, "91420100MA4K000000");
        type(form, R.id.et_email, "shop@example.com");
        type(form, R.id.et_phone, "13900000702");
        click(form.findViewById(R.id.fl_toolbar_right));
        assertEquals(InvoiceSubmitSuccessActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        Store.Invoice invoice = backend.store.invoices.get(0);
        // The invoice amount is the sum of the two seeded orders: 12.50 + 7.50 = 20.00.
        assertEquals("20.00", invoice.invoice_amount);

        // The approval is written straight into the store, so the detail screen opened next loads
        // an issued invoice.
        backend.store.reviewInvoice(invoice, true);
        InvoiceDetailActivity detail = launch(InvoiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class).putExtra("id", invoice.id));
        waitFor(() -> detail.findViewById(R.id.tv_look_img) != null);
        click(detail.findViewById(R.id.tv_look_img));
        OnlinePDFActivity pdf = open(nextStarted(detail));
        File file = new File(pdf.getCacheDir(), "invoice-" + invoice.id + ".pdf");
        // The PDF screen is expected to write invoice-<id>.pdf into its cache directory; the test
        // ends once that file exists.
        waitFor(file::exists);
    }

    @Test
    public void aRejectedInvoiceIsResubmitted() {
        Store.User user = signedIn("13900000703", 1);
        InvoiceInfoActivity form = invoiceForm(user);
        type(form, R.id.et_title, "某某商贸");
        type(form, R.id.et_tax, "91420100MA4K000000");
        type(form, R.id.et_email, "shop@example.com");
        type(form, R.id.et_phone, "13900000703");
        click(form.findViewById(R.id.fl_toolbar_right));
        nextStarted(form);
        Store.Invoice invoice = backend.store.invoices.get(0);
        // Rejecting the invoice here makes the detail screen show the confirm button that leads
        // back to the form.
        backend.store.reviewInvoice(invoice, false);

        InvoiceDetailActivity detail = launch(InvoiceDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailActivity.class).putExtra("id", invoice.id));
        waitFor(() -> detail.findViewById(R.id.btn_confirm) != null && detail.findViewById(R.id.btn_confirm).isShown());
        click(detail.findViewById(R.id.btn_confirm));
        InvoiceInfoActivity again = open(nextStarted(detail));
        // The reopened form must be prefilled with the title from the first submission, so only
        // the title is retyped.
        assertEquals("某某商贸", text(again.getWindow().getDecorView(), R.id.et_title));
        type(again, R.id.et_title, "某某商贸有限公司");
        click(again.findViewById(R.id.fl_toolbar_right));
        // The wait reads the Invoice object fetched before resubmitting, so it passes only once
        // that same record shows status 1 and the new title.
        waitFor(() -> invoice.status == 1 && "某某商贸有限公司".equals(invoice.invoice_title));
        assertEquals(InvoiceSubmitSuccessActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
