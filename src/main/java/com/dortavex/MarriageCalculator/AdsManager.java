package com.dortavex.MarriageCalculator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.midlet.MIDlet;

/**
 * Client of the ad server. Its base URL, the app ID and the network ID are the application
 * properties SMAdsServer-URL, SMAppID and AdsNetworkID. At start the last recorded answer is
 * applied, then the server is asked whether ads are active.
 */
public final class AdsManager {

    // key of the active flag in AdsRecordStore
    static final String ACTIVE_KEY = "active";

    String serverStatus;
    String networkId;
    String serverUrl;
    private int appId;
    private boolean active;

    public AdsManager(MIDlet midlet) {
        serverUrl = midlet.getAppProperty("SMAdsServer-URL");
        appId = Integer.parseInt(midlet.getAppProperty("SMAppID"));
        networkId = midlet.getAppProperty("AdsNetworkID");

        final Thread activation = new ActivationThread(this, "ON".equals(AdsRecordStore.getValue(ACTIVE_KEY)));
        final ActiveCheckTask check = new ActiveCheckTask(this, serverUrl + "network");
        activation.start();
        // The check waits for the recorded flag, so the server's answer is the one that stays.
        new Thread() {
            public void run() {
                try {
                    activation.join();
                } catch (InterruptedException e) {
                }
                check.run();
            }
        }.start();
    }

    public int getAppId() {
        return appId;
    }

    public String getStatusUrl() {
        return serverUrl + "status";
    }

    public String getReportUrl() {
        return serverUrl + "report";
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        AdsRecordStore.setValue(ACTIVE_KEY, active ? "ON" : "OFF");
    }

    /**
     * HTTP GET with each entry of properties as a request property. Returns the body on HTTP 200,
     * else null.
     */
    public byte[] request(String url, Hashtable properties) {
        HttpConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            if (properties != null) {
                for (Enumeration keys = properties.keys(); keys.hasMoreElements();) {
                    String key = (String) keys.nextElement();
                    connection.setRequestProperty(key, (String) properties.get(key));
                }
            }
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                return null;
            }
            in = connection.openInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int length;
            while ((length = in.read(buffer)) > 0) {
                body.write(buffer, 0, length);
            }
            return body.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
