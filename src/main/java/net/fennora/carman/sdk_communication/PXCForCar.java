package net.fennora.carman.sdk_communication;

import android.location.Location;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.fennora.carman.common.base.MediaProjectService;
import net.fennora.carman.sdk_communication.C2P.ECP_C2P_CLIENT_INFO;
import net.fennora.carman.sdk_communication.mcu.C2P.MCU_C2P_CLIENT_INFO;
import net.fennora.carman.utils.L;

/**
 * The link to one head unit: a control connection to its PXC port carrying frames of
 * [int cmd][int result][int length][payload] (big-endian), and a media connection to the next port
 * carrying MirrorCmdBase frames. Until the unit's client info is accepted, only client info is
 * answered.
 */
public class PXCForCar {
    private static final String TAG = "PXCForCar";
    public static final int TRANSPORT_NONE = 0;
    public static final int TRANSPORT_WIFI_DIRECT = 1;

    public static final int CMD_RV_MIRROR_START = 0x00010002;
    public static final int CMD_QUERY_GPS = 0x00010003;
    public static final int CMD_QUERY_WEATHER = 0x00010004;
    public static final int CMD_CAR_BACK = 0x00010005;
    public static final int CMD_RV_MIRROR_STOP = 0x00010006;
    public static final int CMD_MIRROR_STATE = 0x00020002;
    public static final int CMD_STOP_MIRROR = 0x00020003;
    public static final int RESPONSE = 0x80000000;
    public static final int ERROR_NOT_VERIFIED = -1;
    public static final int ERROR_UNKNOWN_CMD = -2;

    private static volatile int sTransportType = TRANSPORT_NONE;

    private final PXCService mService;
    private final ExecutorService mWriter = Executors.newSingleThreadExecutor(r -> new Thread(r, "pxc-writer"));
    private volatile Socket mSocket;
    private volatile Socket mMediaSocket;
    private DataOutputStream mOut;
    private volatile ECP_C2P_CLIENT_INFO mClientInfo;
    private volatile String mRemoteHostAddress;
    private volatile int mRemotePort;

    PXCForCar(PXCService service) {
        mService = service;
    }

    public static int getTransportType() {
        return sTransportType;
    }

    public ECP_C2P_CLIENT_INFO getClientInfo() {
        return mClientInfo;
    }

    public void setClientInfo(ECP_C2P_CLIENT_INFO clientInfo) {
        mClientInfo = clientInfo;
    }

    public String getRemoteHostAddress() {
        return mRemoteHostAddress;
    }

