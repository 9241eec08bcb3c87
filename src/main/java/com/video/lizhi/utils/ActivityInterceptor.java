/*
 * Keeps ad apps from being launched by wrapping the Instrumentation objects that activity starts
 * go through. hookActivityThread swaps the process-wide ActivityThread.mInstrumentation once, and
 * hookInstrumentation swaps the copy held by a single Activity. Both install an
 * InterceptInstrumentation around the existing object. That wrapper asks GlobalAdInterceptor about
 * every start and passes allowed starts on to the wrapped object by reflection. Both hooks skip
 * objects that are already wrapped, so calling them repeatedly never stacks wrappers.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.nextjoy.library.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 全局Activity拦截器
 * 替换Instrumentation，在启动Activity之前检查并拦截广告App启动
 */
public class ActivityInterceptor {

    private static final String TAG = "ActivityInterceptor";
    /**
     * Records which activities have already been wrapped, mapped to their original
     * Instrumentation. Weak keys let finished activities be garbage-collected, and the
     * synchronized wrapper allows hooks from more than one thread.
     */
    private static final Map<Activity, Instrumentation> hookedActivities =
            Collections.synchronizedMap(new WeakHashMap<Activity, Instrumentation>());
    /**
     * Set only after a successful swap or when the field is found already wrapped. Any failure
     * leaves it false, so a later call tries again.
     */
    private static volatile boolean activityThreadHooked = false;

    /**
     * Hook ActivityThread的Instrumentation
     */
    public static void hookActivityThread() {
        if (activityThreadHooked) return;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThreadMethod.setAccessible(true);
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);

            // Returns without setting the flag, so a later call can retry once a thread object
            // exists.
            if (currentActivityThread == null) return;

            Field mInstrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            mInstrumentationField.setAccessible(true);
            Instrumentation originalInstrumentation = (Instrumentation) mInstrumentationField.get(currentActivityThread);

            // Another call may already have installed the wrapper. Wrapping it again would run the
            // ad check twice per start.
            if (originalInstrumentation instanceof InterceptInstrumentation) {
                activityThreadHooked = true;
                return;
            }

            InterceptInstrumentation interceptInstrumentation = new InterceptInstrumentation(originalInstrumentation);
            mInstrumentationField.set(currentActivityThread, interceptInstrumentation);
            activityThreadHooked = true;
            LogUtils.d(TAG, "Hook ActivityThread.mInstrumentation 成功");
        } catch (Throwable e) {
            LogUtils.d(TAG, "Hook ActivityThread 失败: " + e.getMessage());
        }
    }

    /**
     * Hook Activity的Instrumentation
     */
    public static void hookInstrumentation(Activity activity) {
        // Each Activity is wrapped at most once. The instanceof check below also covers activities
        // that already received a wrapped object.
        if (hookedActivities.containsKey(activity)) return;

        try {
            Field instrumentationField = Activity.class.getDeclaredField("mInstrumentation");
            instrumentationField.setAccessible(true);
            // Each Activity holds its own mInstrumentation reference, so it is read and replaced
            // separately from the ActivityThread field.
            Instrumentation originalInstrumentation = (Instrumentation) instrumentationField.get(activity);

            if (originalInstrumentation == null) {
                LogUtils.d(TAG, "无法获取原始Instrumentation");
                return;
            }

            if (originalInstrumentation instanceof InterceptInstrumentation) {
                return;
            }

            InterceptInstrumentation interceptInstrumentation = new InterceptInstrumentation(originalInstrumentation);
            instrumentationField.set(activity, interceptInstrumentation);

            hookedActivities.put(activity, originalInstrumentation);
            LogUtils.d(TAG, "Hook Instrumentation成功: " + activity.getClass().getSimpleName());

        } catch (Exception e) {
            LogUtils.d(TAG, "Hook Instrumentation失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 拦截的Instrumentation实现（用于Hook ActivityThread和Activity）
     */
    private static class InterceptInstrumentation extends Instrumentation {
        /**
         * Every Instrumentation call other than execStartActivity is inherited rather than
         * forwarded, so only starts are routed to this object.
         */
        private Instrumentation original;

        public InterceptInstrumentation(Instrumentation original) {
            this.original = original;
        }

        public ActivityResult execStartActivity(
                Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
            // 使用全局拦截器判断是否需要拦截
            if (GlobalAdInterceptor.interceptActivityStart(who, intent)) {
                // A null result with no call to the original means the target activity is never
                // started, and the caller receives no result.
                return null;
            }

            try {
                // 使用反射执行原始方法，优先使用带options的参数
                try {
                    // The method is looked up on Instrumentation but invoked on the wrapped
                    // instance. That way the original object's own implementation handles the
                    // start.
                    Method originalMethod = Instrumentation.class.getDeclaredMethod(
                            "execStartActivity",
                            Context.class, IBinder.class, IBinder.class, Activity.class,
                            Intent.class, int.class, Bundle.class
                    );
                    originalMethod.setAccessible(true);
                    return (ActivityResult) originalMethod.invoke(original, who, contextThread, token, target, intent, requestCode, options);
                } catch (NoSuchMethodException e) {
                    // 不带options的参数
                    Method originalMethod = Instrumentation.class.getDeclaredMethod(
                            "execStartActivity",
                            Context.class, IBinder.class, IBinder.class, Activity.class,
                            Intent.class, int.class
                    );
                    originalMethod.setAccessible(true);
                    // This fallback overload has no Bundle parameter, so any options are dropped
                    // on this path.
                    return (ActivityResult) originalMethod.invoke(original, who, contextThread, token, target, intent, requestCode);
                }
            } catch (Exception e) {
                LogUtils.d(TAG, "执行原始startActivity失败: " + e.getMessage());
                // Reflection failures, including an InvocationTargetException that wraps the real
                // start error, surface as a RuntimeException. Returning null here would look the
                // same as an interception.
                throw new RuntimeException("Failed to start activity", e);
            }
        }

    }
}
