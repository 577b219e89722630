package app.stats;

import android.os.Parcel;
import android.os.Parcelable;

/** DTO representing an event */
public final class Event implements Parcelable {
    /**
     * A flat, parcelable record that each StatEntry subclass fills through toEvent. Each one sets
     * only the fields it needs, so any other field may be null.
     */
    public String category;
    public long timestamp;
    public String key;
    public String type;
    public String value;
    public String params;

    /**
     * Leaves out timestamp and type.
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("Event [category=").append(category).append(",key=").append(key)
                .append(",value=").append(value).append(",params=").append(params).append("]");
        return buffer.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel, or fields will be
        // read into the wrong slots.
        dest.writeString(category);
        dest.writeLong(timestamp);
        dest.writeString(key);
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(params);
    }

    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        public Event createFromParcel(Parcel in) {
            Event value = new Event();
            value.category = in.readString();
            value.timestamp = in.readLong();
            value.key = in.readString();
            value.type = in.readString();
            value.value = in.readString();
            value.params = in.readString();
            return value;
        }

        public Event[] newArray(int size) {
            return new Event[size];
        }

    };
}
