package com.cybenia.tv.vod.lib.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the lib layer's screens (carousel players, login, register).
 */
public class BaseActivity extends FragmentActivity {
}
