/*
 * Declares a class with no body, fields or behavior of its own.
 */
package com.caldanor.hengyang.bean

class OCRBean
