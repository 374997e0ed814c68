/*
 * Holds one dream post (author, text, counters, labels and the current user's done and want-to-do
 * state) and can be passed between Android components as a Parcelable. Identity rests only on
 * articleId, so copies with different counters or flags compare equal. writeToParcel and
 * createFromParcel must list the fields in the same order and with the same types. The two
 * JsonIgnore flags stay out of Jackson but are still carried in the parcel.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore

data class DreamInfo(
    var focus: Int,
    val focusUserId: Int,
    val headUrl: String,
    val nickname: String,
    val releaseTime: Long,
    val article: String,
    val articleId: Int,
    val thumbnailUrl: String? = null,
    val replyComment: String? = null,
    var doneCount: Int,
    var wantToDoneCount: Int,
    var commentsCount: Int,
    var doneState: Int,
    var wantToDoneState: Int,
    val emojiCode: Int,
    val secondLevelLabelList: List<String>? = null,
    val commentsReplyUserNickName: String? = null,
    val commentsContent: String? = null,
    val anonymity: Int = 0,
    @field:JsonIgnore var expand: Boolean = false,
    @field:JsonIgnore var showKeyboard: Boolean = false
) : Parcelable {

    /**
     * Only articleId is compared, so a post whose counters changed is still treated as the same
     * item in lists and sets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object whose runtime class differs, subclasses included.
        if (javaClass != other?.javaClass) return false

        other as DreamInfo

        return articleId == other.articleId
    }

    override fun hashCode(): Int {
        // Returns articleId itself so it agrees with equals; articleId 17 hashes to 17.
        return articleId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each value is written in constructor order; a new field must go in at the same position on
     * both sides, or later reads shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(focus)
        parcel.writeInt(focusUserId)
        parcel.writeString(headUrl)
        parcel.writeString(nickname)
        parcel.writeLong(releaseTime)
        parcel.writeString(article)
        parcel.writeInt(articleId)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(replyComment)
        parcel.writeInt(doneCount)
        parcel.writeInt(wantToDoneCount)
        parcel.writeInt(commentsCount)
        parcel.writeInt(doneState)
        parcel.writeInt(wantToDoneState)
        parcel.writeInt(emojiCode)
        parcel.writeStringList(secondLevelLabelList)
        parcel.writeString(commentsReplyUserNickName)
        parcel.writeString(commentsContent)
        parcel.writeInt(anonymity)
        // Booleans travel as 1 or 0 and are read back with "!= 0".
        parcel.writeInt(if (expand) 1 else 0)
        parcel.writeInt(if (showKeyboard) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DreamInfo> {
        override fun createFromParcel(parcel: Parcel): DreamInfo {
            // The !! reads for headUrl, nickname and article throw if the parcel holds null at
            // those positions, while the nullable fields are read as is.
            return DreamInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<DreamInfo?> {
            return arrayOfNulls(size)
        }
    }

}
