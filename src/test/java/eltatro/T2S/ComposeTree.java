/*
 * Test helper that drives Compose screens without a Compose test rule. nodes walks the Android
 * view tree, lays out every Compose root it finds and flattens each root's unmerged semantics tree
 * in depth-first order. texts, click and type scan that list; click and type fire the semantics
 * action of the first node that matches and then run the main looper, so state changes have
 * settled before the caller reads the screen again.
 */
package eltatro.T2S;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Reads the texts of the Compose screens in a view tree and clicks them, through the semantics
 * tree that accessibility services see.
 */
public final class ComposeTree {
    /** The texts shown, fields' contents included. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(root)) {
            // getOrElseNullable with a null default turns a missing property into null instead of
            // an exception.
            List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (text != null) {
                for (AnnotatedString t : text) {
                    out.add(t.getText());
                }
            }
            // A field's contents live in EditableText, not in Text, so both are read.
            AnnotatedString field = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
            if (field != null) {
                out.add(field.getText());
            }
        }
        return out;
    }

    /**
     * Clicks the clickable node that holds the text, or whose child holds it (null: the first
     * clickable node).
     */
    public static void click(View root, String text) {
        // The list is in pre-order, so a clickable container is found before the text node inside
        // it.
        for (SemanticsNode node : nodes(root)) {
            AccessibilityAction<Function0<Boolean>> click = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
            // With a null text, the first node with an onClick action in the list is clicked.
            if (click != null && (text == null || holds(node, text))) {
                click.getAction().invoke();
                // Advances the main looper by 50 ms, so work posted with a short delay after the
                // click runs too.
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                return;
            }
        }
        throw new AssertionError("no clickable " + text);
    }

    /** Types into the field with the label. */
    public static void type(View root, String label, String value) {
        for (SemanticsNode node : nodes(root)) {
            AccessibilityAction<Function1<AnnotatedString, Boolean>> set = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
            if (set != null && holds(node, label)) {
                // Builds plain text with empty span and paragraph style lists.
                set.getAction().invoke(new AnnotatedString(value, List.of(), List.of()));
                // Runs only the work due now, unlike click, which also advances the clock.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no field " + label);
    }

    /**
     * Exact match against the node's own Text entries, then recursively against all descendants.
     * In the unmerged tree a label usually sits on a child node, not on the clickable or editable
     * node itself.
     */
    public static boolean holds(SemanticsNode node, String text) {
        List<AnnotatedString> own = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (own != null) {
            for (AnnotatedString t : own) {
                if (t.getText().equals(text)) {
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (holds(child, text)) {
                return true;
            }
        }
        return false;
    }

    public static List<SemanticsNode> nodes(View root) {
        List<SemanticsNode> out = new ArrayList<>();
        collectRoots(root, out);
        return out;
    }

    private static void collectRoots(View view, List<SemanticsNode> out) {
        // Measures and lays out first, so the semantics reflect changes made since the last frame.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            // The unmerged tree reports every node on its own, so text and actions may sit on
            // different nodes.
            walk(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        // Descends into every ViewGroup, a Compose root included, so Compose content nested in
        // other views is found as well.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRoots(group.getChildAt(i), out);
            }
        }
    }

    private static void walk(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            walk(child, out);
        }
    }
}
