/*
 * Base activity that builds its view binding by reflection from the subclass's type argument.
 * During onCreate it runs the hooks handleIntent, initView and loadData in that order. It also
 * holds at most one loading dialog, which subclasses show and dismiss and which is dismissed when
 * the activity is destroyed.
 */
package app.base.binding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.base.common.ui.dialog.LoadingDialog
import java.lang.reflect.ParameterizedType

abstract class BindingActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate only when the direct superclass is parameterized; reading it otherwise
     * throws an uninitialized-property error.
     */
    lateinit var binding: VB
    private var loadingDialog: LoadingDialog? = null

    open fun dismissLoadingDialog() {
        loadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                loadingDialog = null
            }
        }
    }

    open fun showLoadingDialog(cancelable: Boolean = true) {
        // A call while a dialog is visible keeps that dialog, so its cancelable flag does not
        // change.
        if (loadingDialog?.isShowing == true) {
            return
        }
        loadingDialog = LoadingDialog(this, cancelable)
        loadingDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent runs before the binding is inflated, so overrides must not read binding.
        intent?.let { handleIntent(it) }

        // Inflates the binding through the static inflate method of the generic type argument
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Example: for a subclass of BindingActivity<ActivityMainBinding>, this is
            // ActivityMainBinding, whose static inflate(LayoutInflater) is invoked with no
            // receiver.
            val clazz = type.actualTypeArguments[0] as Class<*>
            val method = clazz.getMethod("inflate", LayoutInflater::class.java)
            binding = method.invoke(null, layoutInflater) as VB
            setContentView(binding.root)
        }

        initView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    protected open fun handleIntent(intent: Intent) {
    }

    protected open fun initView() {
    }

    protected open fun loadData() {
    }
}
