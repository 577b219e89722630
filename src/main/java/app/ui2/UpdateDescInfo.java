package app.ui2;

/**
 * One line of an update's description, read from the update message's JSON array: its place
 * (index) and its text (content).
 */
public class UpdateDescInfo {
    private int index;
    private int order;
    private String title;
    private String content;

    public int getIndex() {
        return index;
    }

    /** The place and heading that the update screen's description rows show. */
    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "UpdateDescInfo{index=" + index + ", content='" + content + "'}";
    }
}
