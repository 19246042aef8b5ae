// Stand-in for the coroutines library's state flow marker.
package d3;

public interface G_2 {
}
