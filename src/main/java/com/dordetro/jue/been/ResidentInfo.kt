/*
 * A resident user with a mutable state, and follow-state codes 0, 1 and 2 in the companion.
 */
package com.dordetro.jue.been

data class ResidentInfo(
    val userId: Int,                // 用户ID
    val headUrl: String,            // 头像URL
    val nickname: String,           // 昵称
    var state : Int                 // 用户状态
){
    companion object{
        const val FOLLOW_STATE_NOT_FOLLOWED = 0
        const val FOLLOW_STATE_FOLLOWED = 1
        const val FOLLOW_STATE_MUTUAL_FOLLOWED = 2
    }

}
