/*
 * Commits one prepared SharedPreferences editor when run, so SharedPrefs can move the blocking
 * disk write onto its executor thread.
 */
package app.analytics;

import android.content.SharedPreferences;

public final class EditorCommitter implements Runnable {

    public final SharedPreferences.Editor editor;

    public EditorCommitter(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        this.editor.commit();
    }
}
