package com.dortavex.MarriageCalculator;

import javax.microedition.lcdui.Image;

/**
 * State shared by the screens.
 */
public final class Globals {

    /**
     * Loaded by CryptRider at start.
     */
    public static Image logoImage;
    /**
     * Set by the splash once the screen has been touched.
     */
    public static boolean isTouch;
    /**
     * Takes the progress of a full-screen pass while CryptRider.fulladSkipAction is 1.
     */
    public static ProgressListener fullScreenListener;

    private Globals() {
    }
}
