/*
 * Two callbacks: one to start the main application and one to exit it.
 */
package com.dortavex.MarriageCalculator;

public interface MainAppListener {

    public void startMainApp();

    public void exitMainApp();
}
