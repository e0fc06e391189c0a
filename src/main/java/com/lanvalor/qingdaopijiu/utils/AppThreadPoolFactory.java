/*
 * Supplies one process-wide thread pool with three core threads. Queued tasks wait in an unbounded
 * deque and run on threads made by BaseThreadFactory.
 */
package com.lanvalor.qingdaopijiu.utils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppThreadPoolFactory extends ThreadPoolExecutor {
    private AppThreadPoolFactory(int corePoolSize, int maxPoolSize) {
        super(corePoolSize, maxPoolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new BaseThreadFactory());
    }

    public static AppThreadPoolFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded, and the pool built, only on the first getInstance call. JVM
     * class initialization makes that creation happen once, even across threads.
     */
    private final static class SingletonHolder {
        private static final AppThreadPoolFactory INSTANCE = new AppThreadPoolFactory(3, 5);
    }
}
