/*
 * Presents a bottom sheet of four share targets and a cancel button, and reports the chosen target
 * to shareListener as a number from 1 to 4. Before showing, it asks PermissionHelper for storage,
 * location and phone-state permissions. It shows the sheet only when they are granted and the
 * context is alive. The helper is created on the first show and dropped on dismiss, so the next
 * show builds a fresh one.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base.permission.PermissionHelper
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordetro.jue.R
import com.dordetro.jue.databinding.DialogShareBinding

class ShareDialog(private val uiContext: Context) : BottomSheetDialog(uiContext), View.OnClickListener {
    private var permissionRequester: PermissionHelper? = null
    /**
     * Must be set before any platform button is tapped, since the click handler dereferences it
     * with !!.
     */
    var shareListener: ShareListener? = null

    init {
        val binding = DialogShareBinding.inflate(LayoutInflater.from(uiContext))
        binding.ibWeChat.setOnClickListener(this)
        binding.ibWeChatMoment.setOnClickListener(this)
        binding.ibQq.setOnClickListener(this)
        binding.ibQqZone.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)

        setCancelable(true)
        setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Tapping a platform leaves the sheet open; only cancel dismisses it here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ibWeChat -> {
                shareListener!!.onPlatformSelected(1)
            }

            R.id.ibWeChatMoment -> {
                shareListener!!.onPlatformSelected(2)
            }

            R.id.ibQq -> {
                shareListener!!.onPlatformSelected(3)
            }

            R.id.ibQqZone -> {
                shareListener!!.onPlatformSelected(4)
            }

            R.id.btnCancel -> {
                dismiss()
            }

            else -> {
            }
        }
    }

    override fun show() {
        if (permissionRequester == null) {
            // The cast requires uiContext to be a FragmentActivity.
            permissionRequester = PermissionHelper(uiContext as FragmentActivity)
        }

        permissionRequester!!.request(
            PermissionHelper.PermissionCallback {
                // it is the grant result; if it is false, the sheet stays hidden and nothing else
                // is shown.
                if (it && AppUtils.isAlive(uiContext)) {
                    super.show()
                }
            },
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun dismiss() {
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
        // Runs outside the isAlive check, so the helper is cleared even when the context is gone.
        permissionRequester?.apply {
            permissionRequester = null
        }
    }

    fun interface ShareListener {
        fun onPlatformSelected(platform: Int)
    }
}
