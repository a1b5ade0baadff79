/*
 * Pairs a message class with a parse function, which is always the shared DefaultParser.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class TypedParser<T extends ParsedMessage> {
   public final Class<T> messageClass;
   public final Function1<ParseInput, T> parser;

   public TypedParser(Class messageClass) {
      DefaultParser defaultParser = DefaultParser.INSTANCE;
      this.messageClass = messageClass;
      // The unchecked cast means the parser's real output type is not checked against T at compile
      // time.
      this.parser = (Function1<ParseInput, T>) (Function1) defaultParser;
   }
}
