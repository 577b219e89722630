/*
 * Holds the strings and numbers used to talk to DLNA renderers: protocol-info values, the
 * DIDL-Lite metadata fragments, and the UPnP action and argument names that DLNABaseCommand looks
 * up on a device.
 */
package com.valsaro.base.player.dlna;

public class DLNAConstants {
    public static final int TV_MAX_VOLUME = 100;

    public static final int TRANSPORT_PLAY_SPEED = 1;

    /**
     * MP4 协议头信息
     */
    public static final String PROTOCOL_INFO = "http-get:*:video/mp4:*";

    /**
     * generateMetadata uses this value for every URL that does not contain ".mp4".
     */
    public static final String SONY_M3U8_PROTOCOL = "http-get:*:application/vnd.apple.mpegURL:DLNA.ORG_OP=10";

    public static final String MP4 = "mp4";

    /**
     * 协议
     */
    public static final String protocolInfo1 = "http-get:*:video/";
    /**
     * protocolInfo1 + MP4 + protocolInfo2 gives "http-get:*:video/mp4:*", the same text as
     * PROTOCOL_INFO.
     */
    public static final String protocolInfo2 = ":*";

    /**
     * METADATA1 to METADATA6 are joined in order by generateMetadata, with item id, parent id,
     * title, protocol info and URL placed between them. Each fragment ends inside the attribute or
     * element that the next value fills, so their order must not change.
     */
    public static final String METADATA1 = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"";
    public static final String METADATA2 = "\" parentID=\"";
    /**
     * The restricted flag and the UNKNOWN storage and write fields are the same for every item.
     */
    public static final String METADATA3 = "\" restricted=\"1\"><upnp:storageMedium>UNKNOWN</upnp:storageMedium><upnp:writeStatus>UNKNOWN</upnp:writeStatus> <dc:title>";
    /**
     * Every item is classed as object.item.videoItem.movie, whatever the URL.
     */
    public static final String METADATA4 = "</dc:title><upnp:class>object.item.videoItem.movie</upnp:class> <res protocolInfo=\"";
    public static final String METADATA5 = "\">";
    public static final String METADATA6 = "</res></item></DIDL-Lite>";

    /**
     * Service
     */
    public static final String RENDERER = "MediaRenderer";

    /**
     * Action
     */
    public static final String ACTION_PLAY = "Play";
    /**
     * Action names are looked up with Device.getAction in DLNABaseCommand, so each value must
     * match the name the device publishes.
     */
    public static final String ACTION_PAUSE = "Pause";
    public static final String ACTION_STOP = "Stop";
    public static final String ACTION_GetCurrentConnectionIDs = "GetCurrentConnectionIDs";
    public static final String ACTION_GetCurrentConnectionInfo = "GetCurrentConnectionInfo";
    public static final String ACTION_GetTransportInfo = "GetTransportInfo";
    public static final String ACTION_SetAVTransportURI = "SetAVTransportURI";
    public static final String ACTION_GetPositionInfo = "GetPositionInfo";
    public static final String ACTION_GetVolume = "GetVolume";
    public static final String ACTION_SetVolume = "SetVolume";
    /**
     * The constant's name differs from its value; the device sees "SetMute".
     */
    public static final String ACTION_Mute = "SetMute";
    public static final String ACTION_GetMediaInfo = "GetMediaInfo";
    public static final String ACTION_Seek = "Seek";

    /**
     * Argument
     */
    public static final String ARG_Target = "Target";
    /**
     * Argument names are passed to Action.getArgument both to set parameters and to read results,
     * e.g. ConnectionIDs and AVTransportID in DLNABaseCommand.
     */
    public static final String ARG_Unit = "Unit";
    public static final String ARG_ConnectionID = "ConnectionID";
    public static final String ARG_AVTransportID = "AVTransportID";
    public static final String ARG_ProtocolInfo = "ProtocolInfo";
    public static final String ARG_CurrentURI = "CurrentURI";
    public static final String ARG_CurrentURIMetaData = "CurrentURIMetaData";
    public static final String ARG_RelTime = "RelTime";
    /**
     * REL_TIME and ABS_TIME are seek units from UPnP AVTransport, meant as values of the Unit
     * argument rather than argument names.
     */
    public static final String ARG_REL_TIME = "REL_TIME";
    public static final String ARG_TrackDuration = "TrackDuration";
    public static final String ARG_ConnectionIDs = "ConnectionIDs";
    public static final String ARG_CurrentTransportState = "CurrentTransportState";
    public static final String ARG_SPEED = "Speed";
    public static final String ARG_INSTANCEID = "InstanceID";
    public static final String ARG_ABS_TIME = "ABS_TIME";
    public static final String ARG_CurrentVolume = "CurrentVolume";
    public static final String ARG_DesiredVolume = "DesiredVolume";
    public static final String ARG_DesiredMute = "DesiredMute";

    public static final String ARG_Channel = "Channel";
    /**
     * "Master" is the channel value that goes with ARG_Channel.
     */
    public static final String VALUE_Channel = "Master";

    public static final int DELAY = 15 * 1000;
}
