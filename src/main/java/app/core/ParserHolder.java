/*
 * Holds one static SuppliedValue of ParsedValue whose supplier is NullValueSupplier.INSTANCE.
 */
package app.core;

public final class ParserHolder {

  public static final SuppliedValue<ParsedValue> PARSER = new SuppliedValue<>(NullValueSupplier.INSTANCE);

}
