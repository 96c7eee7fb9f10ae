/*
 * Shows the startup screen: a logo on black, then the splash art, then, if skippable, a prompt to
 * press a key or touch the screen. A timer repaints about once a second, and each paint advances
 * frameCount, which decides what is drawn and when input is accepted. Images are scaled when the
 * screen is not 240 by 320. Once more than showDelay frames have been painted, a key press or
 * touch on a skippable splash stops the timer and asks the midlet to show the main canvas.
 */
package com.dortavex.MarriageCalculator;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

    private CryptRider midlet;
    private Image splashImage;
    private Image logoImage;
    private Image nameImage;
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int h;
    private int w;
    /**
     * Counts paint calls of any cause, not only timer ticks, so a screen repainted by the system
     * more often moves through the stages sooner.
     */
    private int frameCount = 0;
    public boolean skippable = false;
    /**
     * Number of frames before the skip prompt appears and input takes effect; at one repaint a
     * second that is roughly five seconds.
     */
    private int showDelay = 5;

    public SplashCanvas(CryptRider midlet, boolean skippable) {

        setFullScreenMode(true);

        this.skippable = skippable;

        this.midlet = midlet;
        h = this.getHeight();
        w = this.getWidth();
        try {
            splashImage = Image.createImage("/res/splash/Splash.png");
            logoImage = Image.createImage("/res/splash/logo.png");
            nameImage=Image.createImage("/res/splash/name.png");
            // images are drawn for a 240x320 screen
            if (!(h == 320 && w == 240)) {
               System.out.println("scale image");
                // The splash art is stretched to exactly fill the screen, whatever the screen's
                // aspect ratio.
                splashImage = SaveRecordStore.resizeImage(splashImage, w, h);
                // The logo becomes a square 62% of the width on each side; for w = 176 that is
                // 10912/100 = 109 pixels.
                logoImage=SaveRecordStore.resizeImage(logoImage, w * 62 / 100, w * 62 / 100);
                // The name art is 20 pixels narrower than the screen and a quarter of its height.
                nameImage=SaveRecordStore.resizeImage(nameImage,w-20,h/4);
           
            }
        } catch (Exception e) {
        }


        // Started after the images load, so the first repaint can already draw them.
        startLogoTimer();
    }

    private void startLogoTimer() {
        if (timer == null) {
            timer = new Timer();
            // The first repaint runs at once, then one runs every 1000 ms.
            timer.schedule(new RepaintTask(this), 0, 1000);
        }
    }

  private void stopLogoTimer() {
      System.out.println("call logo");
        if (timer != null) {
            // Cancelling and clearing the timer lets a later startLogoTimer create a new one.
            timer.cancel();
            timer = null;
        }
    }

    public final void paint(Graphics g) {
        g.setFont(font);
        // Counted before drawing, so the first paint is frame 1; frames 1 and 2 show the logo and
        // frame 3 onward shows the splash art.
        frameCount++;
        g.setColor(0xffffff);
        g.fillRect(0, 0, w, h);
        // Until frame 3 only the white fill is drawn here, and the logo block below then covers it
        // with black.
        if (splashImage != null && frameCount > 2) {
            g.drawImage(splashImage, w/2, 0, Graphics.TOP | Graphics.HCENTER);
        }

        // the logo is shown on black for the first frames
        if (frameCount <= 2) {
            if (logoImage != null) {
                g.setColor(0);
                g.fillRect(0, 0, w, h);
                g.drawImage(logoImage, w / 2, h/2, Graphics.VCENTER | Graphics.HCENTER);
            }
        }
        // The prompt is drawn last so it sits on top of the splash art in a black bar along the
        // bottom.
        if (skippable && frameCount > showDelay) {
            // Screens up to 128 pixels wide get the shorter text in a thinner bar.
            if (w > 128) {
                g.setColor(0);
                g.fillRect(0, h - (font.getHeight() + 20), w, font.getHeight() + 20);
                g.setColor(0xffffff);
                g.drawString("Press Any Key/Touch Screen", w / 2, h - (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
            } else {
                g.setColor(0);
                g.fillRect(0, h - (font.getHeight() + 5), w, font.getHeight() + 5);
                g.setColor(0xffffff);
                g.drawString("Press Any Key", w / 2, h - (font.getHeight() + 8), Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    protected final void pointerPressed(int x, int y) {

        if (frameCount > showDelay) {
            // Marked as a touch device on any touch after the delay, even when the splash cannot
            // be skipped.
            Globals.isTouch = true;
            if (skippable) {
                // The timer is stopped before switching screens so no more repaints are scheduled
                // for this canvas.
                stopLogoTimer();
                midlet.callMainCanvas();
            }
        }
    }

    protected final void keyPressed(int keyCode) {

        if (frameCount > showDelay) {
            if (skippable) {
            stopLogoTimer();
            midlet.callMainCanvas();
            }
        }
    }
}
