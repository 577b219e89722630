/*
 * Reads and writes a VersionedParcel over an Android Parcel, framing each field as a block of a
 * size int, the field id, then the field's data. On write, startField closes the previous block by
 * back-patching its size and records where the new block starts. On read, seekField walks forward
 * block by block using those sizes until it reaches the wanted id. The cursor state (position,
 * currentFieldId, lastStartedField, fieldOffsets) is per instance, so fields must be visited in
 * the order they were written; copy makes a nested reader over the same Parcel with the same three
 * maps.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelReaderWriter extends VersionedParcel {

    public final Parcel parcel;
    /**
     * This end is exclusive: seekField stops scanning once position reaches it.
     */
    public final int dataEnd;
    public final int dataStart;
    /**
     * Maps each field id to the Parcel offset of its size placeholder, which closeField reads back
     * to patch the size.
     */
    public final SparseIntArray fieldOffsets = new SparseIntArray();
    /**
     * A value of -1 means no field is open, so the closeField run by the first startField writes
     * nothing.
     */
    public int lastStartedField = -1;
    public final String prefix;
    /**
     * Offset of the next unread block header; each step of seekField advances it by the size
     * recorded in that block.
     */
    public int position;
    /**
     * Id of the block header read last by seekField, or -1 before any header has been read.
     */
    public int currentFieldId = -1;

    public ParcelReaderWriter(Parcel parcel) {
        // Covers the Parcel from its current position up to dataSize, with an empty prefix and new
        // empty maps.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new androidx.collection.a_2<String, Method>(), new androidx.collection.a_2<String, Method>(), new androidx.collection.a_2<String, Class>());
    }

    public ParcelReaderWriter(Parcel parcel, int start, int end, String prefix, androidx.collection.a_2<String, Method> readMethods, androidx.collection.a_2<String, Method> writeMethods, androidx.collection.a_2<String, Class> creators) {
        super(readMethods, writeMethods, creators);
        this.parcel = parcel;
        this.dataStart = start;
        this.dataEnd = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override  // app.parcel.VersionedParcel
    public final boolean readBoolean() {
        // Any non-zero int reads as true, matching the 1 or 0 that writeBoolean writes.
        return this.parcel.readInt() != 0;
    }

    @Override  // app.parcel.VersionedParcel
    public final byte[] readByteArray() {
        Parcel source = this.parcel;
        int readInt = source.readInt();
        // A negative length is the -1 that writeByteArray writes for null.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        // Parcel.readByteArray(byte[]) reads its own length prefix and requires it to match the
        // array, so the stream holds the length twice: once from writeInt and once from the
        // Parcel.
        source.readByteArray(bytes);
        return bytes;
    }

    @Override  // app.parcel.VersionedParcel
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    /**
     * Example with blocks 1, 2 and 5: seekField(2) reads header 1, then header 2, and returns true
     * with the Parcel positioned at block 2's data. A later seekField(3) reads header 5 and
     * returns false, and seekField(5) then returns true at once without rereading. Blocks must
     * therefore appear in increasing order for the comparison below.
     */
    @Override  // app.parcel.VersionedParcel
    public final boolean seekField(int fieldId) {
        while (true) {
            int pos = this.position;
            if (pos >= this.dataEnd) {
                break;
            }
            int current = this.currentFieldId;
            if (current == fieldId) {
                return true;
            }
            // Ids are compared as decimal text, not numbers, so "10" sorts before "9" and a search
            // for 9 would scan past block 10.
            if (String.valueOf(current).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(pos);
            int readInt = this.parcel.readInt();
            this.currentFieldId = this.parcel.readInt();
            // The size counts from the block's start and includes its eight-byte header, so
            // position lands exactly on the next header.
            this.position = readInt + this.position;
        }
        // Reached only when the data runs out; the result is true only if the last header read
        // matched.
        return this.currentFieldId == fieldId;
    }

    @Override  // app.parcel.VersionedParcel
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override  // app.parcel.VersionedParcel
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelReaderWriter.class.getClassLoader());
    }

    @Override  // app.parcel.VersionedParcel
    public final String readString() {
        return this.parcel.readString();
    }

    @Override  // app.parcel.VersionedParcel
    public final void writeBoolean(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override  // app.parcel.VersionedParcel
    public final void writeByteArray(byte[] bytes) {
        Parcel target = this.parcel;
        // Null is written as length -1, which readByteArray turns back into null.
        if (bytes != null) {
            target.writeInt(bytes.length);
            target.writeByteArray(bytes);
            return;
        }
        target.writeInt(-1);
    }

    @Override  // app.parcel.VersionedParcel
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    /**
     * Example: startField(3) at offset 100 writes 0 and 3 into bytes 100 to 107. The next
     * startField or closeField overwrites that 0 with the block's total size. Because the previous
     * field is closed first, fields never nest within one writer.
     */
    @Override  // app.parcel.VersionedParcel
    public final void startField(int fieldId) {
        closeField();
        this.lastStartedField = fieldId;
        this.fieldOffsets.put(fieldId, this.parcel.dataPosition());
        writeInt(0);
        writeInt(fieldId);
    }

    @Override  // app.parcel.VersionedParcel
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override  // app.parcel.VersionedParcel
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override  // app.parcel.VersionedParcel
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    @Override  // app.parcel.VersionedParcel
    public final ParcelReaderWriter copy() {
        // The child starts at the Parcel's current position. It ends at this reader's next header
        // offset, or at dataEnd if no header has been read yet, which is when position still
        // equals dataStart.
        Parcel source = this.parcel;
        int dataPosition = source.dataPosition();
        int end = this.position;
        if (end == this.dataStart) {
            end = this.dataEnd;
        }
        ParcelReaderWriter parcelReaderWriter = new ParcelReaderWriter(source, dataPosition, end, android.support.v4.media.c_2.d(new StringBuilder(), this.prefix, "  "), this.readMethods, this.writeMethods, this.creators);
        return parcelReaderWriter;
    }

    // Writes the size of the last started field into its placeholder
    public final void closeField() {
        int fieldId = this.lastStartedField;
        // Acts only if a field has been started. Example: placeholder at 100 and data ending at
        // 140 writes 40 at offset 100, then restores the write position to 140.
        if (fieldId >= 0) {
            int fieldStart = this.fieldOffsets.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
    }
}
