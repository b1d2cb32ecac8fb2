/*
 * Application subclass that stores itself in the static instance field during onCreate and holds
 * app-wide objects: the application context, a UserInfo cache, an ApiConfig, a Volley RequestQueue
 * with an ImageLoader, and a stack of activities. onCreate also initializes JPush in debug mode.
 * The getters return null until onCreate has run. Activities are tracked only when code calls
 * pushActivity, and they leave the stack only through finishActivity or finishAllActivities. An
 * activity finished any other way stays on the stack.
 */
package com.welvotec.quanminyao.commen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.welvotec.quanminyao.model.ApiConfig;
import com.welvotec.quanminyao.model.UserInfo;
import com.welvotec.quanminyao.engine.ImageCacheManager;
import com.welvotec.quanminyao.engine.SingleRequestQueue;

import java.util.Stack;

/**
 * 应用程序实例
 */
public class AppContext extends Application {
    public static AppContext instance = null;
    private Stack<Activity> activityStack = null;
    // 应用上下文
    private Context baseContext = null;

    private UserInfo dataCache;

    private ApiConfig dataStore;
    private RequestQueue requestQueue;
    boolean initialized = false;
    boolean ready = false;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activityStack = new Stack<Activity>();
        baseContext = getApplicationContext();
        dataCache = new UserInfo();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // initNetwork reads baseContext, so it must run after baseContext is assigned above.
        initNetwork();
        dataStore = new ApiConfig();
    }

    public static void setInstance(AppContext app) {
        instance = app;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return getInstance().baseContext;
    }

    public UserInfo getDataCache() {
        return getInstance().dataCache;
    }

    public ApiConfig getDataStore() {
        return dataStore;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return getInstance().imageLoader;
    }


    // ---------------------------------activity栈操作------------------------------
    public void pushActivity(Activity activity) {
        // Guards against a call made before onCreate has created the stack.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    // 关闭所有Activity
    public void finishAllActivities() {
        // The loop finishes entries without removing them, so the clear afterwards is what empties
        // the stack; null entries are skipped.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    // 关闭最后一个Activity
    public void finishLastActivity() {
        // Stack.lastElement throws NoSuchElementException when the stack is empty, so at least one
        // activity must have been pushed.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void finishLastActivityWithResult(int resultCode) {
        Activity activity = activityStack.lastElement();
        activity.setResult(resultCode);
        finishActivity(activity);
    }

    /**
     * Removal uses equals, so only the first matching entry leaves the stack if the same activity
     * was pushed twice.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    // 初始化网络请求引擎
    private void initNetwork() {
        requestQueue = SingleRequestQueue.getInstance(baseContext);

        ImageCacheManager cacheMgr = ImageCacheManager.getInstance();
        imageLoader = new ImageLoader(requestQueue, cacheMgr);

    }
}
