/*
 * Opens an ARouter route as soon as its view is set up and then closes itself, so it shows no
 * screen of its own.
 */
package com.syvetor.vipgift;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.activity.BaseTitleBarActivity;

import unnamed.StringDecryptor;
import unnamed.TitleBarOptions;

public class StartActivity extends BaseTitleBarActivity {

    @Override
    public int layoutResID() {
        return 0;
    }

    @Override
    public void initView() {
        ARouter.getInstance().build(StringDecryptor.decrypt(new byte[]{},
                new byte[]{})).navigation();
        // Finishing right after navigation keeps this activity out of the back stack.
        finish();
    }

    @Nullable
    @Override
    public TitleBarOptions titleBarOptions() {
        return null;
    }
}
