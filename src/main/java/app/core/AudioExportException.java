/*
 * Unchecked exceptions for audio export. An abstract base offers four constructors, and nested
 * subclasses cover wrapped causes, cancellation, timeouts, plain messages and service binding
 * failures. Each subclass reuses one of the base constructors.
 */
package app.core;

public abstract class AudioExportException extends RuntimeException {
	public static final class WrappedException extends AudioExportException {
		public WrappedException(Throwable cause) {
			super(cause);
		}
	}

	public final static class CancelException extends AudioExportException {}

	public final static class TimeoutException2 extends AudioExportException {}

	public static final class ExportCanceledException extends AudioExportException {
		public ExportCanceledException() {
			super("Export audio is canceled");
		}
		public ExportCanceledException(Throwable cause) { super(cause); }
	}

	public static class MessageException extends AudioExportException {
		public MessageException(String message) {
			super(message);
		}
	}

	public static final class ServiceBindException extends AudioExportException {
		public ServiceBindException(String message) { super(message); }
		public ServiceBindException(BindFailure cause) {
			super(cause);
		}
	}

	public AudioExportException() {
	}

	public AudioExportException(String message) {
		super(message);
	}

	public AudioExportException(Throwable cause) {
		// When the cause has no message, its simple class name is used instead, so an IOException
		// with a null message yields "IOException".
		super(cause.getMessage() == null ? cause.getClass().getSimpleName() : cause.getMessage(), cause);
	}

	public AudioExportException(BindFailure cause) {
		// Every BindFailure cause gets the same fixed message and is kept as the cause.
		super("Filed to bind to Lame plugin service", cause);
	}
}
