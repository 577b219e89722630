/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package com.cybenia.tv.vod.skin.listener;

public interface IResourceParser {

}
