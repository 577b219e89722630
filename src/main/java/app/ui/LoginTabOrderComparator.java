package app.ui;

import com.cybenia.tv.vod.model.login.LoginTabConfig;

import java.util.Comparator;

/** Sorts the login screen's tabs by their configured order, lowest first. */
public final class LoginTabOrderComparator implements Comparator<LoginTabConfig> {
    @Override
    public int compare(LoginTabConfig a, LoginTabConfig b) {
        return Integer.compare(a.getOrder(), b.getOrder());
    }
}
