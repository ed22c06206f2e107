/*
 * Starts and cancels background large-file scan and delete tasks for its attached view, keeping
 * the current task of each kind in a field so cancelTasks can stop it.
 */
package com.alsato.security.elvifen.ui.presenter;

import java.util.HashSet;

import bigfilescontract.ElviFenPresenter;
import bigfilescontract.ElviFenView;

import bigfilestask.FileDeleteTask;
import bigfilestask.FileScanTask;

import common.AsyncTaskRunner;
import logging.Logger2;

import mvp.BasePresenter;

/**
 * 扫描手机内大文件的 Presenter
 */
public class ScanElviFenPresenter extends BasePresenter<ElviFenView> implements ElviFenPresenter
{
    public static final Logger2 LOGGER = Logger2.create(ScanElviFenPresenter.class);

    public FileScanTask scanTask;
    public FileDeleteTask deleteTask;

    public final FileScanTask.ProgressListener scanListener = new FileScanTask.ProgressListener()
    {
    };

    public final FileDeleteTask.ProgressListener deleteListener = new FileDeleteTask.ProgressListener()
    {
    };

    /**
     * 开始扫描
     */
    @Override
    public void startScan(int geneNameMinSize, int size)
    {
        // With no attached view there is no context for the task, so the call does nothing.
        ElviFenView view = this.view;
        if (view == null)
        {
            return;
        }

        scanTask = new FileScanTask(view.getContext(), geneNameMinSize, size);
        scanTask.listener = scanListener;
        // The task runs through AsyncTaskRunner, and its progress goes to scanListener.
        AsyncTaskRunner.execute(scanTask, new Void[]{});
    }

    @Override
    public void deleteFiles(HashSet ratedAppSm)
    {
        ElviFenView view = this.view;
        if (view == null)
        {
            return;
        }

        view.getContext();
        deleteTask = new FileDeleteTask(view.getContext(), ratedAppSm);
        deleteTask.listener = deleteListener;
        AsyncTaskRunner.execute(deleteTask, new Void[]{});
    }

    /**
     * 取消扫描和删除任务
     */
    @Override
    public void cancelTasks()
    {
        // Each listener is cleared before cancel(true) and the field is nulled, so a second call
        // finds nothing to cancel.
        if (scanTask != null)
        {
            scanTask.listener = null;
            scanTask.cancel(true);
            scanTask = null;
        }

        if (deleteTask != null)
        {
            deleteTask.listener = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }
}
