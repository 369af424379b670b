/*
 * Streams a file as an OkHttp request body in 8 KB chunks. While writing, it tells the listener
 * the rounded-down share sent so far, but only when that value changes. Both progress methods of
 * UploadCallbacks are called, so either listener shape receives the updates.
 */
package com.bralalor.ridesync.aws;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file as a request body that reports the share written so far (0..100) while it is sent.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Upload listener. Two shapes are in use: onProgressUpdate/onError/onFinish(url) for uploads
     * through AWSApi, onProgress/onFinish() for FileUploader; each implements only its own.
     */
    public interface UploadCallbacks {
        default void onProgressUpdate(int percentage) {
        }

        default void onError(int code, String message) {
        }

        default void onFinish(String url) {
        }

        default void onProgress(int progress) {
        }

        default void onFinish() {
        }
    }

    private static final int BUFFER_SIZE = 8192;
    private final File file;
    private final MediaType contentType;
    private final UploadCallbacks listener;

    public ProgressRequestBody(File file, String contentType, UploadCallbacks listener) {
        this.file = file;
        // A null type stays null, and MediaType.parse also returns null for a string it can't
        // parse.
        this.contentType = contentType == null ? null : MediaType.parse(contentType);
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Percentages are relative to the length read here. All counters are local, so each
        // writeTo call starts again from zero.
        long total = file.length();
        long sent = 0;
        int last = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                sent += read;
                // For a 20000-byte file, 8192 bytes sent gives 40, 16384 gives 81 and 20000 gives
                // 100. The zero check avoids dividing by zero, and an empty file never enters the
                // loop, so it gets no callback.
                int percentage = total == 0 ? 100 : (int) (100 * sent / total);
                if (listener != null && percentage != last) {
                    last = percentage;
                    listener.onProgressUpdate(percentage);
                    listener.onProgress(percentage);
                }
            }
        }
    }
}
