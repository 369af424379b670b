// Stand-in for Firebase Cloud Messaging: not the real library. There is no Google push server
// here: a message is delivered by starting the app's service with the action
// com.google.firebase.MESSAGING_EVENT and the message as string extras (see RemoteMessage), e.g.
//   adb shell am startservice -n <app>/.receiver.FCMService -a com.google.firebase.MESSAGING_EVENT \
//     --es pinpoint.notification.title T --es pinpoint.notification.body B --es pinpoint.jsonBody '{..}'
// and a new token with the action com.google.firebase.NEW_TOKEN and the extra "token".
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.NEW_TOKEN";

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(extras));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction()) && extras.getString("token") != null) {
                onNewToken(extras.getString("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
