/*
 * Supplies the default palette, with every color replaced by its default, since mask 4095 sets all
 * twelve bits.
 */
package app.core;

public final class DefaultSchemeFactory extends BaseLambda implements DismissCallback {
    public static final DefaultSchemeFactory INSTANCE = new DefaultSchemeFactory();

    public DefaultSchemeFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return PaletteColors.palette(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);
    }
}
