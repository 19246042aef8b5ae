// Plain stand-in for the push-messaging service: a started service that hands a new token to onNewToken().
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  public void onNewToken(String token) {
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String token = intent == null ? null : intent.getStringExtra("token");
    if (token != null) {
      onNewToken(token);
    }
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
