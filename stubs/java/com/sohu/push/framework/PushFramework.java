// Stand-in for the maker's push SDK (com.sohu.push), which no registry serves: the controller interface
// that the SDK's MainProcessFramework and ServiceProcessFramework implement.
package com.sohu.push.framework;

import android.os.Bundle;

public interface PushFramework {
    void config(Bundle bundle);

    void startWork(Bundle bundle);

    void stopWork();

    void stopWork(Bundle bundle);

    void sendAction(String action, Bundle bundle);

    void startKeeplive();

    void stopKeeplive();
}
