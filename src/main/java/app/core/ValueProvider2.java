/*
 * Single-method source of an untyped value.
 */
package app.core;

/**
 * 提供值的接口
 */
public interface ValueProvider2 {
    Object get();
}
