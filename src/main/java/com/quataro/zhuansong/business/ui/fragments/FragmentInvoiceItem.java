/*
 * Shows one tab of invoiceable records, either orders or recharges depending on the status given
 * to newInstance, in a pull-to-refresh, paged list where the user can pick up to ten entries to
 * invoice together. loadData(boolean) requests a page and hands the result to dealWithDataList,
 * which fills the shared data list the adapter displays and advances page.
 * InvoiceItemClickListener toggles rows through onChangeIDsmap, which keeps idsmap (id to paid
 * amount) and the canAdd flag in step and refreshes the count and total labels. The confirm button
 * joins the selected ids and the summed amount and navigates to the invoice input screen; a
 * refresh of page one always clears the selection.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.FragmentBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.CalculateUtils;
import com.module.modulebase.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceMultiBean;
import com.quataro.zhuansong.business.ui.adapter.InvoiceListMultiIAdapter;
import com.quataro.zhuansong.business.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentInvoiceItem extends FragmentBase {
    /**
     * Selects which list this tab requests: RECHARGE_INVOICE adds type=recharge to the query, and
     * ORDER_INVOICE sends only the page.
     */
    public enum InvoiceListStatus {
        ORDER_INVOICE,//订单开票
        RECHARGE_INVOICE//充值开票
    }

    public RefreshLayout refreshLayout;
    RecyclerView recyclerview;
    TextView tv_invoice_num;
    TextView tv_price;
    LinearLayout ll_next;
    InvoiceListMultiIAdapter adapter;
    private List<InvoiceMultiBean> data;
    /**
     * Next page to request; set back to 1 on refresh and raised only after a non-empty page
     * arrives.
     */
    private int page = 1;
    private InvoiceListStatus status;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview_fragment_invoice;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The status is stored on the instance, so the tab's list kind comes from the argument passed
     * here.
     */
    public static FragmentInvoiceItem newInstance(InvoiceListStatus status) {
        FragmentInvoiceItem fragmentInvoiceItem = new FragmentInvoiceItem();
        fragmentInvoiceItem.status = status;
        return fragmentInvoiceItem;
    }

    @Override
    protected void initView() {
        // Load-more keeps the current page counter, while refresh restarts from page 1 through
        // loadData(false).
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });

        // The adapter shares this list, so dealWithDataList only mutates it and notifies the
        // adapter.
        data = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new InvoiceListMultiIAdapter(data);
        recyclerview.setAdapter(adapter);

        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Item spacing is set to 0 dp, so rows sit flush.
                outRect.top = AppUtils.dp2px(mContext, 0);
            }
        });
        adapter.setOnItemClickListener(new InvoiceItemClickListener(this));
        adapter.setEmptyView(ViewUtils.loadInvoiceEmptyView(mContext));

        // Only a tab visible at creation loads at once; a hidden tab loads later through
        // setUserVisibleHint.
        if (isShowToUser) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Read by InvoiceItemClickListener before it checks a row; false while ten entries are
     * selected.
     */
    boolean canAdd = true;
    private Map<String, String> idsmap = new HashMap<>();

    private void idsmapreset() {
        idsmap.clear();
        canAdd = true;
        showChooseInfo();
    }

    /**
     * Adding puts the id only when the map is empty, or when the id is new and fewer than ten are
     * held; reaching ten clears canAdd. Removing a held id and dropping below ten sets canAdd
     * again. Example: with ten selected, canAdd is false; unchecking one leaves nine and
     * re-enables checking.
     */
    final void onChangeIDsmap(boolean add, String id, String money) {
        if (add) {
            if (idsmap.size() == 0 || (!idsmap.containsKey(id) && idsmap.size() < 10)) {
                idsmap.put(id, money);
                showChooseInfo();
            }
            if (idsmap.size() == 10) {
                canAdd = false;
            }
        } else {
            if (idsmap == null || idsmap.size() == 0) {
                return;
            } else {
                if (idsmap.containsKey(id)) {
                    idsmap.remove(id);
                    showChooseInfo();
                }
                if (idsmap.size() < 10) {
                    canAdd = true;
                }
            }
        }

    }

    /**
     * Updates the count and total labels from idsmap, with "0" and "0.00" when nothing is chosen.
     */
    private void showChooseInfo() {
        if (idsmap == null || idsmap.size() == 0) {
            tv_invoice_num.setText("0");
            tv_price.setText("0.00");
        } else {
            tv_invoice_num.setText(idsmap.size() + "");
            tv_price.setText(getPrices());
        }
    }

    @DoubleClickAuth
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                if (idsmap == null || idsmap.size() == 0) {
                    ToastUtils.showShortToast("请选择需要开具电子发票的订单");
                } else {
                    // getInvoiceids needs a non-empty map, which the branch above guarantees; its
                    // substring would fail on an empty string.
                    String ids = getInvoiceids();
                    String prices = getPrices();//已处理为2位小数

                    ARouter.getInstance().build("/app/invoice_info_input")
                            .withString("invoiceid", ids)
                            .withString("price", prices)
                            .navigation(mContext);
                }
                break;
        }
    }

    //获取被选中的订单的价格
    private String getPrices() {
        // Starts from "0.00" and accumulates each selected amount at scale 2; the final division
        // by "1" changes no value and is there for its scale of 2.
        String prices = "0.00";
        Iterator<String> valueit = idsmap.values().iterator();
        while (valueit.hasNext()) {
            String price = valueit.next();
            prices = CalculateUtils.add(prices, price, 2);
        }
        prices = CalculateUtils.div2(prices, "1", 2);
        return prices;
    }

    //获取被选中的订单的id
    private String getInvoiceids() {
        // Builds ",a,b" and then drops the leading comma, giving "a,b"; the order follows HashMap
        // iteration, not the order of selection.
        String ids = "";
        Iterator<String> keyit = idsmap.keySet().iterator();
        while (keyit.hasNext()) {
            String id = keyit.next();
            ids += ("," + id);
        }
        ids = ids.substring(1, ids.length());
        return ids;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mRootView != null) {
                loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction eventAction) {
        // Only the visible tab reacts to the publish-success event, reloading its first page so
        // just-invoiced entries refresh.
        if ("KEY_INVOICE_INFO_PUBLISH_SUCCESS".equalsIgnoreCase(eventAction.getMessageTag())
                && isShowToUser) {
            loadData(false);
        }
    }

    private void loadData() {
        //如果数据为空的话，自动刷新数据
        if (adapter != null && (adapter.getData() == null || adapter.getData().size() == 0)) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The request runs on the io scheduler with retries, results are delivered on the main thread,
     * and the subscription is bound to the fragment lifecycle so callbacks stop once it ends.
     */
    private void loadData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if (status == InvoiceListStatus.RECHARGE_INVOICE) {//充值开票接口区分
            params.put("type", "recharge");
        }
        RxJava2DataServiceApi.getDataSercive()
                .requestInvoiceMultiList(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((subscription) -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<InvoiceMultiBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<InvoiceMultiBean>> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            dealWithDataList(response.getData(), isLoadMore);
                        } else {
                            // A failed response still goes through dealWithDataList with null so
                            // the refresh or load-more indicator is finished.
                            dealWithDataList(null, isLoadMore);
                            if (RxUtils.isLoginOuter(response)) {
                                RxUtils.toLogin(mContext);
                            } else {
                                RxUtils.showErrorToast(response, true,
                                        getString(R.string.st_net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        dealWithDataList(null, isLoadMore);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * On page 1 the selection is always cleared first, even when the request failed. Example: a
     * refresh returning five rows replaces the list and sets page to 2; a later load-more
     * returning nothing leaves page at 2 and the rows untouched. An empty first page clears the
     * list and hides the confirm bar.
     */
    public void dealWithDataList(List<InvoiceMultiBean> list, boolean isMore) {
        if (page == 1) idsmapreset();

        if (list != null && list.size() > 0) {
            page++;
            if (!isMore) {
                data.clear();
            }
            data.addAll(list);
            ll_next.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                data.clear();
                ll_next.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
        // The indicator that is finished matches the kind of request, so the other one never stays
        // spinning.
        if (isMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
