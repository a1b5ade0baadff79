/*
 * Singleton z59 whose zza_3 returns zza() of the mfb obtained from lfb.E.D.zza_2().
 */
package app.core;

public final class ConfigSupplier4 implements z59 {
    public static final ConfigSupplier4 INSTANCE = new ConfigSupplier4();

    @Override
    public final Object zza_3() {
        p89 config = j99.A;
        return ((mfb) lfb.E.D.zza_2()).zza();
    }
}
