/*
 * Playable source that holds one fixed text and that every Player accepts. current() wraps the
 * text in a new SearchRequest, with zeros, true and a UnitValue payload in its other fields.
 * next() and previous() return observables of null, so the source has no neighbours to move to.
 * release, dispatchMatch, onSpanChanged and reset do nothing.
 */
package eltatro.T2S.tts.settings.textprocess;

import app.core.MediaFormat2;
import app.core.Player;
import app.core.UnitValue;
import app.core.ValueObservable;

/**
 * 规则测试用的播放源：只包含一条文本，任何 Player 都接受。
 */
public final class SingleTextSource implements MediaFormat2<UnitValue> {

    public final String text;

    public SingleTextSource(String text) {
        this.text = text;
    }

    @Override
    public boolean accepts(Player player) {
        return true;
    }

    @Override
    public void release() {}

    @Override
    public void dispatchMatch(SearchRequest<UnitValue> request) {}

    @Override
    public Source<UnitValue> current() {
        var searchRequest = new SearchRequest<UnitValue>(0,text,true,0,0,UnitValue.INSTANCE);
        return new ValueObservable<UnitValue>(searchRequest);
    }

    @Override
    public void onSpanChanged(CharSequence sequence, int start, int end, Object value) {
    }

    @Override
    public Source<UnitValue> next(){
        return new ValueObservable<UnitValue>(null);
    }

    @Override
    public Source<UnitValue> previous(){
        return new ValueObservable<UnitValue>(null);
    }

    @Override
    public void reset() {}


}
