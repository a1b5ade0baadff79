/*
 * Suspend-style contract for loading content by URI, by numeric id or by name. Each call takes a
 * Kotlin Continuation and delivers a Result, which is either a Success holding the loaded value or
 * an Error holding the cause and a recoverable flag. Lookups by name are typed to deliver a
 * TextDocument.
 */
package app.core;

import android.net.Uri;

import kotlin.coroutines.Continuation;

public interface DataSource {

    Object fetchFromUri(Uri uri, Object loadType, Continuation<? super Result<? extends LoaderBase>> cont);

    Object fetchById(long id, Object loadType, Continuation<? super Result<? extends LoaderBase>> cont);

    Object fetchByName(String name, Continuation<? super Result<TextDocument>> cont);

    abstract class Failure extends Exception {
    }

    abstract class Result<T extends LoaderBase> {
        public static final class Success<T extends LoaderBase> extends Result<T> {
            public final T value;

            public Success(T value) {
                this.value = value;
            }
        }

        public static final class Error<T extends LoaderBase> extends Result<T> {
            public final Throwable cause;
            public final boolean recoverable;

            public Error(Throwable cause, boolean recoverable) {
                this.cause = cause;
                this.recoverable = recoverable;
            }
        }
    }
}
