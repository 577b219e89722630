/*
 * A TrackingEvent with an offset and a flag that records whether it has fired; callers set both.
 */
package app.ads2;

public final class ProgressTrack extends TrackingEvent {

    private static final long serialVersionUID = -1289478562292298042L;
    /**
     * Offset and tracked are public and mutable, and nothing here updates them.
     */
    public int offset;
    public boolean tracked = false;

    @Override
    public final String toString() {
        // The response part is a fixed literal 'null', not a field, and the id, url and event come
        // from the superclass.
        return "CustomTracking{offset=" +
                offset +
                ", isTracked=" +
                this.tracked +
                ", id='" +
                this.trackingId + '\'' +
                ", trackingUrl='" +
                this.trackingUrl + '\'' +
                ", response='null" + '\'' +
                ", event='" +
                this.event + '\'' +
                '}';
    }

}
