package net.fennora.carman.common.base;

/**
 * A head unit to link to: its name, Wi-Fi Direct MAC, the address of its PXC port, and how long a
 * connection attempt may take (ms).
 */
public class WifiDirectDevice {
    public String name;
    public String macAddress;
    public String host;
    public int port;
    public long time = 10_000L;

    public WifiDirectDevice(String name, String macAddress, String host, int port) {
        this.name = name;
        this.macAddress = macAddress;
        this.host = host;
        this.port = port;
    }

    @Override
    public String toString() {
        return "WifiDirectDevice{" + name + ", " + macAddress + ", " + host + ":" + port + "}";
    }
}
