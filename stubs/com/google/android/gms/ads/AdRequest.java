// Stand-in for Google's mobile ads SDK (not served here): AdRequest, an ad request.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    final List<String> testDevices;

    AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public static final class Builder {
        final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String id) {
            testDevices.add(id);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
