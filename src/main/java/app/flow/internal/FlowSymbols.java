package app.flow.internal;

import f3.F_2;

/**
 * Each field is its own F_2 instance, created once when the class loads.
 */
public abstract class FlowSymbols {
  public static final F_2 nullSymbol = new F_2("NULL");
  
  public static final F_2 uninitializedSymbol = new F_2("UNINITIALIZED");

  public static final F_2 doneSymbol = new F_2("DONE");
}
