/*
 * Mutable holder whose public fields stand for one row's columns.
 */
package app.core;

/**
 * One row of the TALK_HISTORY table: a spoken line of the talk mode.
 */
public final class TalkRecord {
    public int id;
    public String message;
    public long date;
}
