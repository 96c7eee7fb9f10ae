package com.dortavex.MarriageCalculator;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It starts the ads, shows the splash and then the marriage calculator.
 */
public final class CryptRider extends MIDlet implements MainAppListener {

    public static CryptRider midlet;
    public static Display display;
    /**
     * Handed to the renderer.
     */
    public static boolean isRFWP = false;
    public int fulladSkipAction;
    public MarriageCanvas marriageCanvas;
    AdsManager adsManager;

    public void startApp() {
        midlet = this;
        display = Display.getDisplay(this);
        try {
            Globals.logoImage = Image.createImage("/res/splash/logo.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        adsManager = new AdsManager(this);
        startMainApp();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void startMainApp() {
        display.setCurrent(new SplashCanvas(this, true));
    }

    public void exitMainApp() {
        destroyApp(true);
        notifyDestroyed();
    }

    // the calculator is made once and shown again on every later call
    public void callMainCanvas() {
        if (marriageCanvas == null) {
            marriageCanvas = new MarriageCanvas(this);
        }
        display.setCurrent(marriageCanvas);
    }

    // asks the host to open the link
    public void iOpenUrl(String url) {
        try {
            platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
