/*
 * Wraps a FrameOwner as a ContentFrameLayout.a implementation, storing it without adding any
 * methods.
 */
package app.core;

import androidx.appcompat.widget.ContentFrameLayout;

public final class FrameOwnerHolder implements ContentFrameLayout.a {

	public final FrameOwner owner;

	public FrameOwnerHolder(FrameOwner owner) {
		this.owner = owner;
	}
}
