/* Stand-in for the car's head unit (a device, not software of this project): not a real head unit; it speaks
   the phone's PXC protocol over TCP so the app's own link, verification and projection code runs. */
package net.fennora.standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Listens on localhost:port (control) and port+1 (media). When the phone connects it sends its client
 * info, retrying while the user has not allowed it yet; once accepted it asks for the mirror at its
 * screen size and queries GPS and weather. Every JPEG frame the phone projects is saved whole as
 * frame.jpg (and counted) in the output directory.
 *
 * Run: java -cp target/classes net.fennora.standin.HeadUnitStandIn [port] [outDir] [huid] [width] [height]
 * Pair the phone with the QR text http://localhost:PORT/pxc?name=StandIn&mac=02:00:00:00:00:01
 */
public class HeadUnitStandIn implements AutoCloseable {
    public static final int CMD_CLIENT_INFO = 0x00010001;
    public static final int CMD_RV_MIRROR_START = 0x00010002;
    public static final int CMD_QUERY_GPS = 0x00010003;
    public static final int CMD_QUERY_WEATHER = 0x00010004;
    public static final int RESPONSE = 0x80000000;
    public static final int NEED_AGREE = -0x7FFFFFFB;

    private final ServerSocket control;
    private final ServerSocket media;
    private final File outDir;
    private final String huid;
    private final int width;
    private final int height;
    private final AtomicInteger frames = new AtomicInteger();
    private volatile int lastClientInfoResult = Integer.MIN_VALUE;
    private volatile String lastGps;
    private volatile String lastWeather;

    public HeadUnitStandIn(int port, File outDir, String huid, int width, int height) throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        control = new ServerSocket(port, 1, local);
        media = new ServerSocket(control.getLocalPort() + 1, 1, local);
        this.outDir = outDir;
        this.huid = huid;
        this.width = width;
        this.height = height;
        outDir.mkdirs();
        daemon(this::serveControl, "hu-control");
        daemon(this::serveMedia, "hu-media");
    }

    public int getPort() { return control.getLocalPort(); }
    public int getFrameCount() { return frames.get(); }
    public int getLastClientInfoResult() { return lastClientInfoResult; }
    public String getLastGps() { return lastGps; }
    public String getLastWeather() { return lastWeather; }

    private String clientInfoJson() {
        return "{\"huid\":\"" + huid + "\",\"uuid\":\"uuid-" + huid + "\",\"huName\":\"StandIn HU\",\"pxcVersion\":\"1.0\","
                + "\"protoVersion\":\"1\",\"screenType\":0,\"channel\":\"7\",\"flavor\":7}";
    }

    private void serveControl() {
        while (!control.isClosed()) {
            try (Socket phone = control.accept()) {
                log("phone linked from " + phone.getRemoteSocketAddress());
                DataOutputStream out = new DataOutputStream(phone.getOutputStream());
                DataInputStream in = new DataInputStream(phone.getInputStream());
                int result = NEED_AGREE;
                for (int attempt = 0; attempt < 40 && result == NEED_AGREE; attempt++) {
                    if (attempt > 0) Thread.sleep(3000);
                    send(out, CMD_CLIENT_INFO, clientInfoJson());
                    result = readAnswer(in, CMD_CLIENT_INFO);
                    lastClientInfoResult = result;
                    log("client info answered " + result);
                }
                if (result != 0) continue;
                send(out, CMD_RV_MIRROR_START, "{\"width\":" + width + ",\"height\":" + height + ",\"dpi\":160}");
                send(out, CMD_QUERY_GPS, "");
                send(out, CMD_QUERY_WEATHER, "");
                while (true) {
                    int cmd = in.readInt();
                    int code = in.readInt();
                    String body = new String(readPayload(in), StandardCharsets.UTF_8);
                    if (cmd == (CMD_QUERY_GPS | RESPONSE)) lastGps = body;
                    if (cmd == 0x00020001) lastWeather = body;
                    log(String.format("phone sent 0x%08X (%d) %s", cmd, code, body));
                }
            } catch (IOException | InterruptedException e) {
                log("link ended: " + e.getMessage());
            }
        }
    }

    /** Reads frames until the answer to cmd arrives; returns its result code. */
    private int readAnswer(DataInputStream in, int cmd) throws IOException {
        while (true) {
            int got = in.readInt();
            int code = in.readInt();
            readPayload(in);
            if (got == (cmd | RESPONSE)) return code;
        }
    }

    private static byte[] readPayload(DataInputStream in) throws IOException {
        int length = in.readInt();
        byte[] data = new byte[length];
        in.readFully(data);
        return data;
    }

    private static void send(DataOutputStream out, int cmd, String json) throws IOException {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        out.writeInt(cmd);
        out.writeInt(0);
        out.writeInt(data.length);
        out.write(data);
        out.flush();
    }

    /** Media frames: 21-byte header (type byte, little-endian total length at 1..4), then the JPEG. */
    private void serveMedia() {
        while (!media.isClosed()) {
            try (Socket phone = media.accept(); InputStream in = phone.getInputStream()) {
                byte[] header = new byte[21];
                while (readFully(in, header)) {
                    int total = (header[1] & 0xFF) | (header[2] & 0xFF) << 8 | (header[3] & 0xFF) << 16 | (header[4] & 0xFF) << 24;
                    byte[] body = new byte[total - 21];
                    if (!readFully(in, body)) break;
                    if (header[0] == 0) {
                        // written beside it, then renamed: a reader of frame.jpg always finds a whole frame
                        File part = new File(outDir, "frame.jpg.part");
                        try (FileOutputStream file = new FileOutputStream(part)) {
                            file.write(body);
                        }
                        Files.move(part.toPath(), new File(outDir, "frame.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                        int n = frames.incrementAndGet();
                        if (n == 1 || n % 20 == 0) log("showing frame " + n + " (" + body.length + " bytes) in " + outDir);
                    }
                }
            } catch (IOException e) {
                log("media ended: " + e.getMessage());
            }
        }
    }

    private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
        int off = 0;
        while (off < buffer.length) {
            int n = in.read(buffer, off, buffer.length - off);
            if (n < 0) return false;
            off += n;
        }
        return true;
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static void log(String message) {
        System.out.println("[head-unit] " + message);
    }

    @Override
    public void close() throws IOException {
        control.close();
        media.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5288;
        File out = new File(args.length > 1 ? args[1] : "target/head-unit");
        String huid = args.length > 2 ? args[2] : "HU-STANDIN-0001";
        int w = args.length > 3 ? Integer.parseInt(args[3]) : 1280;
        int h = args.length > 4 ? Integer.parseInt(args[4]) : 480;
        HeadUnitStandIn unit = new HeadUnitStandIn(port, out, huid, w, h);
        log("listening on localhost:" + unit.getPort() + " (media " + (unit.getPort() + 1) + "), frames to " + out);
        Thread.currentThread().join();
    }
}
