/*
 * Receives broadcasts and logs each intent's action at warning level; the boot-completed action is
 * recognised but leads to nothing more.
 */
package com.tordania.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.w("BootCompletedReceiver", "intent.action :" + intent.action)
        if (ACTION_BOOT_COMPLETED == intent.action) {
            // No action is taken on boot.
        }
    }

    companion object {
        private const val ACTION_BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED"
    }
}
