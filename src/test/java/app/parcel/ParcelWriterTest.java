/*
 * Checks the raw int layout that ParcelWriter produces, under Robolectric. A field header packs
 * the field id into the low 16 bits and the payload size into the high 16. When the high half is
 * 0xffff, a separate length int follows. Each test writes through ParcelWriter, rewinds the same
 * Parcel with rewound, and reads the words back one by one against the expected headers and
 * values.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {
    /** Writes the flags it is given, so a test can see which flags reached it. */
    private static final class Flags implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(flags);
        }
    }

    /**
     * Moves the read position back to the start, so reads begin at the first int written rather
     * than at the end of the data.
     */
    private static Parcel rewound(Parcel out) {
        out.setDataPosition(0);
        return out;
    }

    @Test
    public void objectHeaderIsPatchedWithItsLengthAndFixedFieldsUseShortHeaders() {
        Parcel out = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 2, 7);
        ParcelWriter.writeLong(out, 3, 9L);
        ParcelWriter.writeByte(out, 4, (byte) -1);
        ParcelWriter.writeString(out, 5, "ab", false);
        ParcelWriter.finishObjectHeader(out, header);

        Parcel in = rewound(out);
        assertEquals(20293 | 0xffff0000, in.readInt());
        // The patched length covers everything after the two header ints, hence the total size
        // minus 8.
        assertEquals(out.dataSize() - 8, in.readInt());
        // Fixed-size fields take a one-int header: id 2 in the low half and size 4 in the high
        // half give 2 | 4 << 16.
        assertEquals(2 | 4 << 16, in.readInt());
        assertEquals(7, in.readInt());
        assertEquals(3 | 8 << 16, in.readInt());
        assertEquals(9L, in.readLong());
        // A byte field still takes a 4-byte size and a full int slot, so -1 reads back as the int
        // -1.
        assertEquals(4 | 4 << 16, in.readInt());
        assertEquals(-1, in.readInt());
        assertEquals(5 | 0xffff0000, in.readInt());
        int length = in.readInt();
        int start = in.dataPosition();
        assertEquals("ab", in.readString());
        // The string field uses the long header form, and its separate length must equal the bytes
        // the string actually occupies.
        assertEquals(length, in.dataPosition() - start);
    }

    @Test
    public void nullValuesWriteAZeroSizeHeaderOnlyWithWriteNull() {
        Parcel out = Parcel.obtain();
        ParcelWriter.writeString(out, 1, null, false);
        ParcelWriter.writeBundle(out, 2, null, false);
        ParcelWriter.writeFloatObject(out, 3, null, false);
        ParcelWriter.writeParcelableArray(out, 4, null, 0, false);
        // With writeNull false, a null value writes nothing at all, so the Parcel stays empty.
        assertEquals(0, out.dataSize());

        ParcelWriter.writeString(out, 5, null, true);
        ParcelWriter.writeParcelable(out, 6, null, 0, true);
        ParcelWriter.writeParcelableList(out, 7, null, true);
        Parcel in = rewound(out);
        assertEquals(5, in.readInt());
        assertEquals(6, in.readInt());
        assertEquals(7, in.readInt());
        // With writeNull true, each null writes one header int holding its id with size zero:
        // three ints make 12 bytes.
        assertEquals(12, out.dataSize());
    }

    @Test
    public void arraysAndListsWriteACountThenEachElementWithItsLength() {
        Parcel out = Parcel.obtain();
        ParcelWriter.writeParcelableArray(out, 1, new Flags[] {new Flags(), null}, 1, false);
        ParcelWriter.writeParcelableList(out, 2, Arrays.asList(null, new Flags()), false);

        Parcel in = rewound(out);
        assertEquals(1 | 0xffff0000, in.readInt());
        // The payload is the count 2, then a length and the bytes for each element, or 0 for null:
        // 4 + 4 + 4 + 4 = 16.
        assertEquals(16, in.readInt());
        assertEquals(2, in.readInt());
        assertEquals(4, in.readInt());
        // The Flags element received the flags value 1 that was passed to writeParcelableArray.
        assertEquals(1, in.readInt());
        assertEquals(0, in.readInt());
        assertEquals(2 | 0xffff0000, in.readInt());
        assertEquals(16, in.readInt());
        assertEquals(2, in.readInt());
        // The list is written with flags 0, so the non-null Flags element writes 0.
        assertEquals(0, in.readInt());
        assertEquals(4, in.readInt());
        assertEquals(0, in.readInt());
    }
}
