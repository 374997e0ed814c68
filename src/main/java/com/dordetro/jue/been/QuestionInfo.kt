/*
 * Question with its options; answerIndex defaults to -1, which is no valid option index.
 */
package com.dordetro.jue.been

data class QuestionInfo(
	val id: Int,
	val question: String,
	val optionList: List<Option>,
	var answerIndex :Int = -1
) {
	data class Option(
		val option: String,
		val descList: List<String>,
		val character1: String = "",
		val character2: String = ""
	)
}
