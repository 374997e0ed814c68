package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * 推荐星球标签信息。
 */
data class RecommendPlanetInfo(
	val oneLabelName: String,
	val oneLabelId: Int,
	@JsonIgnore
	var position: Int = -1
)
