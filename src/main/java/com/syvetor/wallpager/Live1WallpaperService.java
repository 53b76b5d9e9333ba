/*
 * Wallpaper service whose engines each build a SurfaceView1 and forward the wallpaper surface's
 * lifecycle, touch and visibility callbacks to it. Each engine's onCreate creates the view and
 * attaches it to the engine's SurfaceHolder, and every later callback relies on that view
 * existing.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import unnamed.StringDecryptor;

/**
 * 壁纸样式1
 */
public class Live1WallpaperService extends WallpaperService {


    @Override
    public void onCreate() {
        super.onCreate();
        StringDecryptor.decrypt(new byte[]{},
                new byte[]{});
        StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }


    @Override
    public Engine onCreateEngine() {
        StringDecryptor.decrypt(new byte[]{},
                new byte[]{});
        StringDecryptor.decrypt(new byte[]{},
                new byte[]{});
        // Each request gets a new engine with its own SurfaceView1, for example the home screen
        // and a preview.
        return new WallpaperEngine(this);
    }


    public class WallpaperEngine extends Engine {

        /**
         * This is the service passed in by onCreateEngine.
         */
        private final Context context;

        private SurfaceView1 surfaceView;

        public WallpaperEngine(Context context) {
            this.context = context;
        }


        private void initSurfaceView() {
            // The view is reused if it already exists, but attach runs on every call.
            if (surfaceView == null) {
                surfaceView = new SurfaceView1(context);
            }
            // The method reference lets the view read isPreview whenever it needs it, instead of a
            // value fixed at attach time.
            surfaceView.attach(getSurfaceHolder(), this::isPreview);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            initSurfaceView();
        }


        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            // The view exists by now because the engine's onCreate runs before any surface
            // callback.
            surfaceView.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            surfaceView.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            surfaceView.surfaceDestroyed(holder);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            // Touches are forwarded after the engine's default handling.
            surfaceView.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            StringDecryptor.decrypt(new byte[]{},
                    new byte[]{});
            // The view is told about visibility changes so it can react when the wallpaper is
            // shown or hidden.
            surfaceView.updateVisibility(visible);
        }

    }
}
