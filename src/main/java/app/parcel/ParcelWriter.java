package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {

  /**
   * Starts an object's length-prefixed block. Pass the returned position to finishObjectHeader
   * after all fields are written.
   */
  public static int beginObjectHeader(Parcel out) {
    return beginHeader(out, 20293);
  }

  public static void finishObjectHeader(Parcel out, int headerPosition) {
    finishHeader(out, headerPosition);
  }

  public static void writeBoolean(Parcel out, int fieldId, boolean val) {
    writeHeader(out, fieldId, 4);
    out.writeInt(val ? 1 : 0);
  }
  /**
   * With writeNull, a null value still writes a zero-size header so the field is present.
   * Otherwise the field is left out entirely.
   */
  public static void writeBundle(Parcel out, int fieldId, Bundle val, boolean writeNull) {
    if (val == null) {
      if (writeNull) writeHeader(out, fieldId, 0);
      return;
    }
    int header = beginHeader(out, fieldId);
    out.writeBundle(val);
    finishHeader(out, header);
  }
  /**
   * A byte takes a full 4-byte int slot, sign-extended, just as a boolean does.
   */
  public static void writeByte(Parcel out, int fieldId, byte val) {
    writeHeader(out, fieldId, 4);
    out.writeInt(val);
  }
  public static void writeDouble(Parcel out, int fieldId, double val) {
    writeHeader(out, fieldId, 8);
    out.writeDouble(val);
  }
  public static void writeFloat(Parcel out, int fieldId, float val) {
    writeHeader(out, fieldId, 4);
    out.writeFloat(val);
  }
  public static void writeFloatObject(Parcel out, int fieldId, Float val, boolean writeNull) {
    if (val == null) {
      if (writeNull) writeHeader(out, fieldId, 0);
      return;
    }
    writeHeader(out, fieldId, 4);
    out.writeFloat(val);
  }
  public static void writeBinder(Parcel out, int fieldId, IBinder val, boolean writeNull) {
    if (val == null) {
      if (writeNull) writeHeader(out, fieldId, 0);
      return;
    }
    int header = beginHeader(out, fieldId);
    out.writeStrongBinder(val);
    finishHeader(out, header);
  }
  public static void writeInt(Parcel out, int fieldId, int val) {
    writeHeader(out, fieldId, 4);
    out.writeInt(val);
  }
  public static void writeLong(Parcel out, int fieldId, long val) {
    writeHeader(out, fieldId, 8);
    out.writeLong(val);
  }
  public static void writeParcelable(
      Parcel out, int fieldId, Parcelable val, int flags, boolean writeNull) {
    if (val == null) {
      if (writeNull) writeHeader(out, fieldId, 0);
      return;
    }
    int header = beginHeader(out, fieldId);
    val.writeToParcel(out, flags);
    finishHeader(out, header);
  }
  public static void writeString(Parcel out, int fieldId, String val, boolean writeNull) {
    if (val == null) {
      if (writeNull) writeHeader(out, fieldId, 0);
      return;
    }
    int header = beginHeader(out, fieldId);
    out.writeString(val);
    finishHeader(out, header);
  }

  public static <T extends Parcelable> void writeParcelableArray(
      Parcel out, int fieldId, T[] arr, int parcelableFlags, boolean writeNull) {
    if (arr == null) {
      if (writeNull) writeHeader(out, fieldId, 0);
      return;
    }
    final int prefix = beginHeader(out, fieldId);
    final int N = arr.length;
    // The element count comes first. Each element then has its own int prefix, which is 0 for
    // null.
    out.writeInt(N);
    for (int i = 0; i < N; i++) {
      final T item = arr[i];
      if (item == null) {
        out.writeInt(0);
      } else {
        writeNestedParcelable(out, item, parcelableFlags);
      }
    }
    finishHeader(out, prefix);
  }
  public static <T extends Parcelable> void writeParcelableList(
      Parcel out, int fieldId, List<T> list, boolean writeNull) {
    if (list == null) {
      if (writeNull) writeHeader(out, fieldId, 0);
      return;
    }
    final int prefix = beginHeader(out, fieldId);
    final int N = list.size();
    out.writeInt(N);
    for (int i = 0; i < N; i++) {
      final T item = list.get(i);
      if (item == null) {
        out.writeInt(0);
      } else {
        // List elements are always written with flags 0, unlike in the array variant.
        writeNestedParcelable(out, item, 0);
      }
    }
    finishHeader(out, prefix);
  }

  /**
   * Long form: the fieldId with all upper 16 bits set, then a 0 placeholder that finishHeader
   * overwrites with the length. Returns the offset where the payload starts.
   */
  private static int beginHeader(Parcel out, int fieldId) {
    out.writeInt(fieldId | 0xffff0000);
    out.writeInt(0);
    return out.dataPosition();
  }
  private static <T extends Parcelable> void writeNestedParcelable(
      Parcel out, T item, int parcelableFlags) {
    // The 1 is only a placeholder. It is overwritten with the element's byte length once
    // writeToParcel has finished.
    final int placeholder = out.dataPosition();
    out.writeInt(1);
    final int prefix = out.dataPosition();
    item.writeToParcel(out, parcelableFlags);
    final int end = out.dataPosition();
    out.setDataPosition(placeholder);
    out.writeInt(end - prefix);
    out.setDataPosition(end);
  }
  
  private static void finishHeader(Parcel out, int headerPosition) {
    final int dataEnd = out.dataPosition();
    // The length slot sits 4 bytes before the payload start. After patching, the position goes
    // back to the end so writing continues after the payload.
    out.setDataPosition(headerPosition - 4);
    out.writeInt(dataEnd - headerPosition);
    out.setDataPosition(dataEnd);
  }
  private static void writeHeader(Parcel out, int fieldId, int size) {
    // Sizes below 65535 are packed into the upper 16 bits, so fieldId 2 with size 4 gives
    // 0x00040002. Larger sizes use the long form. fieldId must fit in the low 16 bits.
    if (size >= 65535) {
      out.writeInt(fieldId | 0xffff0000);
      out.writeInt(size);
    } else out.writeInt(fieldId | (size << 16));
  }
}
