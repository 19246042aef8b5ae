package app.flow.internal;

import kotlinx.coroutines.internal.Symbol;

/**
 * Each field is its own Symbol instance, created once when the class loads.
 */
public abstract class FlowSymbols {
  public static final Symbol nullSymbol = new Symbol("NULL");
  
  public static final Symbol uninitializedSymbol = new Symbol("UNINITIALIZED");

  public static final Symbol doneSymbol = new Symbol("DONE");
}
