/*
 * Adds emoji processing to a TextView through a GatedHelper that wraps an EnabledHelper.
 * EnabledHelper keeps an enabled flag and uses it to add or remove its own EmojiTextFilter in the
 * view's filter array and to wrap or unwrap the view's transformation in EmojiTextTransformation.
 * GatedHelper forwards calls only when androidx.emoji2.text.d.j is non-null. Otherwise it passes
 * arrays and transformations through unchanged, but it still stores the enabled flag so later
 * forwarded calls use it.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.Arrays;

public final class TextViewEmojiHelper {
    public final BaseHelper helper;

    public TextViewEmojiHelper(TextView textView) {
        if (textView == null) {
            // A null view fails at once with a message, not later on first use.
            throw new NullPointerException("textView cannot be null");
        } else {
            this.helper = new GatedHelper(textView);
        }
    }

    /**
     * Every method throws; both subclasses override all five, so the base type serves only as the
     * shared interface.
     */
    public static class BaseHelper {
        public InputFilter[] filterInputs(InputFilter[] inputs) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void applyTransformation(boolean useEmojiText) {
            throw null;
        }

        public void setEnabledState(boolean enabled) {
            throw null;
        }

        public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static final class EnabledHelper extends BaseHelper {
        public final TextView textView;
        public boolean enabled = true;
        /**
         * Created once per helper; filterInputs checks for this exact instance, so repeated
         * enabling never adds it twice.
         */
        public final EmojiTextFilter filter;

        public EnabledHelper(TextView textView) {
            this.textView = textView;
            this.filter = new EmojiTextFilter(textView);
        }

        @Override
        public final InputFilter[] filterInputs(InputFilter[] inputs) {
            if (!this.enabled) {
                // Records the index of every EmojiTextFilter, including ones from other helpers;
                // the array stays null if none is found, so the input array can be returned as is.
                SparseArray sparseArray = null;
                for (int i = 0; i < inputs.length; ++i) {
                    InputFilter inputFilter = inputs[i];
                    if (inputFilter instanceof EmojiTextFilter) {
                        if (sparseArray == null) {
                            sparseArray = new SparseArray(1);
                        }
                        sparseArray.put(i, inputFilter);
                    }
                }
                if (sparseArray == null) {
                    return inputs;
                } else {
                    int k = 0;
                    // For inputs [A, E, B] where E is an EmojiTextFilter, the new array has length
                    // 2 and holds [A, B] in their original order.
                    InputFilter[] inputFilters = new InputFilter[inputs.length - sparseArray.size()];

                    for (int j = 0; j < inputs.length; ++j) {
                        if (sparseArray.indexOfKey(j) < 0) {
                            inputFilters[k] = inputs[j];
                            ++k;
                        }
                    }

                    return inputFilters;
                }
            } else {
                for (InputFilter inputFilter : inputs) {
                    if (inputFilter == filter) {
                        return inputs;
                    }
                }

                // Appends the filter at the end: [A] becomes [A, filter], while an array already
                // holding this filter is returned unchanged.
                InputFilter[] inputFilters = (InputFilter[]) Arrays.copyOf(inputs, inputs.length + 1);
                inputFilters[inputs.length] = this.filter;
                return (InputFilter[]) inputFilters;
            }
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void applyTransformation(boolean useEmojiText) {
            // With false nothing happens; the existing transformation is left as it is, even if it
            // is already wrapped.
            if (useEmojiText) {
            TransformationMethod tmpTransMethod = wrapTransformation(this.textView.getTransformationMethod());
            this.textView.setTransformationMethod(tmpTransMethod);
            }

        }

        @Override
        public final void setEnabledState(boolean enabled) {
            // The flag is set first because wrapTransformation and filterInputs both read it to
            // choose between adding and removing emoji handling.
            this.enabled = enabled;
            TransformationMethod tmpTransMethod = wrapTransformation(this.textView.getTransformationMethod());
            this.textView.setTransformationMethod(tmpTransMethod);
            InputFilter[] inputFilters = textView.getFilters();
            this.textView.setFilters(filterInputs(inputFilters));
        }

        @Override
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            TransformationMethod transformationMethod1;
            if (this.enabled) {
                // An existing EmojiTextTransformation is kept to avoid wrapping twice, and
                // password masking is left unwrapped; anything else, including null, is wrapped.
                if (transformationMethod instanceof EmojiTextTransformation || transformationMethod instanceof PasswordTransformationMethod) {
                    transformationMethod1 = transformationMethod;
                } else {
                    transformationMethod1 = new EmojiTextTransformation(transformationMethod);
                }

                return transformationMethod1;
            } else {
                transformationMethod1 = transformationMethod;
                if (transformationMethod instanceof EmojiTextTransformation) {
                    // Unwraps one layer only, restoring the transformation that was wrapped.
                    transformationMethod1 = ((EmojiTextTransformation) transformationMethod).original;
                }

                return transformationMethod1;
            }
        }
    }

    // While emoji support is not configured, calls only record state and pass values through.
    public static final class GatedHelper extends BaseHelper {
        public final EnabledHelper delegate;

        public GatedHelper(TextView textView) {
            this.delegate = new EnabledHelper(textView);
        }

        @Override
        public final InputFilter[] filterInputs(InputFilter[] inputs) {
            return androidx.emoji2.text.d.j == null ? inputs : this.delegate.filterInputs(inputs);
        }

        @Override
        public final boolean isEnabled() {
            return this.delegate.isEnabled();
        }

        @Override
        public final void applyTransformation(boolean useEmojiText) {
            if (androidx.emoji2.text.d.j == null) {
                return;
            }
            this.delegate.applyTransformation(useEmojiText);
        }

        @Override
        public final void setEnabledState(boolean enabled) {
            if (androidx.emoji2.text.d.j == null) {
                // Stores the flag without touching the view, so the view's filters and
                // transformation stay unchanged until a later forwarded call.
                this.delegate.enabled = enabled;
            } else {
                this.delegate.setEnabledState(enabled);
            }

        }

        @Override
        public final TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
            return androidx.emoji2.text.d.j == null ? transformationMethod : this.delegate.wrapTransformation(transformationMethod);
        }
    }
}
