/*
 * Lists three ad kinds as plain enum constants with no fields.
 */
package com.sohu.common.ads.sdk.res;

public enum AdType {
    STARTIMG,
    OAD,
    PAD
}
