// Stand-in for Kotlin's coroutine stack frame: each frame knows its caller's.
package I2;

public interface e_2 {
  e_2 h();
}
