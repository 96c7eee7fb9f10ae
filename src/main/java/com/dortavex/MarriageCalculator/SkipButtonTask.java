/*
 * After a three-second wait, enables the skip option on the given splash and tells its listener it
 * is done; if the thread is interrupted before then, neither happens.
 */
package com.dortavex.MarriageCalculator;

final class SkipButtonTask implements Runnable {

    private final AdsSplash splash;

    SkipButtonTask(AdsSplash splash) {
        this.splash = splash;
    }

    public final void run() {
        try {
            Thread.sleep(3000);
            AdsSplash.setSkipEnabled(splash, true);
            // Runs only after the skip option is enabled, so the listener never hears done while
            // skip is still off.
            AdsSplash.getListener(splash).notifyDone();
            System.out.println("show skip button");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
