/*
 * Declares a paged source that reports its page count, gives per-index titles and reloads.
 */
package ui.grid;

public interface PagerTitleProvider {

    int getCount();

    String getPageTitle2(int index);

    void reload();
}
