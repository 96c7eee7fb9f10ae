package com.dortavex.MarriageCalculator;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/**
 * Runs the MIDlet suite once per test JVM in MicroEmulator's headless host, with the jar's
 * manifest as its application properties, and drives it on the host's event thread.
 */
final class Emulator {

    private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
    /**
     * The URLs handed to platformRequest.
     */
    static final Vector<String> requests = new Vector<String>();
    private static boolean started;

    static synchronized void start() {
        if (!started) {
            started = true;
            Message.addListener((level, title, text, throwable) -> {
                if (text.startsWith(REQUEST)) {
                    requests.add(text.substring(REQUEST.length()));
                }
            });
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
                "--propertiesjad", "target/classes/META-INF/MANIFEST.MF", CryptRider.class.getName()});
            ui(() -> { });
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(CryptRider.midlet).getDisplayAccess();
    }

    // runs the action on the host's event thread, then waits for it and for the events it queued
    static void ui(Runnable action) {
        Throwable[] thrown = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        CryptRider.display.callSerially(() -> {
            try {
                action.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
            CryptRider.display.callSerially(done::countDown);
        });
        try {
            assertTrue("the host's event thread does not answer", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    static MarriageCanvas canvas() {
        return CryptRider.midlet.marriageCanvas;
    }

    static void key(int keyCode) {
        ui(() -> canvas().keyPressed(keyCode));
    }

    static void touch(int[] point) {
        ui(() -> canvas().pointerPressed(point[0], point[1]));
    }

    // moves the key selection to item index of the current screen
    static void select(int index) {
        for (int i = 0; i < 7; i++) {
            key(-1);
        }
        for (int i = 0; i <= index; i++) {
            key(-2);
        }
    }

    // presses the current screen's command with that label
    static void command(String label) {
        ui(() -> {
            for (Object ui : display().getCurrentUI().getCommandsUI()) {
                Command command = ((CommandUI) ui).getCommand();
                if (command.getLabel().equals(label)) {
                    display().commandAction(command, display().getCurrent());
                }
            }
        });
    }

    /**
     * One paint of a canvas: the strings it drew, joined, and its pixels.
     */
    static final class Screen extends J2SEDisplayGraphics {

        final StringBuilder text = new StringBuilder();
        final BufferedImage pixels;

        Screen(J2SEMutableImage image) {
            super(graphics(image), image);
            pixels = (BufferedImage) image.getImage();
        }

        private static Graphics2D graphics(J2SEMutableImage image) {
            Graphics2D graphics = (Graphics2D) image.getImage().getGraphics();
            graphics.setClip(0, 0, image.getWidth(), image.getHeight());
            return graphics;
        }

        public void drawString(String string, int x, int y, int anchor) {
            text.append(string);
            super.drawString(string, x, y, anchor);
        }

        boolean has(String string) {
            return text.indexOf(string) >= 0;
        }

        // the centre of the pixels in the colour of that placeholder image, or null
        int[] find(String resource) throws Exception {
            int[] first = new int[1];
            Image.createImage(resource).getRGB(first, 0, 1, 0, 0, 1, 1);
            int minX = Integer.MAX_VALUE, minY = 0, maxX = -1, maxY = 0;
            for (int y = 0; y < pixels.getHeight(); y++) {
                for (int x = 0; x < pixels.getWidth(); x++) {
                    if ((pixels.getRGB(x, y) & 0xffffff) == (first[0] & 0xffffff)) {
                        if (maxX < 0) {
                            minY = y;
                        }
                        minX = Math.min(minX, x);
                        maxX = Math.max(maxX, x);
                        maxY = y;
                    }
                }
            }
            return maxX < 0 ? null : new int[] {(minX + maxX) / 2, (minY + maxY) / 2};
        }
    }

    // paints the canvas once, on the calling thread
    static Screen paint(Canvas canvas) {
        Screen screen = new Screen(new J2SEMutableImage(canvas.getWidth(), canvas.getHeight()));
        if (canvas instanceof SplashCanvas) {
            ((SplashCanvas) canvas).paint(screen);
        } else {
            ((MarriageCanvas) canvas).paint(screen);
        }
        return screen;
    }

    // paints what the host shows now
    static Screen screen() {
        Screen[] screen = new Screen[1];
        ui(() -> screen[0] = paint((Canvas) CryptRider.display.getCurrent()));
        return screen[0];
    }

    // paints until the screen shows the string, for at most seconds
    static Screen until(String string, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        Screen screen = screen();
        while (!screen.has(string) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            screen = screen();
        }
        return screen;
    }

    // presses a key on the splash once its prompt is due
    static void passSplash(SplashCanvas splash) {
        for (int i = 0; i < 6; i++) {
            ui(() -> paint(splash));
        }
        ui(() -> splash.keyPressed(-5));
    }

    // starts the MIDlet where needed and brings the calculator's input screen up
    static void toInput() throws InterruptedException {
        start();
        if (canvas() == null) {
            passSplash((SplashCanvas) CryptRider.display.getCurrent());
        }
        ui(() -> CryptRider.display.setCurrent(canvas()));
        for (int i = 0; i < 8; i++) {
            Screen screen = screen();
            if (screen.has("Gender:")) {
                return;
            }
            if (screen.text.length() > 0) {
                key(-7);
            }
        }
        throw new AssertionError("the input screen does not come up");
    }

    // fills the form opened from the name row and submits it
    static void submit(String name, String date) {
        select(0);
        key(-5);
        ui(() -> {
            Form form = (Form) CryptRider.display.getCurrent();
            ((TextField) form.get(0)).setString(name);
            ((TextField) form.get(1)).setString(date);
        });
        command("Submit");
    }

    // presses calculate and returns the Alert's text, or null when no alert shows
    static String calculate() {
        select(4);
        key(-5);
        String[] alert = new String[1];
        ui(() -> {
            if (CryptRider.display.getCurrent() instanceof Alert) {
                alert[0] = ((Alert) CryptRider.display.getCurrent()).getString();
                CryptRider.display.setCurrent(canvas());
            }
        });
        return alert[0];
    }
}
