/*
 * Declares a class with no body, members or behavior of its own.
 */
package com.caldanor.hengyang.adapter

class ImgPreviewPageAdapter
