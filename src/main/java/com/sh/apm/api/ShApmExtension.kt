package com.sh.apm.api

/**
 * 自定义插件扩展
 */
class ShApmExtension {
}
