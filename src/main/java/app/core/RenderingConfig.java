/*
 * Declares the rendering timeout flag, a long defaulting to 60000 ms.
 */
package app.core;

public final class RenderingConfig {
    public static final ConfigFlag renderingTimeout = ConfigFlag.ofLong(60000L, "gads:rendering:timeout_ms");
}
