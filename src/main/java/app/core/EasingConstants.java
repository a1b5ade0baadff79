/*
 * Holds shared easing instances: three EasingCurve values built from two parameters each, plus the
 * identity easing singleton. All are created once when the class loads.
 */
package app.core;

public final class EasingConstants {
    public static final EasingCurve standardCurve = new EasingCurve(0.4F, 0.2F);
    public static final EasingCurve flatStartCurve = new EasingCurve(0.0F, 0.2F);
    public static final EasingCurve emphasizedAccelerate = new EasingCurve(0.4F, 1.0F);
    public static final IdentityEasing identityEasing = IdentityEasing.INSTANCE;
}
