/*
 * Around advice that runs in place of every method annotated with BusinessUserAuth and skips the
 * method body when a logged-in user is a business user.
 */
package com.quataro.zhuansong.business.external.aspect;

import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.manager.UserManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 商户身份拦截切面
 */

@Aspect
public class BusinessUserAspect {
    /**
     * The pointcut matches method executions and binds the annotation instance to the
     * businessUserAuth parameter.
     */
    @Around("execution(* *(..)) && @annotation(businessUserAuth)")
    public Object weaveJoinPoint(ProceedingJoinPoint proceedingJoinPoint, BusinessUserAuth businessUserAuth) throws Throwable {
        SWLog.d("执行消息安全注解");
        //判断用户是否登录
        if (UserManager.getInstance().isUserAuth()) {
            //登录情况下，判断是否是商户
            if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().isBusinessUser()) {
                //商户情况则拦截
                SWLog.e("BusinessUserAuth", "是商户，拦截执行");
                // The annotated method does not run, and the caller receives a plain new Object as
                // the result.
                return new Object();
            } else {
                //非商户情况向下执行
                SWLog.e("BusinessUserAuth", "不是商户，向下执行");
                // Logged-in users who are not business users, or whose user info is null, run the
                // method normally.
                return proceedingJoinPoint.proceed();
            }
        }
        SWLog.e("BusinessUserAuth", "不是商户，向下执行");
        // Users who are not logged in always run the method.
        return proceedingJoinPoint.proceed();
    }
}
