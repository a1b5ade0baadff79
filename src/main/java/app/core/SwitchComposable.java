package app.core;

import java.util.List;

/**
 * Acts as a two-argument composable lambda. It draws bi2.a with wr0.l() and then an f9.a popup.
 * The popup's visibility comes from showMenu, and it has a remembered MenuDismissAction, a
 * ve6(230, NaN) argument and a FeatureListContent body. That body is built from the same showMenu,
 * the view model, the padding and the content state.
 */
public final class SwitchComposable extends ev2 implements e62 {
    public final h95<List<ExportModel.Item>> $contentState;
    public final dj3<Boolean> $showMenu;
    public final int $stateSensitiveHorizontalPadding;
    public final ExportScreen $viewModel;

    public SwitchComposable(dj3 showMenu, ExportScreen exportScreen, int i, dj3 contentState) {
        super(2);
        this.$showMenu = showMenu;
        this.$viewModel = exportScreen;
        this.$stateSensitiveHorizontalPadding = i;
        this.$contentState = contentState;
    }

    @Override
    public final Object i0(Object obj, Object obj2) {
        fn0 composer = (fn0) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped when the changed-flags bits 11 equal 2 and the composer allows
        // skipping. composer.w() then skips the group.
        if ((intValue & 11) == 2 && composer.s()) {
            composer.w();
        } else {
            bi2.a(wr0.l(), null, null, 0L, composer, 48, 12);
            // showMenu is read before the popup is built, so the popup is drawn with the value it
            // has in this pass.
            boolean booleanValue = this.$showMenu.getValue().booleanValue();
            dj3<Boolean> showMenu = this.$showMenu;
            // The calls to composer.e and composer.E open and close a group around the remembered
            // value, keyed to this spot.
            composer.e(1157296644);
            boolean changed = composer.H(showMenu);
            Object remembered = composer.f();
            // Reuse the remembered dismiss action unless the state changed.
            if (changed || remembered == fn0.a.a) {
                remembered = new MenuDismissAction(showMenu);
                composer.A(remembered);
            }
            composer.E();
            // The body is wrapped by z8.j under its own key, so FeatureListContent is rebuilt on
            // every pass and receives the current captured state.
            f9.a(booleanValue, (o52) remembered, new ve6(230, Float.NaN), 0L, null, z8.j(composer, -1637663856, new FeatureListContent(this.$showMenu, this.$viewModel, this.$stateSensitiveHorizontalPadding, this.$contentState)), composer, 196992, 24);
        }
        return he6.a;
    }
}
