// Stand-in for Kotlin's two-argument function type.
package P2;

public interface p_2 {
  Object n(Object first, Object second);
}
