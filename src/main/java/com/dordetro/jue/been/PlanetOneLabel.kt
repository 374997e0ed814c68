/*
 * Immutable label holding a name and an integer id, compared by value.
 */
package com.dordetro.jue.been

data class PlanetOneLabel(val oneLabelName: String, val oneLabelId: Int)
