package app.ui2;

/**
 * The home category page as a delayed recommendation request holds it (HomeCategoryFragment); the observer casts it back to the page.
 */
public interface RecommendView {
}
