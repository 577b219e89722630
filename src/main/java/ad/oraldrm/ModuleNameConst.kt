package ad.oraldrm

/**
 * The log tag of the DRM ad loader.
 */
object ModuleNameConst {
    const val CL_VND_ORAL_DRM = "cl_vnd_oral_drm"
}
