/*
 * Shows the user's saved addresses for sender or recipient use, and lets the user either pick one
 * or manage them. initView wires the toolbar, pull-to-refresh and a RecyclerView whose adapter
 * shares the activity's data list. onResume, refresh, starring and deleting all call loadData,
 * which replaces that list's contents through dealWithDataList. The isEdit flag, flipped by the
 * toolbar's right button, decides whether tapping a row returns the address to the caller or does
 * nothing. The star, edit and delete buttons act in either state, and isStartAddress chooses which
 * list type is requested.
 */
package com.quataro.zhuansong.business.ui.activity.address;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.CompletedAddressType;
import com.quataro.zhuansong.business.http.model.UsuaAddressModel;
import com.quataro.zhuansong.business.ui.adapter.UsuaAddressAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.DialogUtils;
import com.quataro.zhuansong.business.utils.ModelConvert;
import com.quataro.zhuansong.business.utils.ViewUtils;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用地址列表
 */
public class ActivityChooseUsuallyAddress extends ActivityBase implements ToolBarView.IToolBarViewClickListener{

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Starts true only so that the first changeAddressStatu call in initView flips it to false,
     * which opens the screen in pick mode with the toolbar reading "编辑".
     */
    private boolean isEdit = true; //导航栏中编辑

    private UsuaAddressAdapter adapter;
    /**
     * This is the same list instance handed to the adapter, so dealWithDataList mutates it in
     * place and then notifies the adapter.
     */
    private List<UsuaAddressModel> data;

    /**
     * Filled from the intent by the ARouter injector; true makes loadData request sender addresses
     * ("1"), and false makes it request recipient ones ("2").
     */
    @Autowired
    boolean isStartAddress;

    /**
     * Never read here, only passed through to the edit screen and to the result intent.
     */
    @Autowired
    int express_type;

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("常用地址");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setToolbarRight("编辑");
        tool_bar_view.setToolbarRightColor(ContextCompat.getColor(mContext,R.color.app_content_color_1));
        tool_bar_view.setiToolBarViewClickListener(this);

