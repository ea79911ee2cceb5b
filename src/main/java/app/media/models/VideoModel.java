/*
 * Holds one video entry, with path, name, size, duration, a date string, an optional Uri,
 * dimensions, an id, an orientation flag and a selection flag, and passes it between Android
 * components as a Parcelable. The constructor ending in a boolean is the primary one. The variant
 * ending in an int mask fills in defaults and forwards to it, and the no-argument constructor uses
 * that mask for every field. writeToParcel and VideoCreator must agree on field order, and equals
 * and hashCode cover all eleven fields.
 */
package app.media.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class VideoModel implements Parcelable {
    public static final app.media.models.VideoModel.VideoCreator CREATOR = new app.media.models.VideoModel.VideoCreator();
    public final long id;
    public String path;
    public final String date;
    public final Uri uri;
    public final int height;
    public String name;
    public final int width;
    /**
     * Stored as passed in; nothing here derives it from width and height.
     */
    public final boolean isLandscape;
    public boolean isSelected;
    public final long duration;
    public final long size;

    public VideoModel(String path, String name,
                      long size, long duration,
                      String date, Uri uri,
                      int width, int height,
                      long id, boolean isLandscape, boolean isSelected) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.date = date;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.id = id;
        this.isLandscape = isLandscape;
        this.isSelected = isSelected;
    }

    public VideoModel() {
        // Mask 2047 has bits 1 through 512 set, so all ten arguments are replaced: path, name and
        // date become "", the numbers become 0, uri becomes null and isLandscape false. The null
        // path, name and date passed here are therefore never used.
        this(null, null, 0, 0L, null, null, 0, 0, 0L, false, 2047);
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public VideoModel(String path, String name,
                      long size, long duration,
                      String date, Uri uri,
                      int width, int height, long id,
                      boolean isLandscape, int mask) {
        // A bit that is clear keeps the caller's argument, so a null path, name or date whose bit
        // is clear reaches the primary constructor's non-null checks and is rejected. Example:
        // mask 5 (1 + 4) replaces path with "" and size with 0 and keeps the rest. isSelected is
        // always false from this constructor.
        this((mask & 1) != 0 ? "" : path, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0 : size, (mask & 8) != 0 ? 0L : duration, (mask & 16) != 0 ? "" : date, (mask & 32) != 0 ? null : uri, (mask & 64) != 0 ? 0 : width, (mask & 128) != 0 ? 0 : height, (mask & 256) != 0 ? 0L : id, (mask & 512) != 0 ? false : isLandscape, false);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof app.media.models.VideoModel)) {
            return false;
        } else {
            app.media.models.VideoModel that = (app.media.models.VideoModel)other;
            if (!Intrinsics.areEqual(this.path, that.path)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (this.size != that.size) {
                return false;
            } else if (this.duration != that.duration) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, that.date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uri, that.uri)) {
                return false;
            } else if (this.width != that.width) {
                return false;
            } else if (this.height != that.height) {
                return false;
            } else if (this.id != that.id) {
                return false;
            } else if (this.isLandscape != that.isLandscape) {
                return false;
            } else {
                return this.isSelected == that.isSelected;
            }
        }
    }

    /**
     * Combines the same eleven fields as equals with the 31 multiplier, so equal objects hash
     * alike; a null uri adds 0 and each boolean adds 1 when true.
     */
    public int hashCode() {
        int result = this.path.hashCode() * 31;
        result = (this.name.hashCode() + result) * 31;
        result = (Long.hashCode(this.size) + result) * 31;
        result = (Long.hashCode(this.duration) + result) * 31;
        result = (this.date.hashCode() + result) * 31;
        Uri uri = this.uri;
        result = (result + (uri == null ? 0 : uri.hashCode())) * 31;
        result = (Integer.hashCode(this.width) + result) * 31;
        result = (Integer.hashCode(this.height) + result) * 31;
        result = (Long.hashCode(this.id) + result) * 31;
        int landscape = this.isLandscape ? 1 : 0;
        result = (result + (landscape != 0 ? 1 : landscape)) * 31;
        int selected = this.isSelected ? 1 : 0;
        return result + (selected == 0 ? selected : 1);
    }

    public String toString() {
        return "VideoModel(path=" + this.path + ", name=" + this.name + ", size=" + this.size + ", duration=" + this.duration + ", date=" + this.date + ", uri=" + this.uri + ", width=" + this.width + ", height=" + this.height + ", id=" + this.id + ", isLandscape=" + this.isLandscape + ", isSelected=" + this.isSelected + ")";
    }

    /**
     * The write order here must match the read order in VideoCreator: path, name, size, duration,
     * date, uri, width, height, id, then the two flags as bytes.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.path);
        parcel.writeString(this.name);
        parcel.writeLong(this.size);
        parcel.writeLong(this.duration);
        parcel.writeString(this.date);
        parcel.writeParcelable(this.uri, i);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeLong(this.id);
        parcel.writeByte((byte)(this.isLandscape ? 1 : 0));
        parcel.writeByte((byte)(this.isSelected ? 1 : 0));
    }

    public static final class VideoCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the values back in write order and passes them straight to the primary
            // constructor. String.valueOf turns a null string into the text "null", so path, name
            // and date arrive non-null.
            return new app.media.models.VideoModel(String.valueOf(parcel.readString()), String.valueOf(parcel.readString()), parcel.readLong(), parcel.readLong(), String.valueOf(parcel.readString()), (Uri) parcel.readParcelable(Uri.class.getClassLoader()), parcel.readInt(), parcel.readInt(),  parcel.readLong(), parcel.readByte() != ((byte)0), parcel.readByte() != ((byte)0));
        }

        @Override
        public Object[] newArray(int i) {
            return new app.media.models.VideoModel[i];
        }
    }
}
