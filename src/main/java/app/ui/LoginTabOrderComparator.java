package app.ui;

import com.cybenia.tv.vod.model.login.LoginTabConfig;

import java.util.Comparator;

// Orders the login screen's tabs by the order the login config gives each one
public final class LoginTabOrderComparator implements Comparator<LoginTabConfig> {
    @Override
    public final int compare(LoginTabConfig first, LoginTabConfig second) {
        return Integer.compare(first.getOrder(), second.getOrder());
    }
}
