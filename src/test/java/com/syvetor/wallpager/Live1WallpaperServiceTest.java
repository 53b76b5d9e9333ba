/*
 * Robolectric tests of the live wallpaper. One test checks that the package manager finds exactly
 * one wallpaper service with readable meta-data. Another drives an engine through surface and
 * visibility callbacks while counting frames on a holder backed by a bitmap. The third draws a
 * BallView directly to check that the balls stay in bounds and keep moving.
 */
package com.syvetor.wallpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ContextHolder;

/**
 * NATIVE mode makes Canvas draw real pixels into the Bitmap, which painted, getPixel and sameAs
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Live1WallpaperServiceTest {

    /** A surface holder that draws on a bitmap and counts the frames posted to it. */
    static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Every lockCanvas wraps this same bitmap, so pixels from earlier frames stay until a
         * later frame covers them.
         */
        final Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        final AtomicInteger frames = new AtomicInteger();

        @Override
        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames.incrementAndGet();
        }

        /** Waits until no frame is posted for a while. */
        int settle() throws InterruptedException {
            // Returns only after a 500 ms window with no new frame, so a steady stream of frames
            // keeps it looping and it never times out.
            int seen;
            do {
                seen = frames.get();
                Thread.sleep(500);
            } while (frames.get() != seen);
            return seen;
        }

        /** Waits, 10 s at the most, for one frame more than the given count. */
        void awaitFrameAfter(int count) throws InterruptedException {
            // Polls every 10 ms for at most 1000 rounds, then the assertion fails if no frame
            // beyond count has arrived.
            for (int i = 0; i < 1000 && frames.get() <= count; i++) {
                Thread.sleep(10);
            }
            assertTrue(frames.get() > count);
        }

        int painted() {
            int[] pixels = new int[200 * 200];
            bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
            // A new bitmap is all zero, so any non-zero pixel was touched by some frame.
            return (int) Arrays.stream(pixels).filter(pixel -> pixel != 0).count();
        }
    }

    @Test
    public void pickerFindsTheService() throws Exception {
        Context context = ContextHolder.getContext();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        // WallpaperInfo's constructor parses the service's wallpaper meta-data and throws if it is
        // missing or malformed.
        WallpaperInfo info = new WallpaperInfo(context, services.get(0));
        assertEquals(Live1WallpaperService.class.getName(), info.getServiceName());
    }

    @Test
    public void engineDrawsBallsWhileVisible() throws Exception {
        Live1WallpaperService service = Robolectric.setupService(Live1WallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        SurfaceView1 view = ReflectionHelpers.getField(engine, "surfaceView");
        BitmapHolder holder = new BitmapHolder();
        // From here on, every frame lands on the test bitmap.
        view.attach(holder, () -> false);

        engine.onSurfaceCreated(holder);
        // Surface creation alone must give a burst of more than one frame that then stops.
        int burst = holder.settle();
        assertTrue(burst > 1);
        int painted = holder.painted();
        assertTrue(painted > 0);
        // The limit is each ball's area with the radius one pixel wider to allow for
        // anti-aliasing: five balls give 5 × π × 21² ≈ 6927 pixels.
        assertTrue(painted <= view.getBallCount() * Math.PI * (BallView.RADIUS + 1) * (BallView.RADIUS + 1));

        engine.onVisibilityChanged(true);
        holder.awaitFrameAfter(burst);
        engine.onVisibilityChanged(false);
        int atHide = holder.frames.get();
        int hidden = holder.settle();
        // One frame already under way when the engine was hidden is allowed, but none after that.
        assertTrue(hidden <= atHide + 1);

        engine.onVisibilityChanged(true);
        holder.awaitFrameAfter(hidden);
        engine.onSurfaceDestroyed(holder);
        int atDestroy = holder.frames.get();
        // After the surface is destroyed, again at most one frame is allowed.
        assertTrue(holder.settle() <= atDestroy + 1);
    }

    @Test
    public void ballsStayInsideTheirAreaAndMove() {
        // A 60 × 50 area inside a 90 × 90 bitmap leaves an L-shaped border that no ball may touch.
        BallView balls = new BallView(ContextHolder.getContext(), 60, 50);
        Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // At 6 px per frame, 500 frames carry the balls across the area many times, so every edge
        // gets hit and clamped.
        for (int i = 0; i < 500; i++) {
            balls.draw(canvas);
        }
        for (int x = 0; x < 90; x++) {
            for (int y = x < 60 ? 50 : 0; y < 90; y++) {
                assertEquals(0, bitmap.getPixel(x, y));
            }
        }
        Bitmap next = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0);
        // The same canvas and a new one receive two frames in a row; each draw moves every ball,
        // so the two images must differ.
        balls.draw(canvas);
        balls.draw(new Canvas(next));
        assertFalse(next.sameAs(bitmap));
    }
}
