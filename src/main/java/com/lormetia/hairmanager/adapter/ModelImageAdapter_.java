/*
 * Builds a ModelImageAdapter from a context. newInstance stores the context, copies it into the
 * inherited field and then fills the path list, so the returned adapter already has its four
 * paths.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;

public final class ModelImageAdapter_ extends ModelImageAdapter
{
    private Context context2;

    private ModelImageAdapter_(Context context) {
        context2 = context;
        init();
    }

    public static ModelImageAdapter_ newInstance(Context context) {
        return new ModelImageAdapter_(context);
    }

    private void init() {
        context = context2;
        fillPaths();
    }

}
