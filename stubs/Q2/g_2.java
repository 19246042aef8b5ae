// Stand-in for Kotlin's default-constructor marker: its type tells the default-argument constructor apart.
package Q2;

public final class g_2 {
}
