package com.dortavex.MarriageCalculator;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * MarriageCanvas's renderer. While ads are active it shows the ad server's banner in a bar at the
 * top and one at the bottom, and a full-screen ad in each transition. Between the bars it draws
 * the text given to setText.
 */
public final class AdsSplash {

    /**
     * Handed to notifyProgress when a full-screen pass ends.
     */
    public static int resultCode;
    /**
     * The renderer made last, whose bars ScreenLayout reports.
     */
    static AdsSplash instance;

    private final CryptRider midlet;
    private final int width;
    private final int height;
    private final Canvas canvas;
    private final ProgressListener listener;
    private String text;
    private Image banner;
    private String link;
    private boolean topSelected;
    private boolean bottomSelected;
    private boolean fullScreen;
    private boolean skipEnabled;
    private boolean skipped;

    private AdsSplash(CryptRider midlet, int width, int height, Canvas canvas,
            ProgressListener listener) {
        this.midlet = midlet;
        this.width = width;
        this.height = height;
        this.canvas = canvas;
        this.listener = listener;
    }

    public static AdsSplash create(CryptRider midlet, int width, int height, Canvas canvas,
            ProgressListener listener, boolean isRFWP) {
        final AdsSplash splash = new AdsSplash(midlet, width, height, canvas, listener);
        instance = splash;
        // The first banner is loaded at once, then RefreshTask reloads it every 15 seconds.
        new Thread() {
            public void run() {
                refresh(splash);
                new RefreshTask(splash).run();
            }
        }.start();
        return splash;
    }

    // each bar is a tenth of the screen high while ads are active, else 0
    public int getTopHeight() {
        return midlet.adsManager.isActive() ? Util.percent(height, 10) : 0;
    }

    public int getBottomHeight() {
        return getTopHeight();
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSelection(boolean top, boolean bottom) {
        topSelected = top;
        bottomSelected = bottom;
    }

    public void setFullScreen(boolean fullScreen) {
        // Each pass starts with skip off, and SkipButtonTask enables it.
        if (fullScreen && !this.fullScreen) {
            skipped = false;
            skipEnabled = false;
            if (midlet.adsManager.isActive()) {
                new Thread(new SkipButtonTask(this)).start();
            }
        }
        this.fullScreen = fullScreen;
    }

    // draws the banner in both bars, offset by x, y, and frames the selected bar
    public void drawAt(Graphics g, int x, int y) {
        int bar = getTopHeight();
        if (bar == 0) {
            return;
        }
        int color = g.getColor();
        if (banner != null) {
            g.drawImage(banner, x, y, Graphics.TOP | Graphics.LEFT);
            g.drawImage(banner, x, y + height - bar, Graphics.TOP | Graphics.LEFT);
        }
        if (topSelected || bottomSelected) {
            g.setColor(0xff0000);
            g.drawRect(x, topSelected ? y : y + height - bar, width - 1, bar - 1);
        }
        g.setColor(color);
    }

    /**
     * Outside full-screen mode draws the text and returns true. In full-screen mode draws the ad
     * and returns true until it is skipped, then false; false at once while ads are inactive.
     */
    public boolean draw(Graphics g) {
        if (!fullScreen) {
            if (text != null) {
                drawText(g);
            }
            return true;
        }
        if (skipped || !midlet.adsManager.isActive()) {
            return false;
        }
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        if (banner != null) {
            g.drawImage(banner, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (skipEnabled) {
            g.setColor(0xffffff);
            g.drawString("Press any key to skip", width / 2, height - 2,
                    Graphics.BOTTOM | Graphics.HCENTER);
        }
        return true;
    }

    // word-wraps the text in the area that ScreenLayout describes, in the current colour and font
    private void drawText(Graphics g) {
        Font font = g.getFont();
        int x = Util.percent(width, 2);
        int y = getTopHeight() + 6;
        String line = "";
        int from = 0;
        while (from < text.length()) {
            int space = text.indexOf(' ', from);
            String word = text.substring(from, space < 0 ? text.length() : space + 1);
            if (line.length() > 0 && font.stringWidth(line + word) > Util.percent(width, 96)) {
                g.drawString(line, x, y, Graphics.TOP | Graphics.LEFT);
                y += font.getHeight();
                line = "";
            }
            line += word;
            from += word.length();
        }
        g.drawString(line, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void handleKey(int keyCode) {
        if (fullScreen) {
            skipped = skipEnabled;
        } else if (keyCode == -5 && (topSelected || bottomSelected) && getTopHeight() > 0
                && link != null) {
            midlet.iOpenUrl(link);
        }
    }

    public void handlePointer(int x, int y) {
        if (fullScreen) {
            skipped = skipEnabled;
        } else if ((y < getTopHeight() || y >= height - getBottomHeight()) && link != null) {
            midlet.iOpenUrl(link);
        }
    }

    // while ads are active, loads the banner and its link anew and repaints
    static void refresh(AdsSplash splash) {
        AdsManager ads = splash.midlet.adsManager;
        int bar = splash.getTopHeight();
        if (bar == 0) {
            return;
        }
        byte[] image = ads.request(ads.serverUrl + "banner.png", null);
        byte[] link = ads.request(ads.serverUrl + "link", null);
        if (image != null) {
            splash.banner = SaveRecordStore.resizeImage(Image.createImage(image, 0, image.length),
                    splash.width, bar);
        }
        if (link != null) {
            splash.link = new String(link);
        }
        splash.canvas.repaint();
    }

    static void setSkipEnabled(AdsSplash splash, boolean enabled) {
        splash.skipEnabled = enabled;
    }

    static ProgressListener getListener(AdsSplash splash) {
        return splash.listener;
    }
}
