/*
 * Models an article comment, either first-level or a reply, and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, with an int flag
 * of 1 or 0 before each nullable value, and CREATOR reads them back in exactly that order. Nested
 * replies and the parent comment go through the same pair recursively. Jackson skips position and
 * firstCommentInfo, but the parcel still carries both.
 */
package com.dordetro.jue.been

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore

data class CommentInfo(val id: Int,
                       val userId: String,
                       val userHeadUrl: String,
                       val userNickname: String,
                       val content: String,
                       val time: Long,
                       val replyUserId: String,
                       val replyUserName: String,
                       val articleId: Int,
                       val isFirstLevel: Boolean,
                       val firstLevelId: Int? = null,
                       val secondCommentCount: Int? = null,
                       val secondCommentList: List<CommentInfo>? = null,
                       val badWord: List<String>? = null,
                       @field:JsonIgnore var position: Int = 0,
                       @field:JsonIgnore var firstCommentInfo: CommentInfo? = null) : Parcelable {
    // Copy without the reply list, bad words, position and parent comment
    fun clone(): CommentInfo {
        return CommentInfo(id, userId, userHeadUrl, userNickname, content, time, replyUserId, replyUserName,
                articleId, isFirstLevel, firstLevelId, secondCommentCount)
    }

    /**
     * The field order here is a contract with createFromParcel, so adding, removing or reordering
     * a write needs the same change on the read side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.userId)
        dest.writeString(this.userHeadUrl)
        dest.writeString(this.userNickname)
        dest.writeString(this.content)
        dest.writeLong(this.time)
        dest.writeString(this.replyUserId)
        dest.writeString(this.replyUserName)
        dest.writeInt(this.articleId)
        dest.writeInt(if (this.isFirstLevel) 1 else 0)
        // A presence flag comes before each optional Int so the reader knows whether another int
        // follows: firstLevelId = 7 writes 1 then 7, while null writes only 0.
        if (this.firstLevelId != null) {
            dest.writeInt(1)
            dest.writeInt(firstLevelId)
        } else {
            dest.writeInt(0)
        }
        if (this.secondCommentCount != null) {
            dest.writeInt(1)
            dest.writeInt(secondCommentCount)
        } else {
            dest.writeInt(0)
        }
        // Replies are written as a flag, a count, then each full CommentInfo in turn; an empty
        // list writes 1, 0 and no entries, which differs from null, which writes 0 only.
        val itemSize = secondCommentList?.size
        if (itemSize != null) {
            dest.writeInt(1)
            dest.writeInt(itemSize)
            this.secondCommentList?.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // writeStringList handles null itself, and createStringArrayList reads it back as null, so
        // no extra flag is needed.
        dest.writeStringList(badWord)
        dest.writeInt(this.position)
        // The parent is written as a whole nested object, not a reference, so the reader gets its
        // own copy.
        if (firstCommentInfo != null) {
            dest.writeInt(1)
            firstCommentInfo?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentInfo> = object : Parcelable.Creator<CommentInfo> {
            override fun createFromParcel(source: Parcel): CommentInfo {
                val id = source.readInt()
                val userId = source.readString()
                val userHeadUrl = source.readString()
                val userNickname = source.readString()
                val content = source.readString()
                val time = source.readLong()
                val replyUserId = source.readString()
                val replyUserName = source.readString()
                val articleId = source.readInt()
                val isFirstLevel = source.readInt() != 0
                var firstLevelId: Int?
                if (source.readInt() != 0) {
                    firstLevelId = source.readInt()
                } else {
                    firstLevelId = null
                }
                var secondCommentCount: Int?
                if (source.readInt() != 0) {
                    secondCommentCount = source.readInt()
                } else {
                    secondCommentCount = null
                }
                val itemSize: Int
                val arrayList: ArrayList<CommentInfo>?
                if (source.readInt() != 0) {
                    itemSize = source.readInt()
                    arrayList = ArrayList<CommentInfo>(itemSize)
                    var i = 0
                    while (i < itemSize) {
                        // Recursion consumes one reply's bytes in full before the next is read, so
                        // the replies come back in their written order.
                        val parcelable = createFromParcel(source)
                        arrayList.add(parcelable)
                        i++
                    }
                } else {
                    arrayList = null
                }
                // Yields null when badWord was written as null.
                val badWord = source.createStringArrayList()
                val position = source.readInt()
                val firstCommentInfo: CommentInfo?
                if (source.readInt() != 0) {
                    firstCommentInfo = createFromParcel(source)
                } else {
                    firstCommentInfo = null
                }
                // The !! assertions hold for parcels made by writeToParcel, because the
                // constructor's non-null String types stop a null from being written.
                return CommentInfo(id, userId!!, userHeadUrl!!, userNickname!!, content!!, time, replyUserId!!, replyUserName!!,
                        articleId, isFirstLevel, firstLevelId, secondCommentCount, arrayList, badWord, position, firstCommentInfo)
            }

            override fun newArray(size: Int): Array<CommentInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
