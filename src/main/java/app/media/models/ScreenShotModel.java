/*
 * Holds one screenshot entry, with its path, name, size, date, optional Uri and a selection flag,
 * and lets it travel between Android components as a Parcelable. writeToParcel and
 * ScreenShotCreator must keep the same field order. equals and hashCode use every field, so
 * changing isSelected changes both equality and hash.
 */
package app.media.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class ScreenShotModel implements Parcelable {

    public static final ScreenShotCreator CREATOR = new ScreenShotCreator();
    public String path;
    public String name;
    public int size;
    public long date;
    /**
     * May be null; equals, hashCode and the parcel code all accept a null Uri.
     */
    public Uri uri;
    public boolean isSelected;

    public ScreenShotModel() {
        this(0);
    }

    // The argument is ignored; every field gets its default value.
    public ScreenShotModel(int ignored) {
        // Empty strings rather than null keep the non-null checks on path and name from failing;
        // uri stays null and isSelected false.
        this("", "", 0, 0L, null, false);
    }

    public ScreenShotModel(String path, String name, int size,
                           long date, Uri uri, boolean isSelected) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
        this.uri = uri;
        this.isSelected = isSelected;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScreenShotModel)) {
            return false;
        } else {
            ScreenShotModel that = (ScreenShotModel)other;
            if (!Intrinsics.areEqual(this.path, that.path)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (this.size != that.size) {
                return false;
            } else if (this.date != that.date) {
                return false;
            } else if (!Intrinsics.areEqual(this.uri, that.uri)) {
                return false;
            } else {
                return this.isSelected == that.isSelected;
            }
        }
    }

    public int hashCode() {
        // Standard 31-multiplier combination over the same fields as equals; a null uri adds 0,
        // and isSelected adds 1 when true and 0 when false.
        int result = this.path.hashCode() * 31;
        result = (this.name.hashCode() + result) * 31;
        result = (Integer.hashCode(this.size) + result) * 31;
        result = (Long.hashCode(this.date) + result) * 31;
        Uri uri = this.uri;
        result = (result + (uri == null ? 0 : uri.hashCode())) * 31;
        int selected = this.isSelected ? 1 : 0;
        return result + (selected != 0 ? 1 : selected);
    }

    public String toString() {
        return "ScreenShotModel(path=" + this.path + ", name=" + this.name + ", size=" + this.size + ", date=" + this.date + ", uri=" + this.uri + ", isSelected=" + this.isSelected + ")";
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.path);
        parcel.writeString(this.name);
        parcel.writeInt(this.size);
        parcel.writeLong(this.date);
        parcel.writeParcelable(this.uri, i);
        // The flag goes out as one byte, 1 or 0, which createFromParcel turns back into a boolean
        // by testing for non-zero.
        parcel.writeByte((byte) (this.isSelected ? 1 : 0));
    }

    public static final class ScreenShotCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow the exact write order: path, name, int size, long date, Uri, byte
            // flag. String.valueOf turns a null string into the text "null", so the constructor's
            // checks on path and name never see null.
            return new ScreenShotModel(String.valueOf(parcel.readString()), String.valueOf(parcel.readString()), parcel.readInt(), parcel.readLong(), (Uri) parcel.readParcelable(Uri.class.getClassLoader()), parcel.readByte() != ((byte)0));
        }

        @Override
        public Object[] newArray(int i) {
            return new ScreenShotModel[i];
        }
    }
}
