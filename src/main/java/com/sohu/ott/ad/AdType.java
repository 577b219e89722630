/*
 * Lists the four kinds of ad that the package tells apart.
 */
package com.sohu.ott.ad;

public enum AdType {
    STARTIMG,
    OAD,
    PAD,
    CONNERAD;
}
