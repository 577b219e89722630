package app.ui2;

/**
 * The label grid screen as its list state holds it (LabelGridListActivity); the observers cast it back to the screen to deliver their results.
 */
public interface LabelGridView {
}