        // Runs before the adapter exists, so only isEdit and the toolbar label change here; the
        // adapter's edit flag is set only on later toggles.
        changeAddressStatu();//设置初始状态

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // The list is created before the adapter so that the adapter and dealWithDataList work on
        // one shared instance.
        data = new ArrayList<UsuaAddressModel>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new UsuaAddressAdapter(R.layout.item_usually_address,data);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
                // Looks the row up through the activity's adapter field, because the callback
                // parameter of the same name shadows it.
                final UsuaAddressModel model = ActivityChooseUsuallyAddress.this.adapter.getItem(i);
                switch (view.getId()) {
                    case R.id.iv_star://变成常用地址
                        // Toggles the address's collected state on the server and reloads the list
                        // on success.
                        requestCollectionAddress(model);
                        break;
                    // Opens the address form in modify mode, carrying the row's id, its converted
                    // location model, isStartAddress and express_type. The list refreshes through
                    // onResume when the user comes back.
                    case R.id.iv_edit://编辑
                        //进入编辑界面
                        ARouter.getInstance().build("/app/completedaddress")
                                .withInt("completedAddressType", CompletedAddressType.Completed_TYPE_MODIFY)
                                .withBoolean("isStartAddress", isStartAddress)
                                .withInt("express_type", express_type)
                                .withObject("locationModel", ModelConvert.convertAddressToLocationModel(model))
                                .withString("addressId",model.getId()) //这里携带了一个addressid
                                .navigation(mContext);
                        break;
                    case R.id.iv_delete://删除
                        // Deletion runs only from the confirm listener of this dialog.
                        DialogUtils.showNomalDialog(mContext, "提示", "确定删除地址？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteAddress(model);
                            }
                        }, null);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // In edit mode, row taps are ignored. Otherwise the row is converted to a location
                // model and returned with express_type as RESULT_OK, and the screen closes.
                if(isEdit == false){//不是编辑状态 , 列表点击代表实付找到了地址 直接将地址回传
                    UsuaAddressModel model = ActivityChooseUsuallyAddress.this.adapter.getItem(i);
                    Intent intent = new Intent();
                    intent.putExtra("model",ModelConvert.convertAddressToLocationModel(model));
                    intent.putExtra("express_type",express_type);
                    ActivityChooseUsuallyAddress.this.setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        // The adapter shows this view whenever the shared list is empty, for example after a
        // failed load.
        adapter.setEmptyView(ViewUtils.loadAddressEmptyView(mContext));//设置空页面
    }

    /**
     * 收藏/取消收藏地址
     */
    private void requestCollectionAddress(final UsuaAddressModel model){
        // The request body carries only the address id.
        Map<String, Object> map = new HashMap<>();
        map.put("id",model.getId());
        // The progress dialog is shown on subscription and hidden in doFinally. On a successful
        // response, loadData is started inside map on the io scheduler, before onNext sees the
        // response. onNext handles only failures, by sending the user to login or showing an error
        // toast.
        RxJava2DataServiceApi.getDataSercive()
                .requestCollectionAddress(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgressDialog();
                })
                .doFinally(() -> {
                    hideProgressDialog();
                }).observeOn(Schedulers.io())
                .map(response -> {
                    if (RxUtils.isResponseSuccess(response)) {
                        ActivityChooseUsuallyAddress.this.loadData();//重新加载数据
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (!RxUtils.isResponseSuccess(response)) {
                            if (RxUtils.isLoginOuter(response)) {
                                RxUtils.toLogin(mContext);
                            } else {
                                RxUtils.showErrorToast(response, true,getString(R.string.st_net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; the list is not reloaded.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after the user returns from the edit
        // screen.
        loadData();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_activity_header;
    }

    /**
     * 加载常用地址列表
     */
    private void loadData() {
        Map<String,Object> map = new HashMap<>();
        // Only the first page is ever requested.
        map.put("page","1");
        // Example: when the screen is opened from the sender side, isStartAddress is true and type
        // becomes "1"; otherwise it stays "2".
        String type = "2"; //1：经常寄送地址，2：经常收件地址
        if(isStartAddress){ //如果是寄件地址界面进来的
            type = "1";
        }
        map.put("type",type);
        // No progress dialog is shown here; instead, every outcome path reaches dealWithDataList,
        // which stops the pull-to-refresh indicator.
        RxJava2DataServiceApi.getDataSercive()
                .requestUsuallyList(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<UsuaAddressModel>>>() {
                    @Override
                    public void onNext(BaseResponse<List<UsuaAddressModel>> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            dealWithDataList(response.getData());
                        }else if(RxUtils.isLoginOuter(response)){
                            // Clearing the list on failure hides the edit button and stops the
                            // refresh spinner before the redirect to login.
                            dealWithDataList(null);
                            RxUtils.toLogin(mContext);
                        }else{
                            dealWithDataList(null);
                            RxUtils.showErrorToast(response, true,getString(R.string.st_net_error));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        dealWithDataList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 处理请求到的数据
     * @param data  列表
     */
    public void dealWithDataList(List<UsuaAddressModel> data) {
        // The edit button is visible only when at least one address exists; null or empty data
        // hides it.
        if(data==null||data.size()==0){
            //没有数据的时候隐藏导航栏右侧的"编辑"
            tool_bar_view.getToolbarRightView().setVisibility(View.GONE);
        }else{
            tool_bar_view.getToolbarRightView().setVisibility(View.VISIBLE);
        }
        // this.data is set in initView, so normally the else branch clears and refills the shared
        // list in place. The null branch creates a fresh list and hands it to the adapter.
        if(this.data==null){
            this.data = new ArrayList<UsuaAddressModel>();
            adapter.setNewData(this.data);
        }else{
            this.data.clear();
        }
        if(data!=null&&data.size()>0){
            this.data.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // Ends the refresh animation whether or not a pull started the load.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickTitleButton() {

    }

    /**
     *点击标头右侧按钮
     */
    @Override
    public void onClickRightButton() {
        // Toggles between pick mode and edit mode.
        changeAddressStatu();
    }

    /**
     * 改變地址管理的狀態
     */
    private void changeAddressStatu(){
        // Flips the flag first, then sets the label: edit mode shows "完成" in blue, and pick mode
        // shows "编辑" in the content color.
        isEdit = !isEdit; //其它依赖这个变量 不能删除
        if(isEdit){
            tool_bar_view.setToolbarRight("完成");
            tool_bar_view.setToolbarRightColor(ContextCompat.getColor(mContext,R.color.app_blue_color_1));
        }else{
            tool_bar_view.setToolbarRight("编辑");
            tool_bar_view.setToolbarRightColor(ContextCompat.getColor(mContext,R.color.app_content_color_1));
        }
        // The adapter is still null during the first call from initView.
        if(adapter!=null){
            adapter.setEdit(isEdit);
        }
    }

    /**
     * 删除地址
     */
    private void deleteAddress(UsuaAddressModel model){
        // Sends only the id, and the progress dialog spans the request. On success it shows "删除成功"
        // and reloads, so the row disappears because the server list no longer contains it, not
        // through a local removal.
        RxJava2DataServiceApi.getDataSercive()
                .requestDeleteAddress(model.getId())
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable ->{
                    showProgressDialog();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            ToastUtils.showShortToast("删除成功");
                            loadData();
                        } else if(RxUtils.isLoginOuter(response)){
                            RxUtils.toLogin(mContext);
                        } else{
                            RxUtils.showErrorToast(response, true,getString(R.string.st_net_error));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
