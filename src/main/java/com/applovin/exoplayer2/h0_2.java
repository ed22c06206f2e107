package com.applovin.exoplayer2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import device.CollectionUtils2;
import eventstore.ScreenshotCleaner;
import model.TimeSlot;
import transport.TransportContext;
import transportapi.SendPriority;

/**
 * Fold step or cursor step, picked by c. 4 (fold) adds a time slot's duration to the running Long
 * total; 5 (cursor over the event store's transport contexts: _id, backend_name, priority, extras)
 * reads each row into a transport.TransportContext and returns the list.
 */
public final class h0_2 implements CollectionUtils2.BinaryOperation, ScreenshotCleaner.CursorFunction {
    public final int c;

    public h0_2(int kind) {
        this.c = kind;
    }

    @Override
    public final Object apply(Object total, Object item) {
        return ((Long) total) + ((TimeSlot) item).duration;
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        List<TransportContext> contexts = new ArrayList<>();
        SendPriority[] priorities = SendPriority.values();
        while (cursor.moveToNext()) {
            int priority = cursor.getInt(2);
            // An unknown priority value falls back to the default one.
            SendPriority sendPriority = priority >= 0 && priority < priorities.length ? priorities[priority] : SendPriority.DEFAULT;
            contexts.add(new TransportContext(cursor.getString(1), sendPriority));
        }
        return contexts;
    }
}
