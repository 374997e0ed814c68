/*
 * Models a first-level label with its message, done and want-to-done counts and states, and a
 * nullable list of second-level labels; Jackson skips the showPlanetLabel flag.
 */
package com.dordetro.jue.been

import com.fasterxml.jackson.annotation.JsonIgnore

data class PlanetInfo(
	val oneLabelName: String,
	val oneLabelId: Int,
	var dreamMsg: String,
	var doneCount: Int,
	var wantToDoneCount: Int,
	var doneState: Int,
	var wantToDoneState: Int,
	var twoLabel: List<TwoLabelInfo>?,
	@JsonIgnore
	var showPlanetLabel: Boolean = false,
) {
	data class TwoLabelInfo(
		val twoLabelName: String,
		val twoLabelId: Int,
		val twoLabelTheHeat: Int,
		val time: Long,
		@JsonIgnore
		var heatLevel: Int = HEAT_LEVEL_OTHER
	) {
		companion object {
			const val HEAT_LEVEL_FIRST = 1
			const val HEAT_LEVEL_SECOND = 2
			/**
			 * Default for heatLevel, which Jackson ignores, so each label starts at this level.
			 */
			const val HEAT_LEVEL_OTHER = 3
		}
	}
}
