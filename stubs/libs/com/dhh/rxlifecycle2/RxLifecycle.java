/*
 * Stand-in for the RxLifecycle library (com.dhh.rxlifecycle2), which no registry serves: binds a
 * stream to the lifecycle of an Activity or a support Fragment, ending it when that screen is
 * destroyed. Only the members the app calls.
 */
package com.dhh.rxlifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class RxLifecycle {
    private final BehaviorSubject<Object> destroyed = BehaviorSubject.create();

    private RxLifecycle() {
    }

    /**
     * @param context an Activity
     */
    public static RxLifecycle with(Context context) {
        final RxLifecycle lifecycle = new RxLifecycle();
        final Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            lifecycle.destroyed.onNext(activity);
            return lifecycle;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    lifecycle.destroyed.onNext(a);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        return lifecycle;
    }

    public static RxLifecycle with(final Fragment fragment) {
        final RxLifecycle lifecycle = new RxLifecycle();
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                    if (f == fragment) {
                        fm.unregisterFragmentLifecycleCallbacks(this);
                        lifecycle.destroyed.onNext(f);
                    }
                }
            }, false);
        }
        return lifecycle;
    }

    /**
     * The stream completes when the screen is destroyed.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return new LifecycleTransformer<>(destroyed);
    }

    public static class LifecycleTransformer<T> implements io.reactivex.ObservableTransformer<T, T> {
        private final Observable<Object> until;

        LifecycleTransformer(Observable<Object> until) {
            this.until = until;
        }

        @Override
        public Observable<T> apply(Observable<T> upstream) {
            return upstream.takeUntil(until);
        }
    }
}
