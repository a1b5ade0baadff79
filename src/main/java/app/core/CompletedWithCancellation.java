/*
 * Pairs a result with the handler to run if it is cancelled, and compares both by value. equals
 * and hashCode take both fields into account, and toString prints both.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedWithCancellation {
	public final Object result;
	public final Function1<Throwable, UnitValue> onCancellation;

	public CompletedWithCancellation(Object result,
	                          Function1<? super Throwable, UnitValue> onCancellation) {
		super();
		this.result = result;
		this.onCancellation = (Function1<Throwable, UnitValue>) onCancellation;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CompletedWithCancellation)) {
			return false;
		}
		CompletedWithCancellation other = (CompletedWithCancellation) o;
		// Intrinsics.areEqual is null-safe, so two null results count as equal.
		if (!Intrinsics.areEqual(this.result, other.result)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.onCancellation, other.onCancellation)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// A null result hashes to 0. The handler's hash is then added after a multiply by 31: for
		// a null result the hash is just the handler's hash.
		int result = this.result == null ? 0 : this.result.hashCode();
		result = 31 * result + this.onCancellation.hashCode();
		return result;
	}

	@Override
	public final String toString() {
		return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" +
				this.onCancellation + ')';
	}
}
