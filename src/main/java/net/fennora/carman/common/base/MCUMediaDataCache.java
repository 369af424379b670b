package net.fennora.carman.common.base;

/**
 * The session token given to the head unit in the client info reply; media frames belong to it.
 */
public final class MCUMediaDataCache {
    private static final MCUMediaDataCache INSTANCE = new MCUMediaDataCache();
    private volatile int mToken;

    private MCUMediaDataCache() {
    }

    public static MCUMediaDataCache getInstance() {
        return INSTANCE;
    }

    public void setToken(int token) {
        mToken = token;
    }

    public int getToken() {
        return mToken;
    }
}
