/*
 * Holds one mutable on/off flag; @JvmField exposes it to Java as a plain field.
 */
package app.fragment

class SwitchState {
    @JvmField
    var enabled = false
}
