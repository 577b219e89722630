/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.cybenia.tv.vod.presenter;

public class MainPresenter {
}
