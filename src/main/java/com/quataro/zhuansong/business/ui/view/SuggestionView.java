/*
 * Collects user feedback through three parts: selectable labels from setLabelList, a remark field
 * with a live character count, and a confirm button. The button passes the checked label id and
 * the trimmed remark to an ISuggestionListener. The constructor inflates the layout into this
 * view, binds fields and installs the text and touch handlers. The label adapter is created on
 * first use and shared by setLabelList, the item click handler and submission. setLabelList must
 * run before submission can find a checked label.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.flowlayout.FlowLayoutManager;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.model.SuggestionLabelBean;
import com.quataro.zhuansong.business.ui.adapter.SuggestionFlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈 View
 */
public class SuggestionView extends LinearLayout {
    
    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    @BindView(R.id.recyclerView_label)
    RecyclerView recyclerViewLabel;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_length)
    TextView tvRemarkLength;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private Context mContext;
    
    private List<SuggestionLabelBean> labelList;
    private SuggestionFlowLayoutAdapter flowLayoutAdapter;
    private ISuggestionListener iSuggestionListener;
    
    public SuggestionView(Context context) {
        this(context, null);
    }
    
    public SuggestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SuggestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate returns this view because attachToRoot is true, so the bound fields belong to
        // this view before initViews uses them.
        View root = inflater.inflate(R.layout.layout_suggestion_view, this, true);
        ButterKnife.bind(root);
        initViews();
    }
    
    public void initViews() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts trimmed text: "  ab " shows 2/200, and blank input shows 0/200.
                String text = editable.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    tvRemarkLength.setText("0/200");
                } else {
                    tvRemarkLength.setText(text.length() + "/200");
                }
            }
        });
        
        // Stops the parent from taking the gesture while the finger is on the remark field, so the
        // field can scroll its own text, and releases it on ACTION_UP; returning false leaves
        // normal EditText handling in place.
        etRemark.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }
    
    @DoubleClickAuth
    @OnClick({R.id.btn_confirm})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (iSuggestionListener == null) {
                    return;
                }
                if (iSuggestionListener != null) {
                    // -1 means no label is checked; the user gets a toast and nothing is sent.
                    if (getFlowLayoutAdapter().getCheckID() == -1) {
                        ToastUtils.showShortToast("网络异常，请稍后再试");
                        return;
                    }
                    String remarkStr = etRemark.getText().toString().trim();
                    // A remark made only of spaces counts as empty.
                    if (TextUtils.isEmpty(remarkStr)) {
                        ToastUtils.showShortToast("请输入您的宝贵意见");
                        return;
                    }
                    iSuggestionListener.onSubmit(getFlowLayoutAdapter().getCheckID(), remarkStr);
                }
                break;
            default:
                break;
        }
    }
    
    public void setLabelList(List<SuggestionLabelBean> labelList) {
        this.labelList = labelList;
        if (labelList == null) labelList = new ArrayList<>();
        // Pre-checks the first label so there is a default selection.
        if (labelList.size() > 0) {
            labelList.get(0).setCheck(true);
        }
        
        // The layout manager and adapter are set again on every call.
        recyclerViewLabel.setLayoutManager(new FlowLayoutManager());
        recyclerViewLabel.setAdapter(getFlowLayoutAdapter());
        getFlowLayoutAdapter().setNewData(this.labelList);
    }
    
    /**
     * The adapter is created once; each setLabelList call hands it the new list.
     */
    private SuggestionFlowLayoutAdapter getFlowLayoutAdapter() {
        if (flowLayoutAdapter == null) {
            flowLayoutAdapter = new SuggestionFlowLayoutAdapter(
                    R.layout.res_layout_flowlayout_item_suggestion,
                    labelList
            );
            flowLayoutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the labelList field at click time, so taps index the newest list;
                    // tapping a label that is already checked changes nothing.
                    if (!labelList.get(position).isCheck()) {
                        flowLayoutAdapter.resetCheck(position);
                    }
                }
            });
        }
        return flowLayoutAdapter;
    }
    
    public void setiSuggestionListener(ISuggestionListener iSuggestionListener) {
        this.iSuggestionListener = iSuggestionListener;
    }
    
    /**
     * Receives the checked label id and the trimmed, non-empty remark.
     */
    public interface ISuggestionListener {
        void onSubmit(int checkID, String remark);
    }
    
}
