/*
 * Extends the JPush SDK's JCommonService without adding or overriding anything.
 */
package com.caldanor.hengyang.jpush.service

import cn.jpush.android.service.JCommonService

open class MyJpushService : JCommonService() {
}
