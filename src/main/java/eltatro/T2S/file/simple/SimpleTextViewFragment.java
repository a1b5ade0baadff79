/*
 * Shows a plain text file as a scrolling list, plays it through the shared TtsPlayer, and provides
 * outline, search and position features. onCreate resolves the SimpleFile and builds textAdapter,
 * and every later method relies on both. onContentViewCreated sets up the recycler view and its
 * theme and style observers, which are tied to the view owner. It also registers
 * scrollToSpeakingListener with TtsPlayer, and onDestroyView removes it again. The file's
 * ReadingPosition is shared state: play, seekToOffset and getOutline read or move it, and
 * SpeakingPageInfo shows it. The menu wires the MenuActionListener actions.
 */
package eltatro.T2S.file.simple;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import eltatro.T2S.R;
import eltatro.T2S.file.simple.internal.LinearLayoutManagerDoNotScrollOnChildFocused;
import eltatro.android.ads.consent.ui.R$id;

import java.util.Collections;
import java.util.List;

import lib.AppSettings;
import lib.AppTheme;
import lib.Dimens;
import lib.EditableFile;
import lib.FastScrollListener;
import lib.FileViewFragment;
import lib.FragmentBase;
import lib.GlowColorUpdater;
import lib.InitialScrollRunnable;
import lib.LifecycleCallbacks;
import lib.LifecycleHandle;
import lib.LifecycleProvider;
import lib.Lifecycles;
import lib.Lists;
import lib.MainThread;
import lib.MutableValue;
import lib.OpenedFile;
import lib.OptionsMenus;
import lib.OutlineNode;
import lib.OutlineProvider;
import lib.PlaybackControls;
import lib.ReadableValue;
import lib.ReadingPosition;
import lib.ReadingSettingsUpdater;
import lib.ScopedObserver;
import lib.SimpleFile;
import lib.SimpleFileHost;
import lib.SimpleTextAdapter;
import lib.SpeechSource;
import lib.TextAdapter;
import lib.TextRange;
import lib.TextScrollListener;
import lib.TextSearch;
import lib.TextStyleUpdater;
import lib.ThemeColor;
import lib.ThumbColorUpdater;
import lib.TtsListener;
import lib.TtsPlayer;
import lib.ViewHelpers;

