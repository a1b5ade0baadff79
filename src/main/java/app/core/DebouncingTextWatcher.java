/*
 * A TextWatcher that collapses a burst of edits into one diff, delivered on the main looper.
 * beforeTextChanged snapshots the text before the first edit of a burst and reposts a
 * DiffRunnable, cancelling the previous one. onTextChanged keeps the newest text. The runnable
 * that survives compares the snapshot with the newest text and passes the result, with the token
 * captured at post time, to onDiff. Afterwards it clears both buffers so the next edit starts a
 * fresh snapshot.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

public abstract class DebouncingTextWatcher implements TextWatcher {
	
	public DebouncingTextWatcher() {
		this.enabled = true;
		this.pendingText = new StringBuilder();
		this.pendingStart = -1;
		this.handler = new Handler(Looper.getMainLooper());
	}
	
	public abstract void onDiff(final CharSequence newText, final TextDiff diff, final Object token);
	
	@Override
	public final void afterTextChanged(final Editable editable) {
	}
	
	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		if (!enabled) {
			return;
		}
		
		// The snapshot is taken only when the buffer is empty. That way a burst keeps the text as
		// it stood before its first edit, not before each edit.
		if (pendingText.length() == 0) {
			pendingText.append(s);
			pendingStart = start;
		}
		
		final DiffRunnable runnable = pending;
		if (runnable != null) {
			// Setting the flag covers a runnable already dequeued. Removing the callback covers
			// one still queued. Either way only the newest runnable computes a diff.
			runnable.cancelled = true;
			handler.removeCallbacks((Runnable) runnable);
		}
		final DiffRunnable runnable2 = new DiffRunnable(token);
		pending = runnable2;
		handler.post((Runnable)runnable2);
	}
	
	@Override
	public final void onTextChanged(final CharSequence latest, final int start, final int before, final int count) {
		this.latest = latest;
	}
	
	public final class DiffRunnable implements Runnable {
		
		public final Object token;
		public boolean cancelled;
		
		public DiffRunnable(final Object token) {
			this.token = token;
		}
		
		@Override
		public final void run() {
			// A cancelled runnable returns before clearing pendingText, so the snapshot carries
			// over to the runnable that replaced it.
			if (cancelled) {
				return;
			}
			CharSequence latest = DebouncingTextWatcher.this.latest;
			if (enabled && latest != null) {
				final StringBuilder sb = pendingText;
				final int n = pendingStart;
				TextDiff diff;
				int start = -1;
				// Find the first differing index, then trim the common suffix
				while (true) {
					// The prefix scan stops at the end of either string or at the first mismatch.
					// For example, "abc" against "abXc" mismatches at 2. Suffix trimming then
					// matches the final 'c' and gives start 2, removed 0, inserted 1. Identical
					// strings give the diff (0, 0, 0).
					++start;
					if (sb.length() == start) {
						if (latest.length() == start) {
							diff = new TextDiff(0, 0, 0);
						} else {
							diff = new TextDiff(start, 0, latest.length() - sb.length());
						}
						break;
					}
					if (latest.length() == start) {
						diff = new TextDiff(start, sb.length() - latest.length(), 0);
						break;
					}
					if (sb.charAt(start) != latest.charAt(start)) {
						int sb4 = sb.length();
						int sb2 = latest.length();
						while (sb4 != start) {
							if (sb2 == start) {
								break;
							}
							if (sb.charAt(sb4 - 1) != latest.charAt(sb2 - 1)) {
								break;
							}
							--sb4;
							--sb2;
						}
						diff = new TextDiff(start, sb4 - start, sb2 - start);
						break;
					}
				}
				// A pure insertion found elsewhere moves to the recorded start if the same text sits there
				if (diff.removedCount == 0 && diff.start != n && n >= 0 && n <= diff.insertedCount + sb.length()) {
					final int inserted = diff.insertedCount;
					if (latest.length() == sb.length() + inserted) {
						int start2 = 0;
						while (true) {
							if (start2 >= inserted) {
								diff = new TextDiff(n, diff.removedCount, diff.insertedCount);
								break;
							}
							try {
								if (latest.charAt(n + start2) != latest.charAt(diff.start + start2)) {
									break;
								}
								++start2;
							} catch (Exception ex) {
								break;
							}
						}
					}
				}
				onDiff(latest, diff, token);
			}
			// Clearing runs even when the watcher is disabled, so a stale snapshot never leaks
			// into a later burst.
			DebouncingTextWatcher.this.latest = null;
			StringBuilder pendingText2 = pendingText;
			
			pendingText2.delete(0, pendingText2.length());
		}
	}
	
	public Object token;
	public DiffRunnable pending;
	public CharSequence latest;
	public boolean enabled;
	public final StringBuilder pendingText;
	public int pendingStart;
	public final Handler handler;
}
