package app.ui2;

import com.cybenia.tv.vod.lib.model.MenuListBean;

import java.util.List;

/**
 * A screen that shows the left menu of a topic page.
 */
public interface MenuView {
    void updateMenus(List<MenuListBean.MenuDate> menus);
}
