/* Stand-in for the maker's statistics logger SDK (com.sohu.logger), which the tree does not hold and no registry serves; only the members the legacy app calls. Events are kept in memory, not sent. */
package com.sohu.logger.bean;

public class VideoPlayLogItem extends LogItem {
}
