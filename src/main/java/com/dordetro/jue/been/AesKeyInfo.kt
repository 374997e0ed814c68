/*
 * Holds the public key parsed from the AES key response.
 */
package com.dordetro.jue.been

data class AesKeyInfo(
    val publicKey: String
)
