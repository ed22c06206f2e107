/*
 * Implements the remove-task callback with empty bodies, so whatever it reports is ignored.
 */
package com.alsato.security.clipboardmanager.ui.activity;

import cliptask.ClipContentRemoveTask;

public final class EmptyActionListener implements ClipContentRemoveTask.RemoveCallback
{
    @Override
    public void onChanged(boolean changed)
    {
    }

    @Override
    public void onAction()
    {

    }
}
