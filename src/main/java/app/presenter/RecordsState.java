/*
 * Shared mutable cache of raw record lists plus the sign-in view reference.
 */
package app.presenter;

import app.ui2.SignInView;

import java.util.ArrayList;

/**
 * 数据缓存
 */
public final class RecordsState {
    public ArrayList bookedItems;
    public ArrayList historyItems;
    public ArrayList pointItems;
    public SignInView signInView;
}
