/*
 * Contract for producing a string from a source string and an argument.
 */
package app.core;

public interface StringResolver {
    String resolveString(String source, String argument);

}
