// Stand-in for the coroutines library's flow collector: emit a value to it.
package d3;

public interface e_2 {
  Object k(Object value, G2.d_2 continuation);
}
