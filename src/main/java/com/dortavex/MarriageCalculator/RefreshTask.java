/*
 * Calls AdsSplash.refresh on the given splash every 15 seconds until the thread is interrupted.
 */
package com.dortavex.MarriageCalculator;

final class RefreshTask implements Runnable {

    private final AdsSplash splash;

    RefreshTask(AdsSplash splash) {
        this.splash = splash;
    }

    public final void run() {
        try {
            while (true) {
                // The first refresh happens only after a full 15-second wait.
                Thread.sleep(15000);
                AdsSplash.refresh(splash);
            }
        } catch (InterruptedException e) {
            // Interruption is the only way out of the loop; the stack trace is printed and the
            // task ends.
            e.printStackTrace();
        }
    }
}