    public boolean isConnected() {
        Socket socket = mSocket;
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /** Opens the control connection and starts reading the unit's commands. */
    public synchronized void connect(String host, int port, int timeoutMs) throws IOException {
        release();
        Socket socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), timeoutMs);
        mSocket = socket;
        mOut = new DataOutputStream(socket.getOutputStream());
        mRemoteHostAddress = host;
        mRemotePort = port;
        sTransportType = TRANSPORT_WIFI_DIRECT;
        Thread reader = new Thread(() -> readLoop(socket), "pxc-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** The media connection to the unit (control port + 1), opened on first use. */
    public synchronized OutputStream getMediaOutputStream() throws IOException {
        if (mMediaSocket == null || mMediaSocket.isClosed()) {
            Socket media = new Socket();
            media.connect(new InetSocketAddress(mRemoteHostAddress, mRemotePort + 1), 5000);
            mMediaSocket = media;
        }
        return mMediaSocket.getOutputStream();
    }

    public void closeMedia() {
        Socket media = mMediaSocket;
        mMediaSocket = null;
        closeQuietly(media);
    }

    /** Closes both connections; the reader then reports the disconnect. */
    public synchronized void release() {
        Socket socket = mSocket;
        mSocket = null;
        closeMedia();
        closeQuietly(socket);
    }

    public void send(SendCmdProcessor cmd) {
        mWriter.execute(() -> {
            try {
                byte[] data = cmd.buildRequest();
                if (data != null) {
                    writeFrame(cmd.getCMD(), 0, data);
                }
            } catch (Exception e) {
                L.e(TAG, e);
            }
        });
    }

    public void sendFrame(int cmd, int result, byte[] data) {
        mWriter.execute(() -> {
            try {
                writeFrame(cmd, result, data);
            } catch (IOException e) {
                L.e(TAG, e);
            }
        });
    }

    private synchronized void writeFrame(int cmd, int result, byte[] data) throws IOException {
        if (mOut == null || !isConnected()) {
            throw new IOException("not connected");
        }
        byte[] payload = data == null ? new byte[0] : data;
        mOut.writeInt(cmd);
        mOut.writeInt(result);
        mOut.writeInt(payload.length);
        mOut.write(payload);
        mOut.flush();
    }

    private void readLoop(Socket socket) {
        boolean accepted = false;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int cmd = in.readInt();
                in.readInt();
                int length = in.readInt();
                if (length < 0 || length > (1 << 24)) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] payload = new byte[length];
                in.readFully(payload);
                boolean wasAccepted = accepted;
                accepted = handle(cmd, payload, accepted);
                if (accepted && !wasAccepted) {
                    mService.notifyConnectChanged(true);
                }
            }
        } catch (IOException e) {
            L.d(TAG, "link closed: " + e.getMessage());
        } finally {
            closeQuietly(socket);
            if (mSocket == socket || mSocket == null) {
                mClientInfo = null;
                sTransportType = TRANSPORT_NONE;
                MediaProjectService.getInstance().stop();
            }
            if (accepted) {
                mService.notifyConnectChanged(false);
            }
        }
    }

    /** Handles one command and answers it; returns whether the unit is accepted afterwards. */
    private boolean handle(int cmd, byte[] payload, boolean accepted) {
        if (cmd == ECP_C2P_CLIENT_INFO.CMD) {
            ECP_C2P_CLIENT_INFO info = new ECP_C2P_CLIENT_INFO(mService);
            int ret = info.handle(payload);
            sendFrame(cmd | RESPONSE, ret, info.getResponseData());
            return accepted || ret == 0;
        }
        MCU_C2P_CLIENT_INFO mcuInfo = new MCU_C2P_CLIENT_INFO(mService, mService);
        if (cmd == mcuInfo.getCMD()) {
            int ret = mcuInfo.handle(payload);
            sendFrame(cmd | RESPONSE, ret, mcuInfo.getResponseData());
            return accepted || ret == 0;
        }
        if (!accepted) {
            sendFrame(cmd | RESPONSE, ERROR_NOT_VERIFIED, null);
            return false;
        }
        switch (cmd) {
            case CMD_RV_MIRROR_START: {
                int width;
                int height;
                int dpi;
                try {
                    JsonObject size = JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject();
                    width = size.get("width").getAsInt();
                    height = size.get("height").getAsInt();
                    dpi = size.has("dpi") ? size.get("dpi").getAsInt() : 160;
                } catch (RuntimeException e) {
                    L.e(TAG, e);
                    sendFrame(cmd | RESPONSE, -1, null);
                    break;
                }
                mService.notifyRvMirrorStart(width, height);
                sendFrame(cmd | RESPONSE, 0, null);
                MediaProjectService.getInstance().start(width, height, dpi);
                break;
            }
            case CMD_RV_MIRROR_STOP:
                MediaProjectService.getInstance().stop();
                sendFrame(cmd | RESPONSE, 0, null);
                break;
            case CMD_QUERY_GPS: {
                Map<String, Object> answer = mService.queryGps();
                JsonObject json = new JsonObject();
                Object value = answer == null ? null : answer.get("location");
                if (value instanceof Location) {
                    json.addProperty("lat", ((Location) value).getLatitude());
                    json.addProperty("lng", ((Location) value).getLongitude());
                }
                sendFrame(cmd | RESPONSE, value instanceof Location ? 0 : -1, json.toString().getBytes(StandardCharsets.UTF_8));
                break;
            }
            case CMD_QUERY_WEATHER:
                sendFrame(cmd | RESPONSE, 0, null);
                mService.queryWeather();
                break;
            case CMD_CAR_BACK:
                mService.onCarBack(MediaProjectService.getInstance().getDisplayId());
                sendFrame(cmd | RESPONSE, 0, null);
                break;
            default:
                sendFrame(cmd | RESPONSE, ERROR_UNKNOWN_CMD, null);
        }
        return true;
    }

    private static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
