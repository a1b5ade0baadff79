/*
 * Info chip that shows where reading is, as "paragraph: offset within paragraph". Clicking it
 * opens the position dialog. SimpleTextViewFragment creates it, registers it and calls update when
 * the range or position changes.
 */
package eltatro.T2S.file.simple;

import eltatro.android.ads.consent.ui.R$id;

import lib.InfoChips;
import lib.PositionDialog;
import lib.TextAdapter;
import lib.TextRange;

public final class SpeakingPageInfo extends InfoChips.Item {
    public final SimpleTextViewFragment owner;
    public final InfoChips.IconProvider iconProvider = new SpeakingIconProvider();

    public SpeakingPageInfo(final SimpleTextViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final InfoChips.IconProvider getIconProvider() {
        return iconProvider;
    }

    @Override
    public final CharSequence getText() {
        int offset;
        // While playing, the chip follows the reading position; otherwise it shows the start of
        // the visible range, falling back to the saved offset.
        if (owner.isPlayerActive()) {
            offset = owner.getSimpleFile().getPosition().offset;
        } else {
            int start;
            TextRange paragraph = owner.textAdapter.getVisibleRange();
            if (paragraph != null) {
                start = paragraph.start;
            } else {
                start = owner.getSimpleFile().getPosition().offset;
            }
            offset = start;
        }
        // Clamps to the last char; with empty text the offset becomes 0.
        if (offset >= owner.textAdapter.text.length()) {
            offset = owner.textAdapter.text.length() - 1;
            if (offset < 0) offset = 0;
        }
        int position = TextAdapter.locate(owner.textAdapter, offset, 0, 2, null).index;
        // Index is shown 1-based. Example: offset 345 in item 2 starting at 300 gives "3: 45".
        return (position+1) +": "+(offset-owner.textAdapter.items.get(position).start);
    }

    @Override
    public final void onClick() {
        // Ignored while in the background or being removed, and also for empty text, where no
        // position exists to pick.
        if (R$id.isInBackground(owner.lifecycleRegistry) || owner.isRemoving()) return;
        if (owner.textAdapter.text.length() == 0) return;
        R$id.showDialog(owner, new PositionDialog(owner));
    }
}
