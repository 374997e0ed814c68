package com.app.base.been

/**
 * A picked photo. compressPath is the file to use: the compressed copy when compression ran,
 * else the cropped copy, else the original file.
 */
data class LocalPhoto(val compressPath: String)
