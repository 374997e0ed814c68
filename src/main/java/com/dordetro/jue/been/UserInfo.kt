/*
 * Holds a user's profile fields and makes them Parcelable so the object can travel in an Android
 * Parcel. writeToParcel and createFromParcel must handle the fields in exactly the same order,
 * because a Parcel is read back in sequence. A nullable Int or Long is stored as a 0/1 presence
 * flag, followed by the value only when it is present.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
        var userId: Int = 0,
        var headUrl: String? = "",
        var nickname: String? = null,
        var sex: Int? = null,
        var birthday: Long? = null,
        val registerTime: Int = 0,
        val articleCount: Int = 0,
        val focusCount: Int = 0,
        val unreadMsgCount: Int = 0,
        var phone: String = "",
        var passwordSet: String = ""
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(headUrl)
        dest.writeString(nickname)
        // A presence flag comes before the value: sex = 2 writes 1 then 2, while null writes only
        // 0.
        sex?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        birthday?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeInt(registerTime)
        dest.writeInt(articleCount)
        dest.writeInt(focusCount)
        dest.writeInt(unreadMsgCount)
        dest.writeString(phone)
        dest.writeString(passwordSet)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            val userId = parcel.readInt()
            val headUrl = parcel.readString()
            val nickname = parcel.readString()
            // The second readInt runs only when the flag is nonzero, which matches the write
            // order.
            val sex = if (parcel.readInt() == 0) null else parcel.readInt()
            val birthday = if (parcel.readInt() == 0) null else parcel.readLong()
            val registerTime = parcel.readInt()
            val articleCount = parcel.readInt()
            val focusCount = parcel.readInt()
            val unReadMsgCount = parcel.readInt()
            // These non-null properties are always written as strings, so a null read here throws.
            val phone = parcel.readString()!!
            val passwordSet = parcel.readString()!!
            return UserInfo(userId, headUrl, nickname, sex, birthday, registerTime, articleCount, focusCount, unReadMsgCount, phone, passwordSet)
        }

        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
