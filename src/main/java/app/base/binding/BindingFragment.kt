/*
 * Base fragment that inflates its view binding by reflection in onCreateView and keeps the host
 * BindingActivity while attached. It calls initView and then initData once the host activity is
 * created. Hidden-state changes, resume and pause all feed one onUserVisibleChanged callback. On
 * destroy it drops the binding and dismisses the host's loading dialog.
 */
package app.base.binding

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    var _binding: VB? = null
    /**
     * Throws NullPointerException when read before onCreateView assigns _binding or after
     * onDestroy clears it.
     */
    val binding: VB get() = _binding!!
    var hostActivity: BindingActivity<*>? = null

    open fun dismissHostDialog() {
        // Does nothing when the fragment is not currently added to an activity.
        if (!isAdded) {
            return
        }
        hostActivity?.dismissLoadingDialog()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // On API 23 and above the Context overload sets the host, so this overload returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return
        this.hostActivity = activity as BindingActivity<*>
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a BindingActivity.
        hostActivity = context as BindingActivity<*>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the binding through the static inflate method of the generic type argument
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val clazz = type.actualTypeArguments[0] as Class<*>
            // The three-argument inflate is looked up with the primitive boolean type; passing
            // false leaves attaching the returned view to the fragment framework.
            val method = clazz.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            _binding = method.invoke(null, layoutInflater, container, false) as VB
        }
        // If the superclass is not parameterized, _binding stays null and this line throws.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Runs before onDetach clears hostActivity, so the host dialog is still reachable.
        dismissHostDialog()
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Example: hidden=true reports isVisibleToUser=false.
        val visibility = !hidden
        onUserVisibleChanged(visibility)
    }

    override fun onPause() {
        super.onPause()
        // A hidden fragment was already reported invisible through onHiddenChanged, so pause and
        // resume only report for shown fragments.
        if (!this.isHidden) {
            onUserVisibleChanged(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!this.isHidden) {
            onUserVisibleChanged(true)
        }
    }

    protected abstract fun initView()

    protected open fun initData() {
    }

    protected open fun onUserVisibleChanged(isVisibleToUser: Boolean) {
    }
}
