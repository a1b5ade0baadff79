/*
 * Single-method contract that builds a parsed result from parser input.
 */
package app.core;

public interface ParserFactory {
   ParsedResult create(ParserInput input);
}
