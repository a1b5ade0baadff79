/*
 * Declares one callback taking an EnableNotificationRecommendSnackBarFragment.
 */
package app.core;

import eltatro.T2S.settings.notification.EnableNotificationRecommendSnackBarFragment;

public interface RecommendSnackBarListener {
    void onRecommendShown(EnableNotificationRecommendSnackBarFragment v);
}
