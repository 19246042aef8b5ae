// Plain stand-in for the push-messaging client: no messaging server is reached here; topics are only logged.
package com.google.firebase.messaging;

import android.util.Log;

public final class FirebaseMessaging {
  private static final FirebaseMessaging instance = new FirebaseMessaging();

  private FirebaseMessaging() {
  }

  public static FirebaseMessaging getInstance() {
    return instance;
  }

  public void subscribeToTopic(String topic) {
    // Logs only, no Task.
    Log.i("FirebaseMessaging", "Subscribed to topic " + topic);
  }
}
