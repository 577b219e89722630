package app.ui2;

/**
 * The grid list screen as its presenter holds it (GridListActivityNew); the observers cast it back
 * to the screen to deliver their results.
 */
public interface GridView {
}
