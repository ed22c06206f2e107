/*
 * Grid listener with no members of its own, given to the initial app-lock grid.
 */
package com.alsato.security.applock.ui.activity;

import applock.ui.adapter.AppGridAdapter;

public final class EmptyAdapterListener implements AppGridAdapter.AppGridListener {

}
