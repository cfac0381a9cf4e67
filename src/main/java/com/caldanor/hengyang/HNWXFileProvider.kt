/*
 * Subclasses AndroidX FileProvider without overriding anything, so it inherits all of its
 * file-sharing behavior.
 */
package com.caldanor.hengyang

import androidx.core.content.FileProvider

class HNWXFileProvider : FileProvider() {}
