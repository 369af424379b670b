// Stand-in for Firebase Cloud Messaging: not the real library; a push message made from the extras
// of the intent that delivers it ("from", "google.message_id", "gcm.notification.title",
// "gcm.notification.body"; every other string extra is a data entry).
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    static final String KEY_FROM = "from";
    static final String KEY_MESSAGE_ID = "google.message_id";
    static final String KEY_TITLE = "gcm.notification.title";
    static final String KEY_BODY = "gcm.notification.body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        from = bundle.getString(KEY_FROM);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String)) continue;
            if (key.equals(KEY_FROM) || key.equals(KEY_MESSAGE_ID) || key.startsWith("gcm.notification.")) continue;
            data.put(key, (String) value);
        }
        String title = bundle.getString(KEY_TITLE);
        String body = bundle.getString(KEY_BODY);
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    @NonNull
    public Map<String, String> getData() {
        return data;
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }
}
