package net.fennora.carman.utils;

public final class ByteUtils {
    private ByteUtils() {
    }

    /** The bytes as signed decimals joined by the separator, e.g. join(",", {1, -2}) = "1,-2". */
    public static String join(String separator, byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(bytes[i]);
        }
        return sb.toString();
    }
}
