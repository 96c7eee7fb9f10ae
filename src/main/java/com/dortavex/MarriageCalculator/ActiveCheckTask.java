/*
 * Polls the ad server's status and switches the owner's ad display on or off to match. The owner's
 * shared serverStatus field is cleared, refilled from the status request and then tested. Only
 * when the owner ends up active, and a random draw is a multiple of 12, does the task also call
 * the network URL and send a report carrying the app ID, a platform ID and the network ID. Any
 * exception is printed and ends the task, so one run does at most one check and one report.
 */
package com.dortavex.MarriageCalculator;

import java.util.Hashtable;

final class ActiveCheckTask implements Runnable {

    private final AdsManager owner;
    private final String networkUrl;

      ActiveCheckTask(AdsManager owner, String networkUrl) {
        this.owner = owner;
        this.networkUrl = networkUrl;

    }
  
    public final void run() {

        try {

            // Cleared first so that a failed or empty response is never mistaken for the previous
            // run's status.
            owner.serverStatus = null;
            byte[] returnedByte = owner.request(owner.getStatusUrl(), null);


            if (returnedByte != null) {
                owner.serverStatus = new String(returnedByte);
            }


            // The match ignores case, so "on" and "On" also count, while null or any other text
            // turns ads off.
            if (owner.serverStatus != null && owner.serverStatus.equalsIgnoreCase("ON")) {
               owner.setActive(true);
            } else {
              owner.setActive(false);
            }

            // roughly one run in twelve also reports to the server
            if ( owner!= null && owner.isActive() && Util.random(1, 100) % 12 == 0) {

                // The network URL is requested before the report, and its response is not used.
                owner.request(networkUrl, null);

                Hashtable connectionProperties = new Hashtable();

                connectionProperties.put("SMAppID",  owner.getAppId() + "");
                connectionProperties.put("PlatformID", "3");
                connectionProperties.put("AdsNetworkID", owner.networkId);
                // PlatformID is always sent as the fixed text "3", and the app ID is turned into
                // text by concatenating it with an empty string.
                owner.request(owner.getReportUrl(), connectionProperties);


            }

        } catch (Exception e) {
          
                // Swallowing the exception here means a network failure stops only this run,
                // leaving the active flag as set above.
                System.out.println(" Exception  in handleInnerActiveSuv = " + e);
        }

    
}
}
