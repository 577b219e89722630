package app.ui2;

/**
 * The personal cinema page as its presenter holds it (PersonalCinemaActivity); the list observer
 * casts it back to the page to show its result.
 */
public interface CinemaView {
}
