/*
 * Action that finds the nearest ControllerHost at or above the play button, picks the first
 * PlaylistController among that host's children and calls its next method. When no ancestor is a
 * host, it searches the nodes of the button's required host instead. Nothing happens if no
 * controller is found.
 */
package app.core;

import android.view.View;

import eltatro.T2S.browser.ui.widget.PlayControlButton;

public final class PlayControlClickHandler extends BaseAction {
    public final View view;

    public final PlayControlButton playButton;

    public PlayControlClickHandler(Activity2 activity, View view, PlayControlButton playControlButton) {
        super(activity);
        this.view = view;
        this.playButton = playControlButton;
    }

    @Override
    public void perform() {
        UiNode node = this.playButton;
        ControllerHost host;
        if (node instanceof ControllerHost) {
            // The button itself counts as the host when it implements ControllerHost.
            host = (ControllerHost) node;
        } else {
            // walk up the parents until one of them is a host
            UiNode ancestor = node.parent;
            while (ancestor != null && !(ancestor instanceof ControllerHost)) {
                ancestor = ancestor.parent;
            }
            host = (ControllerHost) ancestor;
        }
        PlaylistController controller = (PlaylistController) ItemFinder.findFirst(host != null ? ((UiNode) host).getChildren() : node.requireHost().getNodes(), PlaylistController.class::isInstance);
        if (controller != null) {
            controller.next();
        }
    }
}
