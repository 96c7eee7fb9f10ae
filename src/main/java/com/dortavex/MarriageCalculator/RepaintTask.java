/*
 * A timer task that asks its canvas to repaint each time the timer fires, so the timer's schedule
 * sets the paint rate.
 */
package com.dortavex.MarriageCalculator;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

final class RepaintTask extends TimerTask {

    private Canvas canvas;

    public RepaintTask(Canvas canvas) {

        this.canvas = canvas;
    }

    public final void run() {

        canvas.repaint();
    }
}
