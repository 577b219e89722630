/*
 * Stand-in for the player SDK's constants (the SDK's own class is not in the tree): the table of
 * player handles in use and whether the native libraries were loaded.
 */
package com.sohu.player;

public final class SohuMediaPlayerConstants {
    private SohuMediaPlayerConstants() {
    }

    public static final class MultiPlayerConfig {
        /** One slot a player handle; 1 while the handle is in use. */
        public static int[] player = new int[4];
        public static boolean isLoadSo = false;
        public static boolean isLoadP2PSo = false;

        private MultiPlayerConfig() {
        }
    }
}
