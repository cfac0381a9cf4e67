/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.caldanor.hengyang.util;

class SnackbarUtil {
}
