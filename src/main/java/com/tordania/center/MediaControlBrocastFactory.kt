package com.tordania.center

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Hands the controller's Play/Pause/Stop/Seek commands, which the renderer device broadcasts inside
 * the app, to the playing screen.
 */
class MediaControlBrocastFactory(private val context: Context) {

    interface MediaControlStateChanged {
        fun onPlayCommand()
        fun onPauseCommand()
        fun onStopCommand()
        fun onSeekCommand(time: Int)
    }

    private var receiver: BroadcastReceiver? = null

    fun register(listener: MediaControlStateChanged) {
        unregister()
        val newReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    PLAY_COMMAND -> listener.onPlayCommand()
                    PAUSE_COMMAND -> listener.onPauseCommand()
                    STOP_COMMAND -> listener.onStopCommand()
                    SEEK_COMMAND -> listener.onSeekCommand(intent.getIntExtra(PARAM_SEEK_TIME, 0))
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(PLAY_COMMAND)
            addAction(PAUSE_COMMAND)
            addAction(STOP_COMMAND)
            addAction(SEEK_COMMAND)
        }
        ContextCompat.registerReceiver(context, newReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        receiver = newReceiver
    }

    fun unregister() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    companion object {
        const val PLAY_COMMAND = "com.tordania.control.play_command"
        const val PAUSE_COMMAND = "com.tordania.control.pause_command"
        const val STOP_COMMAND = "com.tordania.control.stop_command"
        const val SEEK_COMMAND = "com.tordania.control.seek_command"
        const val PARAM_SEEK_TIME = "get_param_seek_time"

        @JvmStatic
        fun sendCommand(context: Context, action: String, seekTime: Int = 0) {
            context.sendBroadcast(Intent(action).setPackage(context.packageName).putExtra(PARAM_SEEK_TIME, seekTime))
        }
    }
}
