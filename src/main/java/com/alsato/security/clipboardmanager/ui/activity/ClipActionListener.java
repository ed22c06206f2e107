/*
 * Links the popup menu for one history row to the presenter: it keeps that row's clip and sends
 * the chosen action through the activity's adapter listener.
 */
package com.alsato.security.clipboardmanager.ui.activity;

import com.alsato.security.clipboardmanager.model.ClipContent;

import app.ui.common.ActionPopup;

// List Items点击事件点击回调
public final class ClipActionListener implements ActionPopup.Callback2
{
    public final ClipboardManagerActivity.ClipAdapterListener activityListener;
    public final ClipContent clipContent;

    public ClipActionListener(ClipboardManagerActivity.ClipAdapterListener activityListener, ClipContent clipContent)
    {
        this.activityListener = activityListener;
        this.clipContent = clipContent;
    }

    @Override
    public void onItemClick(ActionPopup.Item item)
    {
        // Only item id 1 pins the clip; every other id removes it.
        if (item.itemId == 1)
        {
            // 置顶
            activityListener.activity.getPresenter().pin(clipContent);
        } else
        {
            // 删除
            activityListener.activity.getPresenter().removeClip(clipContent);
        }
    }

    /**
     * No work is needed before an item or when the popup is dismissed.
     */
    @Override
    public void onBeforeItem()
    {

    }

    @Override
    public void onDismiss()
    {

    }
}
