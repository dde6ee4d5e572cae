package com.quataro.zhuansong.business.external.aspect;

import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.utils.ButtonUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Function: 控制单个控件防重复点击（通过注入注解的方式解除耦合）
 */
@Aspect
public class DoubleClickAspect {
    /**
     * Applies to every method annotated with DoubleClickAuth, whatever its signature.
     */
    @Around("execution(* *(..)) && @annotation(DoubleClickAuth)")
    public Object weaveJoinPoint(ProceedingJoinPoint proceedingJoinPoint, DoubleClickAuth doubleClickTextView) throws Throwable {
        if (ButtonUtils.isFastDoubleClick()) {
            SWLog.d("重复点击");
            // A fast repeat skips the method and returns a placeholder Object, so an annotated
            // method's result should not be relied on.
            return new Object();
        } else {
            SWLog.d("单次点击");
            return proceedingJoinPoint.proceed();
        }
    }
}
