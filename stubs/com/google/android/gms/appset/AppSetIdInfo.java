// Stand-in for Google Play services (not served here): AppSetIdInfo, the value AppSetIdClient's task
// answers.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
