/*
 * Interface whose single method takes another visitor of the same type.
 */
package app.core;

public interface NodeVisitor {

    void visit(NodeVisitor visitor);
}
