// Stand-in for the coroutines library's buffer overflow strategy.
package c3;

public enum a_2 {
  SUSPEND,
  DROP_OLDEST
}
