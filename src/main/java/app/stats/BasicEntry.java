package app.stats;

/**
 * an entry for a tracking an event with basic information
 */
public final class BasicEntry extends ParamEntry {

    /**
     * Counts one occurrence of the given value under the fixed basic category.
     */
    public BasicEntry(String value) {
        super("mistat_basic", value, 1);
    }

    @Override
    public String getType() {
        return "event";
    }

}
