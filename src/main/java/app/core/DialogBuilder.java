/*
 * Wraps an AlertDialog.Builder made for the given context; the configuring function sets the
 * dialog up through the public builder field.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The builder handed to a dialog's configuring function.
 */
public final class DialogBuilder {
    public final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }
}
