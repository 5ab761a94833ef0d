// Stand-in for the Qualtrics in-app survey SDK, which no package registry serves: the one
// object MainActivity uses. It keeps the project it was set up with and shows no survey.
package com.qualtrics.digital;

import android.content.Context;

public final class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    public String brandId;
    public String projectId;

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initializeProject(String brandId, String projectId, Object callback, Context context) {
        this.brandId = brandId;
        this.projectId = projectId;
    }
}
