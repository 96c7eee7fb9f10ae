/*
 * Stand-in for the ad server, which cannot be had: a plain local HTTP server for the MIDlet's ad
 * module, not the real service. Start it with
 *
 *     java stubs/AdServer.java PORT STATUS
 *
 * Under http://127.0.0.1:PORT/ it answers /status with STATUS, /network with 200, logs each
 * /report with its SMAppID, PlatformID and AdsNetworkID, serves a blank banner at /banner.png and
 * the ad's link at /link, which leads to /ad.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public final class AdServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String status = args[1];
        String link = "http://127.0.0.1:" + port + "/ad";

        BufferedImage image = new BufferedImage(240, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, 0x3366cc);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] banner = png.toByteArray();

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            switch (path) {
                case "/status":
                    answer(exchange, 200, status.getBytes(StandardCharsets.UTF_8));
                    break;
                case "/network":
                case "/ad":
                    answer(exchange, 200, new byte[0]);
                    break;
                case "/report":
                    System.out.println("report: SMAppID=" + exchange.getRequestHeaders().getFirst("SMAppID")
                            + " PlatformID=" + exchange.getRequestHeaders().getFirst("PlatformID")
                            + " AdsNetworkID=" + exchange.getRequestHeaders().getFirst("AdsNetworkID"));
                    answer(exchange, 200, new byte[0]);
                    break;
                case "/banner.png":
                    answer(exchange, 200, banner);
                    break;
                case "/link":
                    answer(exchange, 200, link.getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    answer(exchange, 404, new byte[0]);
            }
        });
        server.start();
        System.out.println("ad server stand-in on port " + port + ", status " + status);
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
