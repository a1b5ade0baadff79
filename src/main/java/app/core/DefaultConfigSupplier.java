package app.core;

public final class DefaultConfigSupplier implements z59 {
    public static final DefaultConfigSupplier INSTANCE = new DefaultConfigSupplier();

    @Override
    public final Object zza_3() {
        p89 key = j99.A;
        return agb.E.zza_2().b();
    }
}