public final class SimpleTextViewFragment extends FileViewFragment<OpenedFile>
        implements SimpleFileHost, PlaybackControls, OutlineProvider, TextSearch.Host {
    /**
     * Assigned once in onCreate, which throws if no file can be found, so it is non-null
     * afterwards.
     */
    public SimpleFile simpleFile;

    /**
     * Built in onCreate from simpleFile; view setup, outline, playback and the info chip all read
     * it, so they must run after onCreate.
     */
    public SimpleTextAdapter textAdapter;

    /**
     * Passes TTS speaking ranges to the adapter's highlight. While the fragment is not resumed it
     * only keeps the latest range and applies it in onResume.
     */
    private final class ScrollToSpeakingListener implements TtsListener, LifecycleCallbacks {
        /**
         * -1 in either offset means no range is waiting to be applied.
         */
        public int startOffset = -1;
        public int endOffset = -1;

        ScrollToSpeakingListener() {
            // Registers with the fragment's lifecycle so onResume is delivered to this listener.
            lifecycleRegistry.addObserver(this);
        }

        @Override
        public void onSpeakingRange(CharSequence text, int startOffset, int endOffset,
                final SpeechSource<?> reader, Object sourceUrl) {
            // Ranges are ignored when this fragment is not the speaking source.
            if (!isSpeakingSource()) return;
            if (!R$id.isAtLeastResumed(lifecycleRegistry)) {
                // Remember the range until the fragment is resumed again.
                this.startOffset = startOffset;
                this.endOffset = endOffset;
            } else {
                TextAdapter.highlightRange(textAdapter, startOffset, endOffset, false, 4, null);
                speakingPageInfo.update();
            }
        }

        @Override
        public void onResume(final LifecycleProvider visibleOwner) {
            if (startOffset >= 0 && endOffset >= 0) {
                TextAdapter.highlightRange(textAdapter, startOffset, endOffset, false, 4, null);
                speakingPageInfo.update();
                // Cleared so the same range is not applied again on a later resume.
                startOffset = endOffset = -1;
            }
        }
    }

    public final ScrollToSpeakingListener scrollToSpeakingListener = new ScrollToSpeakingListener();
    public final SpeakingPageInfo speakingPageInfo = new SpeakingPageInfo(this);

    @Override
    public final int getLayoutId() { return R.layout.file_simple_fragment; }

    @Override
    public final void onContentViewCreated(View v, LifecycleProvider visibleOwner, Bundle savedInstanceState) {
        SimpleTextAdapter adapter = textAdapter;
        {
            // 8dp converted to pixels and clamped so the padding is never negative.
            int padding = Dimens.dp(this, 8);
            adapter.horizontalPadding = padding < 0 ? 0 : padding;
        }
        adapter = textAdapter;
        {
            int margin = getResources().getDimensionPixelSize(R.dimen.text_margin_bottom);
            // A negative resource value is clamped to 0.
            if (margin < 0) margin = 0;
            adapter.bottomPadding = margin;
        }

        {
            // The theme's foreground color is resolved once here and passed to TextStyleUpdater
            // along with the text style setting.
            int color = R$id.resolveColor(requireContext(), android.R.attr.colorForeground, null, 0, 6);
            ReadableValue textStyle = AppSettings.INSTANCE.textStyle;
            // Each observer is added only while visibleOwner is alive and hangs on visibleOwner's
            // lifecycle, so it stops with the view rather than the fragment.
            if (!Lifecycles.isDestroyed(visibleOwner)) {
                ScopedObserver observer = new TextStyleUpdater(textStyle, visibleOwner, visibleOwner,
                        textStyle, true, this, color);
                visibleOwner.getLifecycleHandle().addObserver(observer.lifecycleObserver);
            }
            ThemeColor accentColor = getAppTheme().getAccentColor();
            if (!Lifecycles.isDestroyed(visibleOwner)) {
                // Follows the accent color so the highlight span is rebuilt when the theme
                // changes.
                ScopedObserver observer = new TextColorUpdater(accentColor, visibleOwner, visibleOwner,
                        accentColor, true, this);
                visibleOwner.getLifecycleHandle().addObserver(observer.lifecycleObserver);
            }
        }

        FastScrollRecyclerView rv = v.findViewById(R.id.long_text_recycler);
        AppTheme theme = getAppTheme();
        rv.setLayoutManager(new LinearLayoutManagerDoNotScrollOnChildFocused(requireContext()));
        // No item animator, so rebinding paragraphs (for example on a highlight change) is not
        // animated.
        rv.setItemAnimator(null);
        ViewHelpers.bindAdapter(rv, visibleOwner, textAdapter);
        rv.q(new TextScrollListener(this));
        rv.setOnFastScrollStateChangeListener(new FastScrollListener(this));
        rv.setEdgeEffectFactory(new ViewHelpers.ThemedEdgeEffectFactory(theme));
        ThemeColor thumbColor = theme.getThumbColor();
        if (!Lifecycles.isDestroyed(visibleOwner)) {
            ScopedObserver observer = new ThumbColorUpdater(thumbColor, visibleOwner, visibleOwner,
                    thumbColor, true, rv);
            visibleOwner.getLifecycleHandle().addObserver(observer.lifecycleObserver);
        }
        ThemeColor glowColor = theme.getAccentColor();
        if (!Lifecycles.isDestroyed(visibleOwner)) {
            ScopedObserver observer = new GlowColorUpdater(glowColor, visibleOwner, visibleOwner,
                    glowColor, true, rv);
            visibleOwner.getLifecycleHandle().addObserver(observer.lifecycleObserver);
        }
        // The initial scroll runs only on a fresh creation; after a state restore it is skipped.
        if (savedInstanceState == null) {
            rv.post(new InitialScrollRunnable(this, visibleOwner));
        }

        // Added on every view creation and removed in onDestroyView, so registrations stay paired.
        TtsPlayer.INSTANCE.addListener(scrollToSpeakingListener);
    }

    /**
     * A segment runs from its start offset to the next segment's start, and is at least 1 char
     * long. The last segment ends at the text length. Segments with a null start are
     * skipped. Returns null when no segment contains the offset.
     */
    public final OutlineNode<Integer> findSegmentContaining(int offset, List<OutlineNode<Integer>> segments) {
        for (int index = 0, count = segments.size(); index < count; ++index) {
            OutlineNode<Integer> segment = segments.get(index);
            Integer startOffset = segment.value;
            if (startOffset == null) continue;
            int endOffset;
            {
                int start = startOffset.intValue();
                // Example with starts [0, 10, null, 30] and text length 50: [0,10) and [10,11)
                // because the next start is null; the null entry is skipped; the last gives
                // [30,50).
                if (index + 1 <= Lists.lastIndex(segments)) {
                    Integer nextStart = segments.get(index + 1).value;
                    if (nextStart == null) {
                        endOffset = start + 1; // Segment should contain at least 1 char.
                    } else {
                        endOffset = nextStart.intValue();
                        // A next start that equals or precedes this start still yields a 1-char
                        // segment, e.g. starts 20 then 15 give [20,21).
                        if (endOffset < start + 1) {
                            endOffset = start + 1; // Segment should contain at least 1 char.
                        }
                    }
                } else {
                    SimpleTextAdapter adapter = textAdapter;
                    endOffset = adapter.text.length();
                }
            }

            // The range is half-open; the first matching segment in list order wins if ranges
            // overlap.
            if (startOffset <= offset && endOffset > offset) return segment;
        }
        return null;
    }

    @Override
    public final OutlineProvider.Outline<Integer> getOutline() {
        List<OutlineNode<Integer>> tree = getSimpleFile().getOutlineTree();

        int position;
        // The end of the visible range takes priority; the saved reading offset is used only when
        // nothing is visible.
        TextRange paragraph = textAdapter.getVisibleRange();
        if (paragraph != null) {
            position = paragraph.end;
        } else {
            position = getSimpleFile().getPosition().offset;
        }
        // Clamps to the last char, e.g. 120 with length 100 becomes 99; empty text fails the
        // assertion.
        if (position >= textAdapter.text.length()) {
            position = textAdapter.text.length() - 1;
            if (position < 0) throw new AssertionError();
        }
        // Segments are matched against the last char of the range that locate returns, not against
        // the raw position.
        int absoluteOffset = TextAdapter.locate(textAdapter, position, 0, 2, null).end - 1;
        OutlineNode<Integer> segment = findSegmentContaining(absoluteOffset, tree);
        OutlineNode<Integer> startSegment = segment;
        // Descend to the deepest segment containing the offset.
        while (segment != null) {
            segment = findSegmentContaining(absoluteOffset, segment.children);
            if (segment != null) startSegment = segment;
        }
        return new OutlineProvider.Outline<>(tree, startSegment);
    }

    public final void seekToOffset(int index) {
        ReadingPosition position = getSimpleFile().getPosition();
        // The offset is moved before any restart so playback resumes from the new place.
        position.setOffset(index);
        // When the player is not active, only the position moves and no speech starts.
        if (isPlayerActive()) {
            TtsPlayer.INSTANCE.stop();
            String url = position.getSource();
            TtsPlayer.INSTANCE.play(position, url);
        }
        // Reveals just the single char at the target offset.
        textAdapter.revealRange(index, index + 1);
        // The chip update is posted to the main handler 200 ms later instead of running
        // immediately.
        MainThread.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                speakingPageInfo.update();
            }
        }, 200);
    }

    @Override
    public final void onOutlineItemSelected(Object id) {
        // Id 0 means the start of the text; id n >= 1 maps to segment start n-1, e.g. id 3 seeks
        // to getSegmentStarts().get(2).
        int i = ((Number) id).intValue();
        if (i == 0) {
            i = 0;
        } else {
            List<Integer> segments = getSimpleFile().getSegmentStarts();
            i = segments.get(i - 1);
        }
        seekToOffset(i);
    }

    @Override
    public final void onMatchSelected(int page, int start, int end) {
        // Only one searchable text exists, so only the match start is used.
        seekToOffset(start);
    }

    @Override
    public List<String> getSearchableTexts() {
        // A single-element list, so search always covers the whole file text.
        return Collections.singletonList(getSimpleFile().getText());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenedFile file = getFile();
        SimpleFile found;
        // Lookup order: the opened file itself, then a host file, then the nearest ancestor
        // fragment that implements SimpleFileHost.
        if (file instanceof SimpleFile) {
            found = (SimpleFile) file;
        } else if (file instanceof SimpleFileHost) {
            found = ((SimpleFileHost) file).getSimpleFile();
        } else {
            // Fall back to the nearest ancestor fragment that hosts a simple file.
            FragmentBase parent = parentFragment;
            while (parent != null && !(parent instanceof SimpleFileHost)) {
                parent = parent.parentFragment;
            }
            SimpleFileHost host = (SimpleFileHost) parent;
            found = host != null ? host.getSimpleFile() : null;
        }
        // Without a file the fragment cannot build its adapter, so creation fails here.
        if (found == null) throw new Error();
        simpleFile = found;
        textAdapter = new SimpleTextAdapter(simpleFile);
        MutableValue readingSettings = AppSettings.INSTANCE.readingSettings;
        if (!Lifecycles.isDestroyed(this)) {
            // Unlike the view observers, this one is tied to the fragment's own lifecycle and so
            // also runs while no view exists.
            ScopedObserver observer = new ReadingSettingsUpdater(readingSettings, this, this,
                    readingSettings, true, this);
            getLifecycleHandle().addObserver(observer.lifecycleObserver);
        }
        // Registers the position chip, whose text and click logic come from SpeakingPageInfo.
        ViewHelpers.addInfoItem(this, speakingPageInfo);
    }

    @Override
    public final void play() {
        TextRange paragraph = textAdapter.getVisibleRange();
        ReadingPosition position = getSimpleFile().getPosition();
        if (paragraph != null) {
            int offset = position.offset;
            int start = paragraph.start;
            int end = paragraph.end;
            // The saved offset is kept if it lies inside the visible range (both ends inclusive);
            // otherwise speech starts at the range start, e.g. visible 100..180 with offset 40
            // starts at 100.
            if (offset < start || offset > end) position.setOffset(start);
        }
        String url = position.getSource();
        TtsPlayer.INSTANCE.play(position, url);
    }

    @Override
    public final void previous() {
        // Skipping is ignored unless the player is active.
        if (isPlayerActive()) TtsPlayer.INSTANCE.previous();
    }

    @Override
    public final void next() {
        if (isPlayerActive()) TtsPlayer.INSTANCE.next();
    }

    @Override
    public SimpleFile getSimpleFile() {
        return simpleFile;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        TtsPlayer.INSTANCE.removeListener(scrollToSpeakingListener);
    }

    @Override
    public final OptionsMenus.Provider createMenuProvider() {
        return new OptionsMenus.Provider() {
            @Override
            public final void onCreateMenu(final Menu menu, final MenuInflater inflater,
                    final LifecycleProvider visibleOwner) {
                {
                    inflater.inflate(R.menu.com_text_style, menu);
                    LifecycleHandle lifecycle = visibleOwner.getLifecycleHandle();
                    // Every listener receives visibleOwner's lifecycle, so its action runs only
                    // while that owner is resumed.
                    MenuItem action = menu.findItem(R.id.action_text_style);
                    action.setOnMenuItemClickListener(
                            new MenuActionListener(0, lifecycle, SimpleTextViewFragment.this));
                }

                {
                    inflater.inflate(R.menu.text_search, menu);
                    LifecycleHandle lifecycle = visibleOwner.getLifecycleHandle();
                    MenuItem action = menu.findItem(R.id.action_find);
                    action.setOnMenuItemClickListener(
                            new MenuActionListener(1, lifecycle, SimpleTextViewFragment.this));
                }

                OpenedFile file = SimpleTextViewFragment.this.getFile();
                // Editing is offered only for an EditableFile whose content is under 1,000,000
                // chars.
                if (file instanceof EditableFile && ((EditableFile) file).getContent().length() < 1000_000) {
                    inflater.inflate(R.menu.file_simple_edit, menu);
                    LifecycleHandle lifecycle = visibleOwner.getLifecycleHandle();
                    MenuItem action = menu.findItem(R.id.action_edit_mode);
                    action.setOnMenuItemClickListener(
                            new MenuActionListener(2, lifecycle, SimpleTextViewFragment.this));
                }
            }
        };
    }
}
