// Stand-in for the coroutines library's named symbol: a unique marker object.
package f3;

public final class F_2 {
  private final String name;

  public F_2(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return "<" + name + ">";
  }
}
