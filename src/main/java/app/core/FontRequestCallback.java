/*
 * Forwards the outcome of a load to the owning AdStateTracker. On error, it calls setOutOfContext
 * with the described error and fontStyle. On success, it calls markAdLoaded with the result and
 * both strings.
 */
package app.core;

public final class FontRequestCallback extends LoadedAd.LoadCallback {
    public final AdStateTracker owner;
    public final String fontFamily;
    public final String fontStyle;

    public FontRequestCallback(AdStateTracker owner, String fontFamily, String fontStyle) {
        super();
        this.owner = owner;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
    }

    @Override
    public final void onRetrieveFont(LoadError error) {
        this.owner.setOutOfContext(AdStateTracker.describeError(error), this.fontStyle);
    }

    @Override
    public final void onFontLoaded(Object result) {
        // The result must be a LoadedAd; anything else throws ClassCastException here.
        LoadedAd ad = (LoadedAd) result;
        this.owner.markAdLoaded(ad, this.fontFamily, this.fontStyle);
    }
}
