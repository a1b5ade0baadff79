package app.core;

/**
 * Acts as a two-argument composable lambda that captures a title, a subtitle, confirm and dismiss
 * callbacks and a changed-flags value. Each time it is called, it passes all of them to
 * ComposeHelpers.editTextRow and returns he6.a. The int argument is read and then not used.
 */
public final class TitledConfirmContent extends ev2 implements e62 {
    public final int $$changed;
    public final o52<he6> $onConfirm;
    public final o52<he6> $onDismiss;
    public final String $subtitle;
    public final String $title;

    public TitledConfirmContent(String str, String str2, o52<he6> onConfirm, o52<he6> onDismiss, int i) {
        super(2);
        this.$title = str;
        this.$subtitle = str2;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$$changed = i;
    }

    @Override
    public final Object i0(Object obj, Object obj2) {
        fn0 composer = (fn0) obj;
        ((Number) obj2).intValue();
        // Bit 1 is OR-ed into the captured flags on each call, so editTextRow always receives that
        // bit set.
        ComposeHelpers.editTextRow(this.$title, this.$subtitle, this.$onConfirm, this.$onDismiss, composer, this.$$changed | 1);
        return he6.a;
    }
}
