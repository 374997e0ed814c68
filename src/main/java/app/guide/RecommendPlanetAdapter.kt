/*
 * Shows recommended planets with a name and an image picked by list position.
 */
package app.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.jue.R
import com.dordetro.jue.been.RecommendPlanetInfo
import com.dordetro.jue.databinding.ItemRecommendPlanetBinding

/**
 * 推荐星球列表
 */
class RecommendPlanetAdapter(
    private val context: Context,
) : RecyclerView.Adapter<RecommendPlanetAdapter.PlanetViewHolder>() {

    val dataList = arrayListOf<RecommendPlanetInfo>()

    inner class PlanetViewHolder(val binding: ItemRecommendPlanetBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: PlanetViewHolder, position: Int) {
        val info = dataList[position]
        // The holder's adapter position is written back into the item on each bind, so
        // info.position always reflects where it was last shown.
        info.position = holder.adapterPosition
        // Position 0 gets planet1 and 1 gets planet2. Every later index, and the -1 that
        // adapterPosition returns when the holder has no position, gets planet3. For example, a
        // five-item list shows planet3 at indices 2, 3 and 4.
        when (info.position) {
            0 -> {
                holder.binding.ivPlanet.setImageResource(R.drawable.ic_recommend_planet1)
            }
            1 -> {
                holder.binding.ivPlanet.setImageResource(R.drawable.ic_recommend_planet2)
            }
            else -> {
                holder.binding.ivPlanet.setImageResource(R.drawable.ic_recommend_planet3)
            }
        }
        holder.binding.tvPlanetName.text = info.oneLabelName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanetViewHolder {
        val binding = ItemRecommendPlanetBinding.inflate(LayoutInflater.from(context), parent, false)
        return PlanetViewHolder(binding)
    }

}
