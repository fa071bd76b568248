// Stand-in for Google Play services (not served here): AppSetIdClient, whose task answers with an
// AppSetIdInfo.
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

public final class AppSetIdClient {

    public Task<AppSetIdInfo> getAppSetIdInfo() {
        return new Task<>(new AppSetIdInfo());
    }
}
