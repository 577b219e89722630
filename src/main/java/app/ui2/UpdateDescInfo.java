package app.ui2;

/**
 * One line of an update's description, read from the update message's JSON array: its place
 * (index) and its text (content).
 */
public class UpdateDescInfo {
    private int index;
    private String content;

    public int getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "UpdateDescInfo{index=" + index + ", content='" + content + "'}";
    }
}
