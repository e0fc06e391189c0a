/*
 * Creates non-daemon threads at normal priority in one shared thread group. Each thread is named
 * with a prefix plus a counter that starts at 0.
 */
package com.lanvalor.qingdaopijiu.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseThreadFactory implements ThreadFactory {

    private final AtomicInteger mAtomicInteger = new AtomicInteger(0);
    private final String mNamePrefix = "simple - pool - thread - ";
    private final ThreadGroup mThreadGroup;

    BaseThreadFactory() {
        // The group is a child of the constructing thread's group and takes the prefix as its
        // name.
        mThreadGroup = new ThreadGroup(Thread.currentThread().getThreadGroup(), mNamePrefix);
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement gives successive threads the suffixes 0, 1, 2 and so on, without repeats
        // across threads.
        Thread thread = new Thread(mThreadGroup, r, mNamePrefix + mAtomicInteger.getAndIncrement());
        thread.setDaemon(false);        //用户线程
        thread.setPriority(5);          //优先级为5，java中优先级定为1-10，数值越大优先级越高
        return thread;
    }
}
