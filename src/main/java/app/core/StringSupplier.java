/*
 * Supplies a fresh mutable snapshot state holding the stored string on each call; structural
 * equality decides whether later writes count as changes.
 */
package app.core;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StringSupplier extends Lambda implements Function0 {
    public final String value;

    public StringSupplier(String str) {
        super(0);
        this.value = str;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(this.value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
