/*
 * Helpers over a tree of FocusModifierNode: gathering nodes below focused children, walking down
 * to the active node or up to an ancestor, reading layout bounds and checking focusability. It
 * also chooses an effective ad unit id from JSON rules matched by regex, maps a few integer codes,
 * and throws on a failed condition. It also supplies small implementations for the interfaces it
 * declares. Constants and both shared instances are built once in the static block.
 */
package app.core;

import eltatro.T2S.R;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.Iterator;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.checkerframework.dataflow.qual.Pure;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AdUtils implements ObjectSink, MapFactory, TextSplitter, InstanceFactory, Callback10
{
    public static final FillValue RESUME_TOKEN_KEY;
    public static final int[] HIDE_ON_SCROLL_ATTRS;
    public static final int[] SAMPLE_RATES;
    public static final int[] CHANNEL_COUNTS;
    public static ThemeManager sAdHandle;
    public static final AdUtils FIRST_INSTANCE;
    public static final FlagHolder LOCK;
    public static final AdUtils SECOND_INSTANCE;

    public AdUtils() {
    }

    public AdUtils(final int i) {
    }

    /**
     * With no focused child, the child list itself is returned, not a copy. Otherwise unfocused
     * children are kept, and each focused child is resolved through its transaction state. CANCEL
     * drops everything and returns an empty list. DEFAULT replaces the child with its own
     * recursive result. Any other result contributes its non-null focus nodes. Example: children
     * [A unfocused, B focused resolving to DEFAULT, B holding unfocused C and D] give [A, C, D].
     */
    public static final NodeList2 collectLeafNodes(final FocusModifierNode p0) {
        final NodeList2 children = p0.children;
        final Object[] elements = children.elements;
        int i = 0;
        final int size = children.size;
        int j = 0;
        boolean b;
        while (true) {
            b = false;
            if (j >= size) {
                break;
            }
            if (((FocusModifierNode)elements[j]).focusState.isFocused()) {
                b = true;
                break;
            }
            ++j;
        }
        if (!b) {
            return p0.children;
        }
        final NodeList2 nodeList2 = new NodeList2(new FocusModifierNode[16]);
        final NodeList2 children2 = p0.children;
        final Object[] elements2 = children2.elements;
        for (int size2 = children2.size, k = i; k < size2; ++k) {
            final FocusModifierNode firstFocusNode = (FocusModifierNode)elements2[k];
            if (!firstFocusNode.focusState.isFocused()) {
                nodeList2.add(firstFocusNode);
            }
            else {
                final Callback6 p2 = firstFocusNode.focusTransactions.transactionState.resolve(new IntSelector(7));
                if (ErrorUtils.equalsNullSafe(p2, Callback6.CANCEL)) {
                    return new NodeList2(new FocusModifierNode[16]);
                }
                if (ErrorUtils.equalsNullSafe(p2, Callback6.DEFAULT)) {
                    nodeList2.addAll(nodeList2.size, (NodeList2)collectLeafNodes(firstFocusNode));
                }
                else {
                    final NodeList2 children3 = p2.children;
                    final Object[] elements3 = children3.elements;
                    for (int size3 = children3.size, l = i; l < size3; ++l) {
                        final FocusModifierNode focusNode = ((FocusLink)elements3[l]).getFocusNode();
                        if (focusNode != null) {
                            nodeList2.add(focusNode);
                        }
                    }
                }
            }
        }
        return nodeList2;
    }

    /**
     * Ordinals 0 and 2 stop here. Ordinals 1 and 4 follow focusedChild down, giving null when it
     * is missing. Ordinals 3 and 5 give null. Any other ordinal throws IllegalStateCheck.
     */
    public static final FocusModifierNode findActiveNode(final FocusModifierNode focusModifierNode) {
        final int ordinal = focusModifierNode.focusState.ordinal();
        if (ordinal == 0 || ordinal == 2) {
            return focusModifierNode;
        }
        if (ordinal == 1 || ordinal == 4) {
            final FocusModifierNode focusedChild = focusModifierNode.focusedChild;
            if (focusedChild != null) {
                return findActiveNode(focusedChild);
            }
            return null;
        }
        if (ordinal == 3 || ordinal == 5) {
            return null;
        }
        throw new IllegalStateCheck();
    }
    
    /**
     * Climbs until it reaches a node with ordinal 1 and returns that node. Ordinals 0, 2, 3, 4 and
     * 5 move to the parent, and any other ordinal throws. The parent check comes first, so the top
     * node gives null even when its own ordinal is 1.
     */
    public static final FocusModifierNode findRoot(final FocusModifierNode focusModifierNode) {
        FocusModifierNode parentNode = focusModifierNode.parentNode;
        if (parentNode != null) {
            final int ordinal = focusModifierNode.focusState.ordinal();
            if (ordinal == 0) {
                return findRoot(parentNode);
            }
            if (ordinal == 1) {
                return focusModifierNode;
            }
            if (ordinal == 2) {
                return findRoot(parentNode);
            }
            if (ordinal == 3) {
                return findRoot(parentNode);
            }
            if (ordinal != 4) {
                if (ordinal == 5) {
                    return findRoot(parentNode);
                }
                throw new IllegalStateCheck();
            }
            else {
                parentNode = findRoot(parentNode);
            }
        }
        else {
            parentNode = null;
        }
        return parentNode;
    }
    
    /**
     * A missing owner or null bounds both fall back to FloatRect2.EMPTY.
     */
    public static final FloatRect2 getConfig(final FocusModifierNode focusModifierNode) {
        final FocusOwner owner = focusModifierNode.owner;
        if (owner != null) {
            final FloatRect2 w = RuntimeHelpers.requireLayout(owner).boundsOf(owner, false);
            if (w != null) {
                return w;
            }
        }
        return FloatRect2.EMPTY;
    }
    
    /**
     * True only when the owner and its focus properties exist, canFocus is set and isEnabled()
     * holds; any missing link gives false.
     */
    public static final boolean isCompleted(final FocusModifierNode focusModifierNode) {
        final FocusOwner owner = focusModifierNode.owner;
        boolean b = false;
        Label_0028: {
            if (owner != null) {
                final FocusProperties focusProperties = owner.focusProperties;
                if (focusProperties != null && focusProperties.canFocus) {
                    b = true;
                    break Label_0028;
                }
            }
            b = false;
        }
        if (b) {
            final FocusOwner owner2 = focusModifierNode.owner;
            boolean b2 = false;
            Label_0070: {
                if (owner2 != null) {
                    final FocusProperties focusProperties2 = owner2.focusProperties;
                    if (focusProperties2 != null && focusProperties2.isEnabled()) {
                        b2 = true;
                        break Label_0070;
                    }
                }
                b2 = false;
            }
            if (b2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 maps to 1, 1 to 2, 1000 to 1001, and every other code to 0.
     */
    public static int mapCode(final int n) {
        if (n == 0) {
            return 1;
        }
        if (n != 1) {
            if (n == 1000) {
                return 1001;
            }
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * Returns the effective_ad_unit_id of the first rule in the s2 array whose including patterns
     * match s and whose excluding patterns don't. A null object, a missing array or no matching
     * rule gives an empty string. A rule without including patterns never matches, while one
     * without excluding patterns excludes nothing. Example: {including:["ban"],
     * excluding:["banner_x"]} with s = "banner_main" matches.
     */
    public static String getEffectiveAdUnitId(final JSONObject jsonObject, final String s, final String s2) {
        if (jsonObject == null) {
            return "";
        }
        final JSONArray optJSONArray;
        if ((optJSONArray = jsonObject.optJSONArray(s2)) != null) {
            for (int i = 0; i < optJSONArray.length(); ++i) {
                final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    final JSONArray optJSONArray2 = optJSONObject.optJSONArray("including");
                    final JSONArray optJSONArray3 = optJSONObject.optJSONArray("excluding");
                    if (hasAtLeastOneRegexMatch(optJSONArray2, s) && !hasAtLeastOneRegexMatch(optJSONArray3, s)) {
                        return optJSONObject.optString("effective_ad_unit_id", "");
                    }
                }
            }
        }
        return "";
    }

    @Pure
    public static void checkCondition(final String str, final boolean b) throws RecoverableIoException {
        // Throws a RecoverableIoException carrying str, with no cause, when b is false.
        if (b) {
            return;
        }
        throw RecoverableIoException.wrapRecoverable(str, null);
    }

    /**
     * True at the first pattern that matches a prefix of s, since lookingAt doesn't need the whole
     * string to match. REGEX_FLAG is read for each pattern and turns on case-insensitive compiling
     * (2 is Pattern.CASE_INSENSITIVE). A pattern that fails to compile is logged and skipped. A
     * null array or a null s gives false.
     */
    public static boolean hasAtLeastOneRegexMatch(final JSONArray jsonArray, final String s) {
        if (jsonArray != null) {
            if (s != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final String optString = jsonArray.optString(i);
                    try {
                        final FlagKey flagKey = FlagKeys.REGEX_FLAG;
                        Pattern compile;
                        if (((boolean)SharedServices.DEFAULT.tertiaryStore.get(flagKey))) {
                            compile = Pattern.compile(optString, 2);
                        }
                        else {
                            compile = Pattern.compile(optString);
                        }
                        if (compile.matcher(s).lookingAt()) {
                            return true;
                        }
                    }
                    catch (final PatternSyntaxException ex) {
                        AppContainer.instance.logger.error("RtbAdapterMap.hasAtleastOneRegexMatch", (Throwable)ex);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final Object getInstance(final String s, final Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Signature.getInstance(s);
        }
        return Signature.getInstance(s, provider);
    }

    @Override
    public final void accept(final Object obj) {
        ((EventRecord.Entry)obj).getClass();
    }

    @Override
    public final Iterator iterator(final SettingLookup settingLookup, final CharSequence charSequence) {
        // Each call creates a fresh TokenIterator over the given text and lookup.
        return new TokenIterator(settingLookup, charSequence);
    }

    @Override
    public final Object get() {
        final FlagSet flagSet = FlagSets.DEFAULT;
        // The flags value is read from ConfigStore anew at each call.
        return ConfigStore.INSTANCE.getFlags().getValue();
    }
    
    static {
        RESUME_TOKEN_KEY = new FillValue("RESUME_TOKEN");
        HIDE_ON_SCROLL_ATTRS = new int[] { R.attr.hideOnScroll };
        SAMPLE_RATES = new int[] { 48000, 44100, 32000 };
        CHANNEL_COUNTS = new int[] { 2, 1, 2, 3, 3, 4, 4, 5 };
        FIRST_INSTANCE = new AdUtils();
        LOCK = new FlagHolder(0);
        SECOND_INSTANCE = new AdUtils();
    }
}
