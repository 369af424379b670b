package net.fennora.carman.sdk_communication;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hosts of head units found on the network; a host on the refuse list is not linked again
 * automatically (the user disconnected it).
 */
public final class MDNSClient {
    private static final MDNSClient INSTANCE = new MDNSClient();
    private final Set<String> mRefuseList = Collections.synchronizedSet(new HashSet<>());

    private MDNSClient() {
    }

    public static MDNSClient getInstance() {
        return INSTANCE;
    }

    public void add2RefuseList(String host) {
        if (host != null) mRefuseList.add(host);
    }

    public void removeFromRefuseList(String host) {
        mRefuseList.remove(host);
    }

    public boolean isRefused(String host) {
        return host != null && mRefuseList.contains(host);
    }
}
