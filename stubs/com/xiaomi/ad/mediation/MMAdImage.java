// Stand-in for the ad network's SDK, which no registry serves (see README.md): only what the ad classes call.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
