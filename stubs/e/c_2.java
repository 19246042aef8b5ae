// Stand-in for AndroidX's request-one-permission contract.
package e;

public final class c_2 {
}
