package user;

/** Where the user's start came from: the partner's source id and type of the start intent (BootActivity). */
public final class UserStore {

    private static final UserStore INSTANCE = new UserStore();

    private String sourceId;
    private String sourceType;

    public static UserStore getInstance() {
        return INSTANCE;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
