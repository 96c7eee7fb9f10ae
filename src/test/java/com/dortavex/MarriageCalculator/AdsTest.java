/*
 * Tests the ad module end to end against a separate JVM that runs stubs/AdServer.java on the port
 * taken from the manifest's SMAdsServer-URL. Each test launches that server with a status word,
 * rebuilds AdsManager over a recorded active flag, and polls until the record store and isActive
 * both show the expected answer. The server handle is static and is destroyed after every test.
 * The class ends with a restart while nothing listens, so later test classes see ads inactive.
 */
package com.dortavex.MarriageCalculator;

import static com.dortavex.MarriageCalculator.Emulator.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ad module against the ad server's stand-in, stubs/AdServer.java, on the port that the
 * manifest names.
 */
public class AdsTest {

    private static int port;
    private static Process server;

    @BeforeClass
    public static void start() throws Exception {
        toInput();
        // The port comes from the same property AdsManager reads, so the server listens where the
        // manager connects.
        port = new URL(CryptRider.midlet.getAppProperty("SMAdsServer-URL")).getPort();
    }

    @After
    public void stopServer() throws Exception {
        // The null check lets a test call stopServer itself midway without the @After method
        // destroying the process a second time.
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    // leaves the ads inactive, as the server is gone, for the tests that follow
    @AfterClass
    public static void deactivate() throws Exception {
        restart("ON", false);
    }

    private static void serve(String status) throws Exception {
        // The child JVM runs the single source file directly, with the port and the status it
        // should report, and its output goes to target/ad-server.log.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AdServer.java",
            "" + port, status).redirectErrorStream(true).redirectOutput(new File("target/ad-server.log")).start();
        // Up to 200 connection attempts 100 ms apart, about 20 seconds, until the server accepts a
        // socket.
        for (int i = 0; i < 200; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        fail("the ad server stand-in does not start");
    }

    // makes the AdsManager anew, as a start does, over a recorded flag, and waits for the answer
    private static AdsManager restart(String recorded, boolean active) throws Exception {
        AdsRecordStore.setValue(AdsManager.ACTIVE_KEY, recorded);
        AdsManager ads = new AdsManager(CryptRider.midlet);
        CryptRider.midlet.adsManager = ads;
        String answer = active ? "ON" : "OFF";
        // Polls up to 100 times at 100 ms. Both the stored string and the in-memory flag must
        // match, because the recorded value is applied first and the server check overwrites both
        // later.
        for (int i = 0; i < 100 && !(answer.equals(AdsRecordStore.getValue(AdsManager.ACTIVE_KEY)) && ads.isActive() == active); i++) {
            Thread.sleep(100);
        }
        assertEquals(answer, AdsRecordStore.getValue(AdsManager.ACTIVE_KEY));
        assertEquals(active, ads.isActive());
        return ads;
    }

    @Test
    public void onInAnyCaseActivatesAndAnythingElseOrNoAnswerDeactivates() throws Exception {
        // Lowercase "on" still activates, while "OFF" and a missing server both deactivate.
        serve("on");
        restart("OFF", true);
        stopServer();
        serve("OFF");
        restart("ON", false);
        stopServer();
        restart("ON", false);
    }

    @Test
    public void theRecordedFlagHoldsUntilTheServerAnswers() throws Exception {
        // This socket accepts connections but never answers, so the server check stays pending and
        // the recorded ON is still in force half a second later.
        try (ServerSocket silent = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"))) {
            AdsManager ads = restart("ON", true);
            Thread.sleep(500);
            assertTrue(ads.isActive());
        }
        // Once the socket closes, the pending request fails and the flag is expected to drop to
        // false within ten seconds.
        for (int i = 0; i < 100 && CryptRider.midlet.adsManager.isActive(); i++) {
            Thread.sleep(100);
        }
        assertFalse(CryptRider.midlet.adsManager.isActive());
    }

    @Test
    public void theBannerFillsBothBarsAndOpensTheAdsLink() throws Exception {
        serve("ON");
        AdsManager ads = restart("OFF", true);
        toInput();
        // Calls refresh directly so the banner loads now instead of waiting for the periodic
        // reload.
        AdsSplash.refresh(AdsSplash.instance);
        byte[] png = ads.request(ads.serverUrl + "banner.png", null);
        int[] banner = new int[1];
        Image.createImage(png, 0, png.length).getRGB(banner, 0, 1, 0, 0, 1, 1);
        Screen screen = screen();
        // The banner's top-left pixel must appear at (1,1) in the top bar and two rows above the
        // bottom edge in the bottom bar.
        assertEquals(banner[0] & 0xffffff, screen.pixels.getRGB(1, 1) & 0xffffff);
        assertEquals(banner[0] & 0xffffff, screen.pixels.getRGB(1, screen.pixels.getHeight() - 2) & 0xffffff);

        String link = new String(ads.request(ads.serverUrl + "link", null));
        requests.clear();
        // The touch at (1,1) lies in the top bar and opens the link once. The key sequence selects
        // a bar, and select (-5) opens it a second time.
        touch(new int[] {1, 1});
        select(0);
        key(-1);
        key(-1);
        key(-5);
        for (int i = 0; i < 50 && requests.size() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, requests.size());
        assertEquals(link, requests.get(0));
        assertEquals(link, requests.get(1));
    }

    @Test
    public void eachBackShowsAFullScreenAdThatASkipClosesOnlyAfterThreeSeconds() throws Exception {
        serve("ON");
        restart("OFF", true);
        toInput();
        long start = System.currentTimeMillis();
        // Back (-7) starts a full-screen pass, and the select pressed at once is ignored because
        // skip is not enabled yet.
        key(-7);
        key(-5);
        Screen screen = screen();
        assertFalse(screen.has("Gender:"));
        assertFalse(screen.has("Press any key to skip"));
        assertTrue(until("Press any key to skip", 10).has("Press any key to skip"));
        // The skip prompt must not appear until at least three seconds after the back key.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        key(-5);
        assertTrue(until("Gender:", 5).has("Gender:"));
    }
}
