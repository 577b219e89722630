/*
 * Single-method callback that receives an integer status code.
 */
package com.sohu.ott.ad;

public interface TimerCallback {

    void callback(int status);
}
