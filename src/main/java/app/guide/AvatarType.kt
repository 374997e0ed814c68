/*
 * Two avatar sets, each tagged with an integer value: FEMALE 0, MALE 1.
 */
package app.guide

enum class AvatarType(val value: Int) {
    FEMALE(0),
    MALE(1)
}
