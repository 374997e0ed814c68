/*
 * Drives the feedback screen under Robolectric against the test server's store, with a new
 * logged-in user and a freshly built activity before each test. pick() stands in for the image
 * picker: it taps the list's last tile, waits for an activity started for a result, writes small
 * files to the cache directory and returns them as that activity's result. The first test follows
 * the text and images through to the stored feedback entry. The second checks the three-image cap
 * and that empty text is refused.
 */
package com.dordetro.jue

import android.Manifest
import android.app.Activity
import android.content.Intent
import app.dream.ui.SelectImageAdapter
import com.dordetro.jue.ui.my.FeedbackActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Feedback with a text and up to three picked images. */
class FeedbackTest : AppTest() {

    /**
     * The activity under test, rebuilt by open() before every test.
     */
    private lateinit var a: FeedbackActivity

    @Before
    fun open() {
        forgetLastClicks()
        // Granted on Robolectric's application so that permission checks made before the picker
        // opens pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        login(newUser().phone)
        // setup() runs create, start and resume, so the binding, the image list and its adapter
        // exist before a test touches them.
        a = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
    }

    /**
     * The holder must already be laid out at position i; if it is not, the null result makes the
     * cast throw.
     */
    private fun tile(i: Int) = a.binding.rvSelectImage.findViewHolderForAdapterPosition(i) as SelectImageAdapter.ImageViewHolder

    /** Taps the add tile and gives the picker [n] new image files. */
    private fun pick(n: Int): List<File> {
        // While fewer than three images are picked, the last tile is the add tile, and tapping its
        // image starts the picker.
        tile(a.imageAdapter.itemCount - 1).itemBinding.ivImage.performClick()
        waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        // Each file starts with its own index byte followed by 7, 7 (fb2.png holds 2, 7, 7), so
        // the byte comparison in the first test also checks the order of the images.
        val files = (1..n).map { File(a.cacheDir, "fb$it.png").apply { writeBytes(byteArrayOf(it.toByte(), 7, 7)) } }
        val media = files.map { f -> LocalMedia().apply { path = f.path; realPath = f.path } }
        // The result is matched to the intent that was started for a result, and the chosen media
        // go under the picker library's selection key.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, ArrayList(media)))
        return files
    }

    @Test
    fun feedbackWithImagesIsSubmitted() {
        a.binding.edtFeedback.setText("希望加夜间模式")
        // The text has 7 characters, so the counter reads 7 of a 500 limit.
        assertEquals("7/500", a.binding.tvCount.text.toString())
        val files = pick(2)
        // The size before submitting gives the index of the new entry.
        val before = server.store.feedbacks.size
        a.binding.rllSubmit.performClick()
        waitFor { a.isFinishing }
        assertEquals("提交反馈成功！", ShadowToast.getTextOfLatestToast())
        val f = server.store.feedbacks[before]
        assertEquals("希望加夜间模式", f.content)
        // The stored image names are resolved under the store's directory, and their bytes must
        // equal the written files in the same order.
        assertEquals(files.map { it.readBytes().toList() }, f.images.map { File(server.store.dir, it).readBytes().toList() })
    }

    @Test
    fun atMostThreeImagesAndAnEmptyTextIsRefused() {
        pick(3)
        waitFor { a.imageAdapter.itemCount == 3 }
        // With three images the add tile is gone, so the three items are all images.
        assertFalse(a.imageAdapter.dataList.any { it.isAdd })
        tile(0).itemBinding.ivRemove.performClick()
        // Removing one image brings the add tile back at the end, so the count stays 3 (two images
        // plus the add tile).
        waitFor { a.imageAdapter.itemCount == 3 && a.imageAdapter.dataList.last().isAdd }
        val before = server.store.feedbacks.size
        a.binding.rllSubmit.performClick()
        // No text was entered, so submitting only shows the empty-content toast and leaves both
        // the screen and the store unchanged.
        waitFor { ShadowToast.getTextOfLatestToast() == "反馈内容不能为空！" }
        assertFalse(a.isFinishing)
        assertEquals(before, server.store.feedbacks.size)
    }
}
