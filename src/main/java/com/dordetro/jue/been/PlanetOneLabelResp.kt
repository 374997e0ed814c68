/*
 * Pairs a total count with a nullable list of PlanetOneLabel entries.
 */
package com.dordetro.jue.been

data class PlanetOneLabelResp(
	val total: Int,
	val list: List<PlanetOneLabel>?
)
