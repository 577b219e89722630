/*
 * Empty marker type that view contracts such as PersonalCinemaView extend.
 */
package com.cybenia.tv.vod.view;

public interface IView {
}
