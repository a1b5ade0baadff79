package app.core;

/**
 * Whether the device is known to be in the EEA.
 */
public enum ConsentRegion {
  /**
   * The lookup is still running, so neither EEA value is known yet.
   */
  QUERYING,
  QUERY_FAIL,
  IN_EEA,
  OUT_EEA
}
