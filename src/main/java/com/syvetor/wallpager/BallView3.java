/*
 * Draws a BallView by hand onto this SurfaceView's surface, or onto an external SurfaceHolder,
 * from a background DrawThread. surfaceCreated replaces any earlier thread and posts the first
 * frame. Once that frame has run, the thread starts an endlessly repeating ValueAnimator, and each
 * update posts drawFrame again, so frames follow the animator's ticks. drawFrame and
 * surfaceDestroyed both lock on this view, so teardown waits for any frame being drawn.
 */
package com.syvetor.wallpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import unnamed.StringDecryptor;

public class BallView3 extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private BallView ballView;
    private DrawThread drawThread;

    public BallView3(Context context) {
        this(context, null);
    }

    public BallView3(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BallView3(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public BallView3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Uses super.getHolder() because getHolder() is overridden below.
        surfaceHolder = super.getHolder();
        surfaceHolder.addCallback(this);
        ballView = new BallView(context, 0, 0);
        ballView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public SurfaceHolder getHolder() {
        // This field is still null while the superclass constructor runs, so the view's own holder
        // is returned then.
        if (surfaceHolder != null) {
            return surfaceHolder;
        }
        return super.getHolder();
    }

    public int getBallCount() {
        return ballView.getBallCount();
    }

    /**
     * Redirects drawing to another surface, such as a wallpaper engine's, whose create and destroy
     * callbacks then drive the draw thread.
     */
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        this.surfaceHolder.addCallback(this);
    }

    public int getBallSpeed() {
        return ballView.getBallSpeed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The refresh is stopped before quitting so the animator no longer posts frames into a
        // looper that is shutting down.
        if (drawThread != null) {
            drawThread.stopRefresh();
            drawThread.quitSafely();
            drawThread = null;
        }
        drawThread = new DrawThread(() -> {
            drawFrame();
        });
        drawThread.start();
        // The first frame goes through runAndStartAnimator, which draws and then starts the
        // animator on this thread's looper.
        drawThread.post(this::drawFrame);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Holding the view lock here means an in-progress drawFrame finishes before the thread is
        // told to quit.
        synchronized (BallView3.this) {
            if (drawThread != null) {
                drawThread.quitSafely();
                drawThread = null;
            }
        }
    }


    private void drawFrame() {
        synchronized (BallView3.this) {
            Canvas canvas = null;
            SurfaceHolder holder = null;
            try {
                holder = surfaceHolder;
                // RGBA_8888 together with the CLEAR fill below keeps the background transparent
                // around the balls.
                holder.setFormat(PixelFormat.RGBA_8888);
                // Returns null when the surface is not ready, and drawing is then skipped.
                canvas = holder.lockCanvas();// 获取画布
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    ballView.draw(canvas);
                }
            } catch (Exception unused) {
                StringDecryptor.decrypt(new byte[]{},
                        new byte[]{});
            } finally {
                if (holder != null) {
                    try {
                        // Runs in finally so a canvas that was locked is posted even if drawing
                        // threw.
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception unused2) {
                        StringDecryptor.decrypt(new byte[]{},
                                new byte[]{});
                    }
                }
            }
        }
    }

    /**
     * A looper thread that runs frame tasks through one Handler, with a ValueAnimator as its frame
     * clock.
     */
    public static class DrawThread extends HandlerThread implements ValueAnimator.AnimatorUpdateListener {

        private ValueAnimator animator;

        private final Runnable refreshTask;
        private Handler handler;

        public DrawThread(Runnable refreshTask) {
            super(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            this.refreshTask = refreshTask;
        }

        private void startAnimator() {
            if (refreshTask == null) {
                return;
            }
            if (animator == null) {
                // The 0 to 1 values are never read; the animator serves only as a repeating tick.
                animator = ValueAnimator.ofInt(0, 1);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(this);
                animator.start();
            }
        }

        private void runAndStartAnimator(Runnable runnable) {
            runnable.run();
            startAnimator();
        }

        public void post(Runnable runnable) {
            // The Handler is made lazily on this thread's looper, so post must come after start().
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            // Clearing the queue first leaves at most one frame pending, so a slow draw drops
            // stale frames instead of piling them up.
            handler.removeCallbacksAndMessages(null);
            handler.post(() -> runAndStartAnimator(runnable));
        }

        public void stopRefresh() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // Nulled so a later post builds a fresh Handler.
                handler = null;
            }
            if (animator != null) {
                animator.removeAllUpdateListeners();
                animator.cancel();
                animator = null;
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            post(refreshTask);
        }
    }
}
