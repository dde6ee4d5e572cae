/*
 * Shows a full-width dialog docked to the bottom of the screen, where the user picks one goods
 * category from a three-column grid and sets a number with minus and plus buttons that stop at 5
 * and 20. Both public constructors end in the protected one. It sets up the window, inflates the
 * layout, makes the dialog cancelable and then binds the views in initViews. Callers fill the grid
 * with setData and may preset the number with setCurrentHeight. Pressing confirm hands the checked
 * category and the number to the registered ChooseGoodTypeListener and closes the dialog.
 */
package com.quataro.zhuansong.business.ui.view;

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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.modulebase.external.recyclelayout.GridSpacingItemDecoration;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.BusinessScopeBean;
import com.quataro.zhuansong.business.ui.adapter.GoodTypeAdapter;

import java.util.List;

/**
 * 选择物品品类弹窗
 */
public class ChooseGoodTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Inflated content view; every findViewById in initViews searches it, so it must exist before
     * initViews runs.
     */
    private View mPopView;
    private Context mContext;

    private Button btn_confirm;
    private ImageButton ib_close;
    private RecyclerView recyclerview;
    private GoodTypeAdapter adapter;
    private ChooseGoodTypeListener chooseGoodTypeListener;

    /*=========================是否超高布局组件================================*/
    private Button bt_sub;
    private Button bt_add;
    private TextView tv_height_lable;
    /**
     * Bounds and current value for the stepper; each tap moves currentHeight by one, and onClick
     * and checkSymbolStatu compare it against these bounds.
     */
    private int minHeight=5;
    private int maxHeight=20;
    private int currentHeight=5;

    public ChooseGoodTypeDialog(Context context) {
        this(context, R.style.style_dialog);
    }

    public ChooseGoodTypeDialog(Context context, int themeResId) {
        this(context, false, null);
    }

    /* the "real" constructor */
    protected ChooseGoodTypeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.initWindow();
        mPopView = View.inflate(mContext, R.layout.pop_choose_good_type, null);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(mPopView);
        initViews();
    }

    // 初始化Window参数
    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        //设置Window flag
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //调整dialog背景大小
        WindowManager.LayoutParams lp = window.getAttributes();
        mContext.getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        window.setWindowAnimations(R.style.mypopwindow_anim_style);// 添加动画
    }


    /**
     * Looks up the stepper, confirm and close controls, then builds a three-column grid with 15 dp
     * spacing. Tapping the cb_good_item child of a cell passes that cell's BusinessScopeBean to
     * the adapter's setGoodItemchecked, and onClick later reads the choice back through
     * getCheckedGoodType.
     */
    public void initViews() {
        bt_sub = (Button) mPopView.findViewById(R.id.bt_sub);
        bt_sub.setOnClickListener(this);
        bt_add = (Button) mPopView.findViewById(R.id.bt_add);
        bt_add.setOnClickListener(this);
        btn_confirm = (Button) mPopView.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        tv_height_lable = (TextView) mPopView.findViewById(R.id.tv_height_lable);
        ib_close = (ImageButton) mPopView.findViewById(R.id.ib_close);
        ib_close.setOnClickListener(this);
        recyclerview = (RecyclerView) mPopView.findViewById(R.id.recyclerview);

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(manager);
        adapter = new GoodTypeAdapter();
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(3, AppUtils.dp2px(mContext, 15), false));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.cb_good_item){
                    // The dialog's adapter field is named explicitly because the callback
                    // parameter of the same name shadows it.
                    BusinessScopeBean item = ChooseGoodTypeDialog.this.adapter.getItem(position);
                    ChooseGoodTypeDialog.this.adapter.setGoodItemchecked(item);
                }
            }
        });
    }

    /**
     * Values under 5 are ignored and the previous value is kept, so setCurrentHeight(3) leaves 5
     * while setCurrentHeight(8) stores 8. There is no upper check here, but checkSymbolStatu
     * disables plus for any value of 20 or more.
     */
    public void setCurrentHeight(int height){
        this.currentHeight = height<5 ? currentHeight : height;
        if(tv_height_lable!=null){
            tv_height_lable.setText(currentHeight+"公斤");
        }
        checkSymbolStatu();
    }

    /**
     * Replaces the grid contents with the given list through the adapter's setNewData.
     */
    public void setData(List<BusinessScopeBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.bt_add:
                // At the bound, the button is disabled and nothing else changes. Otherwise the
                // value steps by one: for example, 19 becomes 20, the label shows 20 with the
                // kilogram suffix, and checkSymbolStatu then disables plus.
                if(currentHeight==maxHeight){
                    bt_add.setEnabled(false);
                    return;
                }
                currentHeight+=1;
                tv_height_lable.setText(currentHeight+"公斤");
                checkSymbolStatu();
                break;
            case R.id.bt_sub:
                // Mirror of the plus case: from 6 a tap gives 5, after which minus is disabled.
                if(currentHeight==minHeight){
                    bt_sub.setEnabled(false);
                    return;
                }
                currentHeight-=1;
                tv_height_lable.setText(currentHeight+"公斤");
                checkSymbolStatu();
                break;
            case R.id.btn_confirm:
                // Confirming needs a checked category; without one a toast asks for it and the
                // dialog stays open. Once a category exists the dialog closes, whether or not a
                // listener is set.
                BusinessScopeBean checkedGoodType = adapter.getCheckedGoodType();
                if(checkedGoodType==null){
                    ToastUtils.showShortToast("请选择物品品类");
                    return;
                }
                if(chooseGoodTypeListener!=null){
                    chooseGoodTypeListener.onConfirm(checkedGoodType,currentHeight);
                }
                dismiss();
                break;
        }
    }

    public void setChooseGoodTypeListener(ChooseGoodTypeListener chooseGoodTypeListener) {
        this.chooseGoodTypeListener = chooseGoodTypeListener;
    }

    /**
     * Recomputes both button states from currentHeight, so each button is enabled only while a
     * step in its direction stays within minHeight..maxHeight; every change to currentHeight calls
     * it.
     */
    private void checkSymbolStatu() {
        if(currentHeight>minHeight){
            bt_sub.setEnabled(true);
        }else {
            bt_sub.setEnabled(false);
        }

        if(currentHeight<maxHeight){
            bt_add.setEnabled(true);
        }else {
            bt_add.setEnabled(false);
        }

    }

    /**
     * Receives the confirmed category together with the stepper value at the moment confirm was
     * pressed.
     */
    public interface ChooseGoodTypeListener {
        void onConfirm(BusinessScopeBean goodType,int currentHeight);
    }

}
