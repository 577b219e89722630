/*
 * Lets a login tab apply the tip text from its tab config, which may be null.
 */
package app.fragment;

import com.cybenia.tv.vod.model.login.LoginTabConfig;

public interface LoginTabView {
    void showTips(LoginTabConfig loginTabConfig);
}
