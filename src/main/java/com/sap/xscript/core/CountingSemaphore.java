/*
 * Limits concurrent access with a fair java.util.concurrent.Semaphore, rethrowing
 * InterruptedException from waits as RuntimeException.
 */
package com.sap.xscript.core;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CountingSemaphore
{
    public CountingSemaphore(int permits)
    {
        Assert.isTrue(permits>0, "CountingSemaphore.xs:17:9");
        // true selects fairness, so waiting threads receive permits in arrival order.
        semaphore = new Semaphore(permits, true);
    }

    public void acquire()
    {
        try
        {
            semaphore.acquire();
        }
        catch( InterruptedException ex )
        {
            throw new RuntimeException(ex);
        }
    }

    public void release()
    {
        semaphore.release();
    }

    /**
     * Waits up to timeout milliseconds and returns false if no permit arrived in time.
     */
    public boolean tryAcquire(int timeout)
    {
        try
        {
            return semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
        }
        catch(InterruptedException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    private Semaphore semaphore;
}
