package com.tordania.device

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.tordania.Constants
import com.tordania.LibDlnaLogger
import com.tordania.SohuDlnaManger
import com.tordania.center.DlnaMediaModel
import com.tordania.center.DlnaMediaModelFactory
import com.tordania.center.MediaControlBrocastFactory
import org.cybergarage.av.TransportState
import org.cybergarage.upnp.Action
import org.cybergarage.upnp.Device
import org.cybergarage.upnp.control.ActionListener
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's DLNA media renderer: answers the AVTransport, RenderingControl and ConnectionManager
 * requests of a controller, opens the DLNA player on SetAVTransportURI and hands Play/Pause/Stop/Seek
 * to it; the player reports its state back through setStateVariable and sendPlayTime.
 */
class SohuDevice(descriptionFile: String, private val context: Context) : Device(descriptionFile), ActionListener {

    private val stateVariables = ConcurrentHashMap<String, String>()
    private var mRelTime = ""
    private var mDuration = ""

    init {
        setStateVariable(Constants.Service.AVTransport, Constants.StateVariable.TransportState, TransportState.NO_MEDIA_PRESENT.name)
        setActionListener(this)
        start()
    }

    fun setStateVariable(serviceId: String, name: String, value: String) {
        stateVariables["$serviceId/$name"] = value
    }

    fun getStateVariable(serviceId: String, name: String, defaultValue: String): String? =
        stateVariables["$serviceId/$name"] ?: defaultValue

    fun setMRelTime(relTime: String) {
        mRelTime = relTime
    }

    /** Positions are in milliseconds, as the player reports them. */
    fun sendPlayTime(startTime: Int, endTime: Int) {
        mRelTime = formatTime(startTime)
        mDuration = formatTime(endTime)
        SohuDlnaManger.instance.mCurrentPlayEndTime = endTime
    }

    private fun transportState(): String =
        getStateVariable(Constants.Service.AVTransport, Constants.StateVariable.TransportState, TransportState.STOPPED.name)!!

    override fun actionControlReceived(action: Action): Boolean {
        LibDlnaLogger.v("Dlna action ${action.name}")
        when (action.name) {
            Constants.Action.SetAVTransportURI -> {
                val uri = action.getArgumentValue(Constants.Argument.CurrentURI)
                val metaData = action.getArgumentValue(Constants.Argument.CurrentURIMetaData)
                val model = if (metaData.isEmpty()) DlnaMediaModel() else DlnaMediaModelFactory.conversionFromMetaData(metaData)
                model.url = uri
                model.metaData = metaData
                setStateVariable(Constants.Service.AVTransport, Constants.Argument.CurrentURI, uri)
                setStateVariable(Constants.Service.AVTransport, Constants.StateVariable.TransportState, TransportState.TRANSITIONING.name)
                SohuDlnaManger.instance.setIsValsaRo(model.isValsaRo)
                ARouter.getInstance().build("/play/dlna/activity")
                    .withParcelable("mDlnaMode", model)
                    .withFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation(context)
            }
            Constants.Action.Play -> MediaControlBrocastFactory.sendCommand(context, MediaControlBrocastFactory.PLAY_COMMAND)
            Constants.Action.Pause -> MediaControlBrocastFactory.sendCommand(context, MediaControlBrocastFactory.PAUSE_COMMAND)
            Constants.Action.Stop -> MediaControlBrocastFactory.sendCommand(context, MediaControlBrocastFactory.STOP_COMMAND)
            Constants.Action.Seek -> MediaControlBrocastFactory.sendCommand(
                context, MediaControlBrocastFactory.SEEK_COMMAND, parseTime(action.getArgumentValue(Constants.Argument.Target))
            )
            Constants.Action.GetTransportInfo -> {
                action.setArgumentValue(Constants.Argument.CurrentTransportState, transportState())
                action.setArgumentValue(Constants.Argument.CurrentTransportStatus, "OK")
                action.setArgumentValue(Constants.Argument.CurrentSpeed, "1")
            }
            Constants.Action.GetPositionInfo -> {
                action.setArgumentValue(Constants.Argument.Track, "1")
                action.setArgumentValue(Constants.Argument.TrackDuration, mDuration)
                action.setArgumentValue(Constants.Argument.TrackURI,
                    getStateVariable(Constants.Service.AVTransport, Constants.Argument.CurrentURI, "")!!)
                action.setArgumentValue(Constants.Argument.RelTime, mRelTime)
                action.setArgumentValue(Constants.Argument.AbsTime, mRelTime)
                action.setArgumentValue(Constants.Argument.CurrentPlayEndTime, SohuDlnaManger.instance.mCurrentPlayEndTime.toString())
                action.setArgumentValue(Constants.Argument.CurrentPlayNext, SohuDlnaManger.instance.currentPlayNext.toString())
                action.setArgumentValue(Constants.Argument.CurrentSelectedDefinition, SohuDlnaManger.instance.getPlayDefinition())
            }
            Constants.Action.GetMediaInfo -> {
                action.setArgumentValue(Constants.Argument.CurrentURI,
                    getStateVariable(Constants.Service.AVTransport, Constants.Argument.CurrentURI, "")!!)
                action.setArgumentValue("MediaDuration", mDuration)
            }
            Constants.Action.GetProtocolInfo -> {
                action.setArgumentValue(Constants.Argument.Source, "")
                action.setArgumentValue(Constants.Argument.Sink, "http-get:*:*:*")
            }
            else -> return false
        }
        return true
    }

    companion object {
        /** Milliseconds as H:MM:SS. */
        @JvmStatic
        fun formatTime(millis: Int): String {
            val seconds = millis / 1000
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }

        /** H:MM:SS (fractions ignored) as milliseconds; 0 when it is no such time. */
        @JvmStatic
        fun parseTime(time: String): Int {
            val parts = time.substringBefore('.').split(":")
            if (parts.size != 3) return 0
            return try {
                ((parts[0].toInt() * 3600) + parts[1].toInt() * 60 + parts[2].toInt()) * 1000
            } catch (e: NumberFormatException) {
                0
            }
        }
    }
}
