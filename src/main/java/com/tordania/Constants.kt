/*
 * Groups the string names used to talk UPnP AV / DLNA. These cover the action names, action
 * argument names, evented state variable names and service identifiers. Callers use them so names
 * sent and parsed over the wire match exactly.
 */
package com.tordania

object Constants {
    object Action {
        //AVTransport service actions
        const val GetTransportInfo: String = "GetTransportInfo"
        const val SetAVTransportURI = "SetAVTransportURI"
        const val Play = "Play"
        const val Pause = "Pause"
        const val Stop = "Stop"
        const val Seek = "Seek"
        const val GetMediaInfo = "GetMediaInfo"
        const val GetPositionInfo = "GetPositionInfo"

        //RenderingControl service actions
        const val GetVolume = "GetVolume"
        const val SetVolume = "SetVolume"
        const val GetMute = "GetMute"

        //ConnectionManager service actions
        const val GetProtocolInfo = "GetProtocolInfo"
    }

    object Argument {
        //action argument and variable...
        const val CurrentTransportState: String = "CurrentTransportState"
        const val CurrentTransportStatus: String = "CurrentTransportStatus"
        const val CurrentSpeed: String = "CurrentSpeed"
        const val Speed = "Speed"
        const val CurrentURI = "CurrentURI"
        const val CurrentURIMetaData = "CurrentURIMetaData"

        /**
         * Position fields returned by GetPositionInfo; in the AVTransport spec, time values are
         * H+:MM:SS strings.
         */
        const val AbsTime = "AbsTime"
        const val AbsCount = "AbsCount"
        const val RelTime = "RelTime"
        const val RelCount = "RelCount"
        const val Target = "Target"
        const val Track = "Track"
        const val TrackURI = "TrackURI"
        const val TrackMetaData = "TrackMetaData"
        const val TrackDuration = "TrackDuration"

        /**
         * In UPnP RenderingControl, volume is an unsigned integer, usually within 0–100.
         */
        const val DesiredVolume = "DesiredVolume"
        const val CurrentVolume = "CurrentVolume"

        /**
         * These names, like the two selection names below, are not among the standard UPnP AV
         * arguments, so only peers using the same names will understand them.
         */
        const val CurrentPlayEndTime: String = "CurrentPlayEndTime"
        const val CurrentPlayNext: String = "CurrentPlayNext"

        /**
         * Source and Sink are the protocol-info lists that GetProtocolInfo returns.
         */
        const val Source = "Source"
        const val Sink = "Sink"
        const val CurrentSelectedDefinition: String = "CurrentSelectedDefinition"
        const val CurrentSelectedEpisode: String = "CurrentSelectedEpisode"
    }

    object StateVariable {
        //event argument and variable...
        const val LastChange: String = "LastChange"
        const val TransportState: String = "TransportState"
        const val TransportStatus: String = "TransportStatus"
        const val TransportPlaySpeed: String = "TransportPlaySpeed"
        const val CurrentTrack: String = "CurrentTrack"
        const val RelativeTimePosition = "RelativeTimePosition"
    }

    object Service {
        //service types
        const val AVTransport = "urn:upnp-org:serviceId:AVTransport"
        const val Service_Type_AVTransport: String = "urn:schemas-upnp-org:service:AVTransport:1"
        const val Service_Type_RenderingControl = "urn:schemas-upnp-org:service:RenderingControl:1"
        const val Service_Type_ConnectionManager =
            "urn:schemas-upnp-org:service:ConnectionManager:1"
    }
}
