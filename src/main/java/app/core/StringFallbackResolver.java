/*
 * Returns the primary string when it is not null, otherwise the fallback, which may itself be
 * null.
 */
package app.core;

public final class StringFallbackResolver extends BaseStringResolver {
    @Override
    public String resolve(String primary, String fallback) {
        return primary != null ? primary : fallback;
    }
}
