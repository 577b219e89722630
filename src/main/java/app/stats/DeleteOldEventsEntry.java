package app.stats;

/**
 * an entry requesting a clean up of old events for the given tag.
 */
public final class DeleteOldEventsEntry extends ParamEntry {

    /**
     * The cutoff is carried in the numeric value field and the fixed key marks the request.
     */
    public DeleteOldEventsEntry(String tag, long olderThan) {
        super(tag, "delete_old_events", olderThan);
    }

    @Override
    public String getType() {
        return "count";
    }

}
