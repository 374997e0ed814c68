/*
 * Carries an appraisal report; every field is optional and defaults to null.
 */
package com.dordetro.jue.been

data class AppraisalReportInfo(
    val reportTitle: String? = null,
    val reportCharacter: List<String>? = null,
    val reportResult: String? = null,
    val headUrl: String? = null
)
