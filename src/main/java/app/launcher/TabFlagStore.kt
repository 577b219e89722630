/*
 * A lazily created process-wide holder for two maps of page flags; both maps stay null until a
 * caller assigns them.
 */
package app.launcher

class TabFlagStore {
    var loadedPages: HashMap<Int?, Boolean?>? = null
    var shownPages: HashMap<Int?, Boolean?>? = null

    companion object {
        private var instance: TabFlagStore? = null

        fun getInstance(): TabFlagStore {
            if (instance == null) {
                instance = TabFlagStore()
            }
            return instance!!
        }
    }
}
