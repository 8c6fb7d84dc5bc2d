/*
 * Draws a horizontal row of filled circles whose left offset is computed from the view width,
 * painting the dot at activeIndex in opaque white and all others in translucent white. Every
 * constructor calls init, which sets up both paints and then calls start; start resets activeIndex
 * to -1 and posts the ticker on the handler. The ticker is a DotsAnimationTask built with this
 * view, and the static accessors expose activeIndex, step, dotsCount, ticker and handler to it.
 * Height is fixed by the dot diameter plus vertical padding, while width follows the parent's
 * measure spec.
 */
package com.veltavia.smith.apps.BoysPhotoEditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DotsAnimationTask;

public class DotsProgressBar extends View
{
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * ticker runs on that thread.
     */
    private Handler handler = new Handler();

    private int measuredWidth;
    private int measuredHeight;

    private float dotRadius;
    private int activeIndex = 0;
    private int dotSpacing = 7;
    private int dotsCount = 6;
    private int step = 1;
    /**
     * Created during field initialisation with this view, before any constructor body runs.
     */
    private Runnable ticker = new DotsAnimationTask(this);

    // Accessors for the animation task, which lives in another package.
    public static int getActiveIndex(DotsProgressBar bar) {
        return bar.activeIndex;
    }

    public static int setActiveIndex(DotsProgressBar bar, int activeIndex) {
        bar.activeIndex = activeIndex;
        return activeIndex;
    }

    public static int getStep(DotsProgressBar bar) {
        return bar.step;
    }

    public static int setStep(DotsProgressBar bar, int step) {
        bar.step = step;
        return step;
    }

    public static int getDotsCount(DotsProgressBar bar) {
        return bar.dotsCount;
    }

    public static Runnable getTicker(DotsProgressBar bar) {
        return bar.ticker;
    }

    public static Handler getHandler(DotsProgressBar bar) {
        return bar.handler;
    }

    public DotsProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        dotRadius = 8;

        activePaint.setStyle(Paint.Style.FILL);
        // Inactive dots use the same white at alpha 0x33.
        activePaint.setColor(Color.WHITE);

        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(0x33ffffff);

        start();
    }

    /**
     * Does not invalidate or remeasure, so the new count only shows on the next onDraw.
     */
    public void setDotsCount(int dotsCount){
        this.dotsCount = dotsCount;
    }

    public void start()
    {
        // With -1 no index matches in onDraw, so every dot draws inactive until the ticker sets a
        // real index.
        activeIndex = -1;

        // Removing pending posts of the same Runnable first means repeated start calls leave only
        // one ticker queued.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the spec's size whatever its mode, so the view always claims the full offered
        // width.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The cast binds to dotRadius before the multiply; with radius 8 and 4px top and bottom
        // padding, height is 16 + 4 + 4 = 24.
        measuredHeight = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas c)
    {
        super.onDraw(c);

        // Splits the width left over after all diameters and gaps; for width 200 with 6 dots, (200
        // - 96 - 35) / 2 = 34.5.
        float startX = (measuredWidth - (dotsCount * dotRadius * 2) - ((dotsCount - 1) * dotSpacing)) / 2;
        // Integer division happens before widening to float, so a height of 25 gives 12, not 12.5.
        float startY = measuredHeight / 2;

        for (int i = 0; i < dotsCount; i++) {

            if (i == activeIndex)
                c.drawCircle(startX, startY, dotRadius, activePaint);
            else
                c.drawCircle(startX, startY, dotRadius, inactivePaint);

            // Steps by one diameter plus the gap, 16 + 7 = 23 with the defaults.
            startX += (dotRadius * 2) + dotSpacing;
        }
    }
    
}
