package de.zalmebex.android.flight;

import android.content.Context;

/**
 * Implemented by classes that run tasks with a context.
 */
public interface TaskRunner
{
    /**
     * Run tasks.
     */
    public abstract void runTasks(Context context);
}
