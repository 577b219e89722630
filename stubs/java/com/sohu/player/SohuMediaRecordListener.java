/*
 * Stand-in for the player SDK's screen-record listener (the SDK's own interface is not in the
 * tree); the player only keeps it.
 */
package com.sohu.player;

public interface SohuMediaRecordListener {
}
