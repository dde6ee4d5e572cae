/*
 * Handles a tap on the popup's menu entry behind the same fast-click guard used by the activity.
 * It dismisses the popup, flips the activity's isMeiTuan flag and retitles the toolbar. It then
 * posts an EventBus event tagged KEY_WAIMAI_TYPE whose "type" extra is 1 for 美团 and 0 for 饿了么.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.content.Intent;
import android.view.View;

import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.utils.ButtonUtils;
import com.module.modulebase.view.pupup.EasyPopup;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAspect;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class WaimaiPopMenuClickListener implements View.OnClickListener
{
    /**
     * Static description of onClick, set when the class loads and used for every join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final WaimaiPopViewListener outer;
    final EasyPopup popup;

    static {
        ajc$preClinit();
    }

    @DoubleClickAuth
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        // Passes the join point, the aspect instance and a null annotation to the guard.
        onClickAroundBody1$advice(this, v, joinPoint, DoubleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint, null);
    }

    // 连续快速点击时不执行点击逻辑
    private static Object onClickAroundBody1$advice(WaimaiPopMenuClickListener listener, View v, JoinPoint joinPoint1, DoubleClickAspect aspectOf, ProceedingJoinPoint joinPoint2, DoubleClickAuth annotation) {
        // The body runs only when isFastDoubleClick is false. A rejected tap leaves the popup open
        // and the flag unchanged.
        if (!ButtonUtils.isFastDoubleClick()) {
            SWLog.d("单次点击");
            onClickAroundBody0(listener, v, joinPoint2);
            return null;
        }
        SWLog.d("重复点击");
        return new Object();
    }

    private static final void onClickAroundBody0(final WaimaiPopMenuClickListener listener, final View v, final JoinPoint joinPoint) {
        // Dismissing first triggers WaimaiPopDismissListener, which rotates the arrow back.
        listener.popup.dismiss();

        // Example: starting from false, the flag becomes true, the title becomes "美团", and the
        // event carries type 1.
        listener.outer.activity.isMeiTuan = !listener.outer.activity.isMeiTuan;
        listener.outer.activity.toolbar_title.setText(listener.outer.activity.isMeiTuan ? "美团" : "饿了么");

        Intent intent = new Intent();
        intent.putExtra("type", listener.outer.activity.isMeiTuan ? 1 : 0);
        EventBus.getDefault().post(new EventAction(intent, "KEY_WAIMAI_TYPE"));

    }

    private static void ajc$preClinit() {
        final Factory factory = new Factory("OrderListWaiMaiActivity.java", WaimaiPopMenuClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quataro.zhuansong.business.ui.activity.WaimaiPopMenuClickListener", "android.view.View", "v", "", "void"), 116);
    }

    WaimaiPopMenuClickListener(final WaimaiPopViewListener outer, final EasyPopup popup) {
        this.outer = outer;
        this.popup = popup;
    }
}
