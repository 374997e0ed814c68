/*
 * Shows a full-screen, non-cancelable dialog with up to four planet label names from the given
 * list. Both show and dismiss are skipped when AppUtils.isAlive(uiContext) is false. onCreate
 * inflates the layout, makes the window transparent and full size, and wires the close icon to
 * dismiss.
 */
package app.dream.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.dordetro.jue.R
import com.dordetro.jue.been.MyPlanetInfo
import com.dordetro.jue.databinding.DialogMyPlanetBinding
import app.util.AppUtils
import app.base.widget.onSingleClick
import androidx.appcompat.app.AlertDialog

class MyPlanetDialog(
    val uiContext: Context,
    val myPlanetList: List<MyPlanetInfo>
) : AlertDialog(uiContext, 0) {

    /**
     * The binding is assigned only in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var binding: DialogMyPlanetBinding

    override fun dismiss() {
        // The base dismiss runs only when AppUtils.isAlive(uiContext) holds.
        if (AppUtils.isAlive(uiContext)) {
            super.dismiss()
        }
    }

    override fun show() {
        // The base show runs only when AppUtils.isAlive(uiContext) holds.
        if (AppUtils.isAlive(uiContext)) {
            super.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMyPlanetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and outside taps do not close the dialog, which leaves the ivCross icon as
        // its close control.
        setCancelable(false)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        binding.ivCross.onSingleClick { dismiss() }
        // The list size picks the filled slots. With three items, the third goes to tvMyPlanet4
        // and tvMyPlanet3 keeps its layout text. With more than four items, only the first four
        // are shown.
        when (myPlanetList.size) {
            // An empty list swaps in the empty-planet image and reveals the empty hint text.
            0 -> {
                binding.ivMyPlanet.setImageResource(R.drawable.ic_my_planet_empty)
                binding.llEmptyText.visibility = View.VISIBLE
            }
            1 -> {
                binding.tvMyPlanet1.text = myPlanetList[0].labelName
            }
            2 -> {
                binding.tvMyPlanet1.text = myPlanetList[0].labelName
                binding.tvMyPlanet2.text = myPlanetList[1].labelName
            }
            3 -> {
                binding.tvMyPlanet1.text = myPlanetList[0].labelName
                binding.tvMyPlanet2.text = myPlanetList[1].labelName
                binding.tvMyPlanet4.text = myPlanetList[2].labelName
            }
            else -> {
                binding.tvMyPlanet1.text = myPlanetList[0].labelName
                binding.tvMyPlanet2.text = myPlanetList[1].labelName
                binding.tvMyPlanet3.text = myPlanetList[2].labelName
                binding.tvMyPlanet4.text = myPlanetList[3].labelName
            }
        }
    }
}
