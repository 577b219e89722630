package app.ui2;

/**
 * The points page as its sign-in state holds it (PointFragment); the observers cast it back to the page to show their results.
 */
public interface SignInView {
}
