package app.core;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Collections;

/**
 * Presents an ad view inside the owner's container.
 */
public final class AdViewPresenter implements ResultCallback5 {
    public final AdViewOwner owner;

    public AdViewPresenter(AdViewOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onData(Object data) {
        ViewHolderTransition holder = (ViewHolderTransition) data;

        // Release previous holder
        if (owner.currentHolder != null) {
            owner.currentHolder.clear();
        }

        // Set new holder
        owner.currentHolder = holder;

        // Clear container
        owner.container.removeAllViews();

        // Add the view
        AdUtil adUtil = AppContainer.INSTANCE.util;
        owner.container.addView(holder.view, new ViewGroup.LayoutParams(-1, -1));

        // Add close button
        if (holder.animate || owner.pageConfig.position < ((Integer) SharedServices.INSTANCE.flags.get(FlagKeys.VIEW_LIMIT)).intValue()) {
            boolean isLoaded = false;
            if (holder.binding.getAdView() != null) {
                AdViewState adView = holder.binding.getAdView();
                synchronized (adView.lock) {
                    isLoaded = adView.loaded;
                }
            }
            int adSize = (Integer) SharedServices.INSTANCE.flags.get(FlagKeys.AD_SIZE);

            AdLayout adLayout = new AdLayout();
            adLayout.maxHeight = 50;
            adLayout.startMargin = isLoaded ? adSize : 0;
            adLayout.endMargin = isLoaded ? 0 : adSize;
            adLayout.topMargin = adSize;

            AdBanner closeButton = new AdBanner(owner.context, adLayout, owner);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10); // ALIGN_PARENT_TOP

            boolean alignRight = false;
            if (holder.binding.getAdView() != null) {
                AdViewState adView = holder.binding.getAdView();
                synchronized (adView.lock) {
                    alignRight = adView.loaded;
                }
            }
            params.addRule(alignRight ? 11 : 9); // ALIGN_PARENT_RIGHT or ALIGN_PARENT_LEFT

            boolean shouldEnable = holder.binding.isCloseable() && !holder.selected;
            closeButton.setCloseEnabled(shouldEnable);

            owner.container.addView(closeButton, params);
        }

        // Attach ad content
        holder.binding.attachTo(owner);

        // Set minimum size
        owner.container.setMinimumHeight(
                PageLayout.computeSize(
                        owner.context,
                        Collections.singletonList(owner.currentHolder.adData.sizes.get(0))
                ).height
        );
        owner.container.setMinimumWidth(
                PageLayout.computeSize(
                        owner.context,
                        Collections.singletonList(owner.currentHolder.adData.sizes.get(0))
                ).width
        );

        // Set up tracking
        owner.listeners.addListener(new ViewTracker(holder, owner));
        holder.show();
    }

    @Override
    public final void onComplete() {
        owner.currentHolder = null;
    }
}
