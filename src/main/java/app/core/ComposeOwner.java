/*
 * Declares what a layout tree's owner provides to its nodes. This covers shared services such as
 * focus, clipboard, text input, autofill, haptics and font resolution. It also covers entry points
 * for measuring, laying out and repositioning nodes. Further methods track nodes as they attach,
 * detach or are removed, and convert positions between local and screen coordinates.
 */
package app.core;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ComposeOwner {

    public static final int DEFAULT = 0;
    
    AccessibilityBridge getAccessibilityManager();

    AutofillBridge getAutofill();

    LinkedStore getAutofillTree();

    ClipboardBridge getClipboardManager();

    ColorSource getDensity();

    FocusManager getFocusManager();

    FontResolution.Factory getFontFamilyResolver();

    FontLoading.Factory getFontLoader();

    HapticFeedback getHapticFeedBack();

    Sized getInputModeManager();

    LayoutDirection getComposeLayoutDirection();

    ModifierLocalManager getModifierLocalManager();

    PointerIconService getPointerIconService();

    DrawScope getSharedDrawScope();

    boolean getShowLayoutBounds();

    ComponentHolder2 getSnapshotObserver();

    TextInputService getTextInputService();

    CodecAdapter getTextToolbar();

    ViewConfiguration2 getViewConfiguration();

    WindowInfo getWindowInfo();

    LayerHandle createLayer(LayerConfig layerConfig, Function1 drawBlock);

    /**
     * localToScreen and screenToLocal both take and return a position as a single long value.
     */
    long localToScreen(long position);

    void measureAndLayout();

    void onNodeAttached(LayoutNode layoutNode);

    void onNodeDetached(LayoutNode layoutNode);

    void onNodeRemoved(LayoutNode layoutNode);

    void onWindowFocusChanged(boolean hasFocus);

    void registerOnLayoutCompleted(Function0<UnitValue> callback);

    void remeasureNode(LayoutNode layoutNode, long constraints);

    void requestLayoutPass(LayoutNode layoutNode, boolean forceRequest, boolean scheduleMeasureAndLayout);

    void requestRelayout(LayoutNode layoutNode, boolean forceRequest, boolean scheduleMeasureAndLayout);

    boolean requestFocus();

    void dispatchOnPositioned(LayoutNode layoutNode);

    void refreshInputHandling();

    long screenToLocal(long position);

    void setKeyboardListener(KeyboardHost.Listener listener);

    void setShowLayoutBounds(boolean show);

    void updateRootConstraints();

    /**
     * A nested interface with one no-argument method, usable as a lambda target.
     */
    public interface ActionCallback {
        void onComplete();
    }
}
