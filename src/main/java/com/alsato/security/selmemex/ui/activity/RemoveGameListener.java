/*
 * Empty selection listener that the remove-games screen gives its adapter.
 */
package com.alsato.security.selmemex.ui.activity;

import zalmenia.SelectableAppAdapter;

public final class RemoveGameListener implements SelectableAppAdapter.AppSelectionListener
{
}
