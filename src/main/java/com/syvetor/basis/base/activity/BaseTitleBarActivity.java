/*
 * Template for activities: onCreate asks for no window title when titleBarOptions returns null,
 * then sets layoutResID as the content unless it is 0, then calls initView, so initView can look
 * up views from that layout. The title request has to come before setContentView.
 */
package com.syvetor.basis.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;

import unnamed.TitleBarOptions;

public abstract class BaseTitleBarActivity extends Activity {

    public abstract int layoutResID();

    public abstract void initView();

    @Nullable
    public abstract TitleBarOptions titleBarOptions();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titleBarOptions() == null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (layoutResID() != 0) {
            setContentView(layoutResID());
        }
        initView();
    }
}
