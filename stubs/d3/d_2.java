// Stand-in for the coroutines library's flow: collect it into a collector.
package d3;

public interface d_2 {
  Object a(e_2 collector, G2.d_2 continuation);
}
