package com.caldanor.hengyang.plugin.insurance

/**
 * The ESSC SDK's callback JSON; actionType tells what the user did ("001" took the card).
 */
class MoudleBean {
    var actionType: String? = null
}
