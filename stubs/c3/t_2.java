// Stand-in for the coroutines library's send side of a channel.
package c3;

public interface t_2 {
  Object x(Object value, G2.d_2 continuation);
}
