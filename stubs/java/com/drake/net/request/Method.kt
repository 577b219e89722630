// Stand-in for the drake Net library (not served by any registry), written from the app's callers.
package com.drake.net.request

enum class Method { GET, POST }
