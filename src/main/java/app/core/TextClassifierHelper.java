/*
 * Holds a TextView for text classification work. Api looks up the platform
 * TextClassificationManager from the view's context and returns its classifier.
 */
package app.core;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHelper {

    public TextView textView;
    public TextClassifier textClassifier;

    /**
     * Creates a TextClassifier helper
     */
    public TextClassifierHelper(TextView textView) {
        // getClass on a null argument throws NullPointerException here, so a null view is rejected
        // at construction.
        textView.getClass();
        this.textView = textView;
    }

    public static final class Api {
        public static TextClassifier getTextClassifier(TextView textView) {
            TextClassificationManager textClassificationManager =
                    textView.getContext().getSystemService(TextClassificationManager.class);

            // Without the system service, the no-op classifier is returned instead of null.
            return textClassificationManager != null ? textClassificationManager
                    .getTextClassifier() : TextClassifier.NO_OP;
        }
    }
}
