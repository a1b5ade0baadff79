/*
 * Passes two callbacks on to the loader, tagged with the family name and font style given at
 * construction. onAttach sends the attachment's response id with the style. onStateChanged casts
 * the state to AdResponse and sends it with both strings.
 */
package app.core;

public final class FontRequestCallback2 extends AudioSinkBase {
    public final String familyName;
    public final String fontStyle;
    public final AdStateTracker loader;

    public FontRequestCallback2(AdStateTracker loader, String familyName, String fontStyle) {
        this.loader = loader;
        this.familyName = familyName;
        this.fontStyle = fontStyle;
    }

    @Override
    public final void onAttach(Attachment b) {
        this.loader.setOutOfContext(AdStateTracker.getResponseId(b), this.fontStyle);
    }

    @Override
    public final void onStateChanged(Object state) {
        // A state that is not an AdResponse fails here with ClassCastException.
        this.loader.markAdLoaded((AdResponse) state, this.familyName, this.fontStyle);
    }
}
