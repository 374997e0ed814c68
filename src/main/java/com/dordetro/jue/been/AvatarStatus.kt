package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class AvatarStatus(
    val id: Int,
    var isSelected: Boolean = false,
    val isAdd: Boolean = false
) : Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isAdd) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (AvatarStatus::class.java != other?.javaClass) return false
        if (id != (other as AvatarStatus).id) return false
        return true
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvatarStatus> = object : Parcelable.Creator<AvatarStatus> {
            override fun createFromParcel(source: Parcel): AvatarStatus {
                return AvatarStatus(
                    source.readInt(), source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<out AvatarStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
