/*
 * Builds a HairDyeAdapter by hand. The private constructor stores the context, copies it into the
 * inherited field and only then fills the thumbnail paths, the same order that injection follows.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;

public final class HairDyeAdapterInstance extends HairDyeAdapter {

    private Context injectedContext;

    private HairDyeAdapterInstance(Context context) {
        injectedContext = context;

        initialize();
    }

    public static HairDyeAdapterInstance create(Context context) {
        HairDyeAdapterInstance instance = new HairDyeAdapterInstance(context);

        return instance;
    }

    private void initialize() {
        context = injectedContext;

        loadThumbnailPaths();
    }

}
