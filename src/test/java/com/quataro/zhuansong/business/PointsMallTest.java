/*
 * Tests the points mall and the feedback form against the backend store. It covers exchanging
 * goods, refusals for too few points or no stock, an exchange whose answer is lost, paged point
 * records and a labelled suggestion. Screens are opened through launch or from a row click, and
 * after each action the test reads the store's user points, goods inventory and recorded
 * suggestions.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quataro.zhuansong.business.ui.activity.pointmall.PointMallGoodsDetailActivity;
import com.quataro.zhuansong.business.ui.activity.pointmall.PointMallHistoryActivity;
import com.quataro.zhuansong.business.ui.activity.pointmall.PointMallHomeActivity;
import com.quataro.zhuansong.business.ui.activity.pointmall.PointMallIncomeActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.SuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * The points mall (goods, exchange, records) and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest extends AppTestBase {

    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // count is matched against the adapter's data and not the child count, because a
        // RecyclerView lays out only the rows that fit. A page of 12 records can therefore be
        // counted while fewer are on screen.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == count && list.getChildCount() > 0);
        return list;
    }

    private PointMallGoodsDetailActivity detail(Store.Goods goods) {
        // The goods id goes in as a String extra and apply is set to true, the form the detail
        // page is opened with here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointMallGoodsDetailActivity.class)
                .putExtra("id", String.valueOf(goods.id)).putExtra("apply", true);
        PointMallGoodsDetailActivity detail = launch(PointMallGoodsDetailActivity.class, intent);
        // tv_name is looked up through the decor view, and the wait ends only when it shows this
        // goods' name, which means the details have loaded.
        waitFor(() -> detail.findViewById(R.id.tv_name) != null && goods.name.equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));
        return detail;
    }

    @Test
    public void goodsAreExchangedForPoints() {
        Store.User user = signedIn("13900000501", 1);
        user.point = 500;
        Store.Goods cup = backend.store.addGoods("保温杯", 300, 2);
        PointMallHomeActivity mall = launch(PointMallHomeActivity.class);
        // With one goods added the adapter holds 2 items: row 0 shows the user's points, and the
        // goods is row 1.
        RecyclerView list = rows(mall, 2);
        waitFor(() -> "500".equals(text(list.getChildAt(0), R.id.tv_point)));
        assertEquals("保温杯", text(list.getChildAt(1), R.id.tv_name));
        click(list.getChildAt(1).findViewById(R.id.btn_duihuan));
        PointMallGoodsDetailActivity detail = open(nextStarted(mall));

        waitFor(() -> detail.findViewById(R.id.btn_confirm) != null);
        click(detail.findViewById(R.id.btn_confirm));
        waitFor(detail::isFinishing);
        assertEquals("兑换成功", toast());
        // 500 − 300 = 200 points left, and stock goes from 2 to 1.
        assertEquals(200, user.point);
        assertEquals(1, cup.inventory_num);

        // the goods has lost its picture since: the record shows without one
        cup.images.clear();
        PointMallHistoryActivity history = launch(PointMallHistoryActivity.class);
        View record = rows(history, 1).getChildAt(0);
        assertEquals("保温杯", text(record, R.id.tv_point_shop_name));
        click(record);
        PointMallGoodsDetailActivity exchanged = open(nextStarted(history));
        waitFor(() -> exchanged.findViewById(R.id.tv_text_3) != null && text(exchanged.getWindow().getDecorView(), R.id.tv_text_3).startsWith("兑换时间"));
        // The exchange time shown is the created_at of the store's first point record, the one
        // this exchange made.
        assertEquals("兑换时间：" + backend.store.pointRecords.get(0).created_at, text(exchanged.getWindow().getDecorView(), R.id.tv_text_3));
    }

    @Test
    public void exchangeIsRefusedWithoutPointsOrStock() {
        Store.User user = signedIn("13900000502", 1);
        user.point = 100;
        // 100 points is short of the 300 asked, so "积分不足" is shown and the balance stays at 100.
        PointMallGoodsDetailActivity dear = detail(backend.store.addGoods("蓝牙耳机", 300, 5));
        click(dear.findViewById(R.id.btn_confirm));
        waitFor(() -> "积分不足".equals(toast()));
        assertEquals(100, user.point);

        PointMallGoodsDetailActivity soldOut = detail(backend.store.addGoods("雨伞", 50, 0));
        // Stock 0 leaves the confirm button disabled, so no exchange can be asked for.
        assertFalse(soldOut.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void anExchangeWhoseAnswerIsLostIsNotSentAgain() throws Exception {
        Store.User user = signedIn("13900000504", 1);
        user.point = 500;
        PointMallGoodsDetailActivity cup = detail(backend.store.addGoods("保温杯", 100, 5));
        // The store drops its first answer to requestApplyPointMallGoods. The exchange is still
        // applied there, so the app shows st_net_error while points fall once, 500 − 100 = 400. A
        // second send would leave 300.
        loseAnswers("requestApplyPointMallGoods", 1);
        click(cup.findViewById(R.id.btn_confirm));
        waitFor(() -> cup.getString(R.string.st_net_error).equals(toast()));
        assertEquals(400, user.point);
    }

    @Test
    public void pointRecordsArePaged() {
        Store.User user = signedIn("13900000503", 1);
        // Records worth +1 to +12 are added. The first page holds 10 with +12 at the top, and
        // scrolling far down loads the last 2 for 12 in all.
        for (int i = 1; i <= 12; i++) {
            backend.store.earnPoints(user, i);
        }
        PointMallIncomeActivity income = launch(PointMallIncomeActivity.class);
        RecyclerView list = rows(income, 10);
        assertEquals("+12", text(list.getChildAt(0), R.id.tv_amount));
        list.scrollBy(0, 100_000);
        rows(income, 12);
    }

    @Test
    public void feedbackIsSentWithALabelAndText() {
        Store.User user = signedIn("13900000504", 1);
        SuggestionActivity feedback = launch(SuggestionActivity.class);
        waitFor(() -> {
            RecyclerView shown = feedback.findViewById(R.id.recyclerView_label);
            // The form is ready only when its label list has an adapter with 4 labels.
            return shown != null && shown.getAdapter() != null && shown.getAdapter().getItemCount() == 4;
        });
        RecyclerView labels = feedback.findViewById(R.id.recyclerView_label);
        // With no text, "请输入您的宝贵意见" is shown and nothing is sent.
        click(feedback.findViewById(R.id.btn_confirm));
        assertEquals("请输入您的宝贵意见", toast());

        // The label at index 2, the third, is stored as "3".
        click(labels.getChildAt(2).findViewById(R.id.view_item));
        ((TextView) feedback.findViewById(R.id.et_remark)).setText("希望增加夜间配送");
        click(feedback.findViewById(R.id.btn_confirm));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        // Each stored suggestion holds the user id, the label and the text, in that order.
        String[] sent = backend.store.suggestions.get(0);
        assertEquals(String.valueOf(user.id), sent[0]);
        assertEquals("3", sent[1]);
        assertEquals("希望增加夜间配送", sent[2]);
    }
}
