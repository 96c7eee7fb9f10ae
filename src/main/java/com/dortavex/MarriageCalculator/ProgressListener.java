/*
 * Reports progress as an integer and then signals once that the work is done.
 */
package com.dortavex.MarriageCalculator;

public interface ProgressListener {

    void notifyProgress(int progress);

    void notifyDone();
}
