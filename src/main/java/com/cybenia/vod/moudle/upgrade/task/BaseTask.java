/*
 * Upgrade tasks are Callables whose Integer result is one of these state codes.
 */
package com.cybenia.vod.moudle.upgrade.task;

import java.util.concurrent.Callable;

public interface BaseTask extends Callable<Integer> {
    int STATE_OK = 1;
    int STATE_ERROR = 2;
    int STATE_PAUSE = 3;
    int STATE_FILE_ERROR = 4;
    int STATE_NO_DATA = 5;
    int STATE_STOP = 6;
    int STATE_FINISH = 7;
    int STATE_MD5_ERROR = 9;


}
