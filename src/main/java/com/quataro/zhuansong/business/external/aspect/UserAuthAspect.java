/*
 * Around advice for methods annotated with UserAuth. The method runs only when UserManager reports
 * an authenticated user. Otherwise its body is skipped, an event keyed KEY_USER_NEED_LOGIN is
 * posted on the default EventBus, and the caller gets null.
 */
package com.quataro.zhuansong.business.external.aspect;

import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.manager.UserManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.greenrobot.eventbus.EventBus;

/**
 * 登录拦截切面：已登录时执行方法，未登录时发出需要登录的事件
 */
@Aspect
public class UserAuthAspect {

    /**
     * Binding the annotation as a parameter also restricts the pointcut to methods that carry
     * UserAuth.
     */
    @Around("execution(* *(..)) && @annotation(userAuth)")
    public Object weaveJoinPoint(ProceedingJoinPoint proceedingJoinPoint, UserAuth userAuth) throws Throwable {
        if (UserManager.getInstance().isUserAuth()) {
            return proceedingJoinPoint.proceed();
        }
        EventBus.getDefault().post(new EventAction(null, "KEY_USER_NEED_LOGIN"));
        return null;
    }
}
