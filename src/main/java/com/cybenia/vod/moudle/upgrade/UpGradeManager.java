/*
 * Process-wide singleton that keeps a list of upgrade listeners and passes each cancel event to
 * every registered one.
 */
package com.cybenia.vod.moudle.upgrade;

import java.util.ArrayList;

public class UpGradeManager {

    public enum UpgradeType {
        CANCEL_LOAD,
        CANCEL_LOAD_STOP,
        CANCEL_LOAD_CONTINUE,
        CANCEL_INSTALL
    }

    /**
     * Created lazily on the first getInstance call.
     */
    private static UpGradeManager INSTANCE = null;

    public static UpGradeManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UpGradeManager();
        }
        return INSTANCE;
    }

    private ArrayList<OnUpGradeListener> mUpdateUserListenerList;

    /**
     * The list is built on the first add. Duplicates are kept, so a listener added twice is
     * notified twice, and each remove drops only one occurrence.
     */
    public synchronized void addOnUpGradeListener(OnUpGradeListener onUpdateUserListener) {
        if (mUpdateUserListenerList == null) {
            mUpdateUserListenerList = new ArrayList<OnUpGradeListener>();
        }
        mUpdateUserListenerList.add(onUpdateUserListener);
    }

    public synchronized void removeOnUpGradeListener(OnUpGradeListener onUpdateUserListener) {
        if (onUpdateUserListener == null || mUpdateUserListenerList == null || mUpdateUserListenerList.size() == 0) {
            return;
        }
        mUpdateUserListenerList.remove(onUpdateUserListener);
    }

    public synchronized void notifyAllListener(UpgradeType upgradeType) {
        if (mUpdateUserListenerList != null) {
            // Iterates over a copy, so a listener may add or remove listeners during its callback
            // without breaking the loop.
            for (OnUpGradeListener listener : new ArrayList<OnUpGradeListener>(mUpdateUserListenerList)) {
                listener.onUpGrade(upgradeType);
            }
        }
    }

    /**
     * 升级操作的监听器
     */
    public interface OnUpGradeListener {
        void onUpGrade(UpgradeType upgradeType);
    }
}
