/*
 * IOException that also carries an int error code; the four constructors cover each combination of
 * optional message and optional cause, and every one of them sets the code.
 */
package app.core;

import java.io.IOException;

public class CodedIOException extends IOException {
    public final int errorCode;
    public CodedIOException(int i) {
        this.errorCode = i;
    }
    public CodedIOException(int i, String str) {
        super(str);
        this.errorCode = i;
    }
    public CodedIOException(int i, String str, Throwable th) {
        super(str, th);
        this.errorCode = i;
    }
    public CodedIOException(int i, Throwable th) {
        super(th);
        this.errorCode = i;
    }
}
