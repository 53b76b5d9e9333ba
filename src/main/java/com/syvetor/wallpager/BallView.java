/*
 * Animates a fixed set of coloured circles. Each onDraw call moves every ball one step and then
 * paints it, so how fast the balls travel depends on how often the view is drawn. Positions live
 * in the balls array, which is filled on the first draw, and step changes a ball's velocity in
 * place whenever it meets an edge.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Balls of fixed size and speed that move one step and bounce off the edges at each draw.
 */
public class BallView extends View {

    static final int RADIUS = 20;
    private static final int SPEED = 6;
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA};

    private final int width;
    private final int height;
    /**
     * One entry per colour, each null until its first draw and then {x, y, dx, dy}; step finds an
     * axis's velocity at index axis + 2.
     */
    private final float[][] balls = new float[COLORS.length][];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** width, height: the area the balls move in, 0 for the canvas's size. */
    public BallView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
    }

    /** Number of balls. */
    public int getBallCount() {
        return balls.length;
    }

    /** Speed of the balls in pixels a frame. */
    public int getBallSpeed() {
        return SPEED;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a size of 0 the canvas size is read on every draw, but the starting positions use
        // only the size seen at the first draw.
        int w = width > 0 ? width : canvas.getWidth();
        int h = height > 0 ? height : canvas.getHeight();
        for (int i = 0; i < balls.length; i++) {
            if (balls[i] == null) {
                // x, y, dx, dy: spread along the diagonal, heading every way
                float at = (i + 1f) / (balls.length + 1);
                // With five balls, ball 0 starts at (w/6, 5h/6) moving (+6, +6), ball 1 starts at
                // (2w/6, 4h/6) moving (-6, +6), and ball 3 moves (-6, -6).
                balls[i] = new float[]{w * at, h * (1 - at), i % 2 == 0 ? SPEED : -SPEED, i % 4 < 2 ? SPEED : -SPEED};
            }
            float[] ball = balls[i];
            ball[0] = step(ball, 0, w);
            ball[1] = step(ball, 1, h);
            paint.setColor(COLORS[i]);
            canvas.drawCircle(ball[0], ball[1], RADIUS, paint);
        }
    }

    /** Moves one coordinate one step, turning its direction back at the edges of 0..size. */
    private static float step(float[] ball, int axis, int size) {
        float at = ball[axis] + ball[axis + 2];
        // An overshoot flips the velocity and clamps the position to the edge: with size 50, y 28
        // and dy 6, the new y is 34, which is over 30, so y becomes 30 and dy becomes -6. If size
        // is below 2 × RADIUS, the ball is held at RADIUS.
        if (at < RADIUS || at > size - RADIUS) {
            ball[axis + 2] = -ball[axis + 2];
            at = Math.max(RADIUS, Math.min(size - RADIUS, at));
        }
        return at;
    }
}
