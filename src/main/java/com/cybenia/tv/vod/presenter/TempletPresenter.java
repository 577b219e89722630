/*
 * Marker interface for the template presenter; it declares no methods.
 */
package com.cybenia.tv.vod.presenter;

public interface TempletPresenter {
}
