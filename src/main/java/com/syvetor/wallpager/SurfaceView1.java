/*
 * Adapts BallView3 to a wallpaper engine. attach hands the view the engine's surface holder, and
 * updateVisibility sends visibility changes down the same surfaceCreated and surfaceDestroyed path
 * on the view's holder.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.view.SurfaceHolder;

import java.util.function.BooleanSupplier;

/**
 * The balls of {@link BallView3} on the surface of the style 1 wallpaper's engine.
 */
public class SurfaceView1 extends BallView3 {

    public SurfaceView1(Context context) {
        super(context);
    }

    public void attach(SurfaceHolder holder, BooleanSupplier preview) {
        setSurfaceHolder(holder);
    }

    public void updateVisibility(boolean visible) {
        if (visible) {
            surfaceCreated(getHolder());
        } else {
            surfaceDestroyed(getHolder());
        }
    }
}
