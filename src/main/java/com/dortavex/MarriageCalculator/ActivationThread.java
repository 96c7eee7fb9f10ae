/*
 * Runs on its own thread and, when started, passes the active flag fixed at construction to the
 * owner's setActive, with nothing else.
 */
package com.dortavex.MarriageCalculator;

final class ActivationThread extends Thread {

    private final AdsManager owner;
    private final boolean active;
 ActivationThread(AdsManager owner, boolean active) {
        this.owner = owner;
        this.active = active;
    }
        public final void run() {
             owner.setActive(active);
        }
}
