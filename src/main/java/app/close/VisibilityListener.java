package app.close;

/**
 * The type under which a VisibilityFragment keeps its nested child fragment; the host pushes its
 * visibility to that child.
 */
public interface VisibilityListener {
}
