/*
 * Single-method callback that receives a ShareSpeakLoadFileActivity through onLoadFile.
 */
package app.core;

import eltatro.T2S.share2speak.ShareSpeakLoadFileActivity;

public interface ShareSpeakLoadListener {
    void onLoadFile(ShareSpeakLoadFileActivity activity);
}
