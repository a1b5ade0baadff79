/*
 * Records an incoming NPA decision and its hour in the TelemetryStore. Flags can make it ignore
 * the decision or store -1 in its place.
 */
package app.core;

public final class NpaDecisionHandler {

	public final AdHandler adHandler;
	public final TelemetryStore timeProvider;
	public final SettingsStore settings;
	
	public NpaDecisionHandler(AdHandler adHandler, TelemetryStore timeProvider, SettingsStore settings) {
		this.adHandler = adHandler;
		this.timeProvider = timeProvider;
		this.settings = settings;
	}

	public final void onNpaDecision(long decisionHour, int decision) {
		if (((Boolean) SharedServices.DEFAULT.flags.get(FlagKeys.IGNORE_NPA_DECISION))) {
			return;
		}
		// Decisions older than the stored one are dropped: with a stored hour of 10, hour 9 is
		// ignored and hour 10 is accepted.
		if (decisionHour - timeProvider.getNpaDecisionTime() < 0) {
			Logger2.log("Receiving npa decision in the past, ignoring.");
			return;
		}
		// With the apply flag off, -1 is stored instead of the decision, but the hour is still
		// recorded.
		if (!((Boolean) SharedServices.DEFAULT.flags.get(FlagKeys.APPLY_NPA_DECISION))) {
			timeProvider.setNpaDecision(-1);
		} else {
			timeProvider.setNpaDecision(decision);
		}
		timeProvider.setNpaDecisionTime(decisionHour);
		if (((Boolean) SharedServices.DEFAULT.flags.get(FlagKeys.APPLY_NPA_DECISION))) {
			synchronized(settings.lock) {
				
			}
		}
	}
}
