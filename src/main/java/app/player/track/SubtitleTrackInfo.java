/*
 * Parcelable value describing a subtitle track by its language alone, with type code 3. It is
 * written to a parcel as the type then the language, and the parcel constructor reads them back in
 * that order. Two descriptors are equal when their languages match, a null language included.
 */
package app.player.track;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Describes a subtitle track.
 */
public class SubtitleTrackInfo extends TrackInfo implements Parcelable {

    /**
     * Rebuilds instances through the parcel constructor, which reads the type and then the
     * language.
     */
    public static final Creator<SubtitleTrackInfo> CREATOR =
        new Creator<SubtitleTrackInfo>() {
            @Override
            public SubtitleTrackInfo createFromParcel(Parcel in) {
                return new SubtitleTrackInfo(in);
            }

            @Override
            public SubtitleTrackInfo[] newArray(int size) {
                return new SubtitleTrackInfo[size];
            }
        };
    @Nullable
    public String language;

    /**
     * Descriptor with no language; equal to any other SubtitleTrackInfo whose language is null.
     */
    public SubtitleTrackInfo() {
        super(3);
    }

    /**
     * @param language Associated language or {@code null}.
     */
    public SubtitleTrackInfo(@Nullable String language) {
        super(3);
        this.language = language;
    }

    /**
     * Creates {@code SubtitleTrackInfo} from parcel.
     *
     * @param in Parcel data.
     */
    @SuppressWarnings("NullableProblems")
    public SubtitleTrackInfo(Parcel in) {
        // The base constructor consumes the type int first, leaving the language string next in
        // the parcel.
        super(in);
        language = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class check, so subclasses never compare equal to this type.
        if ((o == null) || (SubtitleTrackInfo.class != o.getClass())) {
            return false;
        }
        SubtitleTrackInfo that = (SubtitleTrackInfo) o;
        // Objects.equals makes two null languages equal.
        return Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(language);
    }

    @NonNull
    @Override
    public String toString() {
        return "SubtitleTrackInfo{"
            + "language='" + language + '\''
            + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order that the parcel constructor reads: type, then language.
        dest.writeInt(trackType);
        dest.writeString(language);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
