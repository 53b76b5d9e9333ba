/*
 * At process start, stores the application in ContextHolder and sets up ARouter before any
 * component runs.
 */
package com.syvetor.step;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.ContextHolder;

public class StepApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.setContext(this);
        ARouter.init(this);
    }
}
