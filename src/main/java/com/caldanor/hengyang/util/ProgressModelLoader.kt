/*
 * Declares an empty class with no members, constructors or behavior.
 */
package com.caldanor.hengyang.util

class ProgressModelLoader
