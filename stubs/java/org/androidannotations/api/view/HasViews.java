/*
 * Stand-in for androidannotations-api's HasViews: the served one declares `View findViewById(int)`,
 * which Activity and View on API 35 (generic, and final in View) no longer implement. Same name and
 * role, with the API 35 signature; it shadows the jar's copy.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
