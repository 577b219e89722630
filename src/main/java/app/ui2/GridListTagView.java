package app.ui2;

/**
 * The tag grid screen as its list state holds it (GridListTagActivityNew); the observers cast it
 * back to the screen to deliver their results.
 */
public interface GridListTagView {
}
