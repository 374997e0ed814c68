/*
 * Posts dreams through `PostDreamActivity` against the test server and checks the dream record the
 * server stores. `open` waits until the planet list has loaded. `fill` picks a planet and types
 * text, and `post` clicks Post and then runs the main looper's pending work so the click's results
 * appear before the assertions. The tests cover a full post with a tag and anonymity, refusals for
 * a missing planet or tag and for a banned word, and the rule that a photo and an emoticon replace
 * each other.
 */
package com.dordetro.jue

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.ui.CommonDialog
import app.ui.ToastDialog
import com.dordetro.jue.ui.post.PostDreamActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Post a dream. */
class PostDreamTest : AppTest() {

    /**
     * A getter, so the server's store is read afresh on each use.
     */
    private val store get() = server.store

    private fun open(): PostDreamActivity {
        val p = Robolectric.buildActivity(PostDreamActivity::class.java).setup().get()
        // The first child is the refresh button, so more than one child means at least one planet
        // has been added.
        waitFor { p.binding.flowLayoutPlanet.childCount > 1 }
        return p
    }

    private fun title(d: CommonDialog) = d.findViewById<TextView>(R.id.tvTitle)!!.text.toString()

    /** Picks planet 考试 (the refresh button comes first) and types [text]. */
    private fun fill(p: PostDreamActivity, text: String) {
        p.binding.flowLayoutPlanet.getChildAt(2)!!.performClick()
        p.binding.edtDream.setText(text)
    }

    private fun post(p: PostDreamActivity) {
        p.binding.ibPost.performClick()
        // Runs every task the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDreamWithPlanetTagAndAnonymityIsPosted() {
        val me = login()
        val p = open()
        p.binding.flowLayoutPlanet.getChildAt(2)!!.performClick()
        val edit = p.binding.edtDream
        // Typing a "#" adds a closing "#" and leaves the cursor between the two. Inserting at
        // `selectionStart` then puts the tag inside: "梦见#" becomes "梦见##", then "梦见#海怪#".
        edit.setText("梦见#")
        assertEquals("梦见##", edit.text.toString())
        edit.text!!.insert(edit.selectionStart, "海怪")
        assertEquals("梦见#海怪#", edit.text.toString())
        p.binding.tvAnonymous.performClick()
        post(p)
        assertEquals("发布成功", shownDialog(ToastDialog::class.java).findViewById<TextView>(R.id.tvContent)!!.text.toString())
        val d = store.dreams.last()
        // Compares the user id, planet 2, article, anonymity and emoji code in a single assertion.
        assertEquals(listOf<Any>(me.id, 2, "梦见#海怪#", 0, 0), listOf(d.userId, d.planet, d.article, d.anonymity, d.emojiCode))
        // The stored labels are ids, and each one is turned back into its name through the store.
        assertEquals(listOf("海怪"), d.labels.map { store.label(it)!!.name })
        // Advances looper time by 2.1 s so the delayed finish after the success dialog runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertTrue(p.isFinishing)
    }

    @Test
    fun missingPlanetOrTagIsRefused() {
        login()
        val p = open()
        // The dream count is taken before posting, to show that neither refused post added a
        // dream.
        val count = store.dreams.size
        // The text has tags but no planet is picked, so the planet message comes first.
        p.binding.edtDream.setText("没有星球#也有标签#")
        post(p)
        assertEquals("请选择星球！", ShadowToast.getTextOfLatestToast())
        fill(p, "选了星球却没有标签")
        post(p)
        assertEquals("请输入标签！", ShadowToast.getTextOfLatestToast())
        assertEquals(count, store.dreams.size)
    }

    @Test
    fun aBannedWordIsShownRedAndNothingIsPosted() {
        login()
        val p = open()
        fill(p, "我在梦里#诈骗#了")
        post(p)
        assertEquals("含违禁词", title(shownDialog(CommonDialog::class.java)))
        val text = p.binding.edtDream.text!!
        // `single` fails if there is no red span or more than one, so exactly the banned word is
        // marked.
        val red = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single { it.foregroundColor == Color.RED }
        assertEquals("诈骗", text.substring(text.getSpanStart(red), text.getSpanEnd(red)))
        assertTrue(store.dreams.none { it.article == "我在梦里#诈骗#了" })
    }

    @Test
    fun anEmoticonAndAPhotoReplaceEachOtherAfterAskingAndThePhotoIsUploaded() {
        login()
        // Grants camera and storage access so the photo picker starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val p = open()
        // A three-byte file. Its size is checked again on the server side to show that the upload
        // arrived whole.
        val photo = File.createTempFile("dream", ".jpg").apply { deleteOnExit(); writeBytes(byteArrayOf(1, 2, 3)) }
        // Clicks the photo button and answers the picker's for-result start with the temp file as
        // a `LocalMedia` list under `EXTRA_RESULT_SELECTION`.
        fun pickPhoto() {
            forgetLastClicks()
            p.binding.tvPhoto.performClick()
            waitFor { shadowOf(p).peekNextStartedActivityForResult() != null }
            val started = shadowOf(p).nextStartedActivityForResult
            val media = LocalMedia().apply { path = photo.path; realPath = photo.path }
            shadowOf(p).receiveResult(started.intent, Activity.RESULT_OK,
                Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        }
        // Expects the dialog saying that only one of photo or emoticon may be chosen, then accepts
        // the replacement through `btn2`.
        fun confirm() {
            forgetLastClicks()
            val d = shownDialog(CommonDialog::class.java)
            assertEquals("图片和表情包只能选一个", title(d))
            d.findViewById<View>(R.id.btn2)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pickPhoto()
        assertEquals(View.VISIBLE, p.binding.tvPhotoCount.visibility)

        p.binding.tvEmoticons.performClick()
        waitFor { p.binding.rvEmoticons.visibility == View.VISIBLE }
        val rv = p.binding.rvEmoticons
        // The list must be measured and laid out before it binds view holders. Without this,
        // `findViewHolderForAdapterPosition` returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 4000)
        forgetLastClicks()
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        confirm()
        // After the choice is confirmed, the emoticon has replaced the photo. The next block
        // checks the reverse.
        assertEquals(View.GONE, p.binding.tvPhotoCount.visibility)
        assertEquals(View.VISIBLE, p.binding.tvEmoticonsCount.visibility)

        pickPhoto()
        confirm()
        assertEquals(View.VISIBLE, p.binding.tvPhotoCount.visibility)
        assertEquals(View.GONE, p.binding.tvEmoticonsCount.visibility)

        fill(p, "只带一张#照片#")
        post(p)
        shownDialog(ToastDialog::class.java)
        val d = store.dreams.last()
        // An emoji code of 0 shows that the emoticon was dropped in favour of the photo.
        assertEquals(listOf<Any>("只带一张#照片#", 0), listOf(d.article, d.emojiCode))
        assertNotEquals("", d.image)
        // `d.image` is a path relative to the store's directory, and its length of 3 matches the
        // temp file.
        assertEquals(3L, File(store.dir, d.image).length())
    }
}
