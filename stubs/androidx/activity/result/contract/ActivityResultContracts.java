// Stand-in for AndroidX's activity-result contracts: only the request-one-permission contract.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
  private ActivityResultContracts() {
  }

  public static final class RequestPermission {
  }
}
