/*
 * Wraps a total count with a nullable list of PlanetInfo entries.
 */
package com.dordetro.jue.been

data class PlanetInfoResp(
	val total: Int,
	val list: List<PlanetInfo>?
)
