package com.caldanor.hengyang.plugin.insurance

/**
 * The ESSC SDK's result JSON: actionType "001" when the card was taken.
 */
class MoudleBean {
    var actionType: String? = null
}
