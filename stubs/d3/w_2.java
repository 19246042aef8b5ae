// Stand-in for the coroutines library's shared flow buffer: keeps the newest values it was given.
package d3;

import java.util.ArrayDeque;

public class w_2 {
  private final int replay;
  private final ArrayDeque<Object> buffer = new ArrayDeque<>();

  public w_2(int replay, int extraCapacity, c3.a_2 overflow) {
    this.replay = replay;
  }

  public synchronized boolean f(Object value) {
    buffer.addLast(value);
    while (buffer.size() > replay) {
      buffer.removeFirst();
    }
    return true;
  }

  public synchronized Object N() {
    return buffer.peekLast();
  }
}
