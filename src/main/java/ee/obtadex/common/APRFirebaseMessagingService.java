/*
 * Receives messaging callbacks and only logs when a new token is issued, without keeping the
 * token.
 */
package ee.obtadex.common;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class APRFirebaseMessagingService extends FirebaseMessagingService {
    public @Override void onNewToken(String token) {
        Log.i("APRFMS", "FCM Token generated");
    }
}
