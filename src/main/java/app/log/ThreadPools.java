/*
 * Builds three shared thread pools at class load that differ only in the priority and name prefix
 * of their threads. Each pool has its own thread factory and its own unbounded
 * LinkedBlockingQueue. All three use the same size settings, derived from the processor count, so
 * work queued in one pool never waits behind another pool's queue.
 */
package app.log;

import app.util.LogMessageBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools
{

	public static final Executor HIGH_PRIORITY_EXECUTOR;

	/**
	 * <br \> priority = 5
	 */
	public static final Executor NORMAL_EXECUTOR;

	public static final Executor LOW_PRIORITY_EXECUTOR;

	static
	{
		int cpuCount;

		// availableProcessors is read once here, so a later change in processor count doesn't
		// resize the pools.
		cpuCount = Runtime.getRuntime().availableProcessors();
		ThreadFactory highPriorityThreadFactory, normalThreadFactory, lowPriorityThreadFactory;
		{
			highPriorityThreadFactory = new ThreadFactory()
			{
				// Each factory has its own counter, so names run High #1, High #2 and so on,
				// independent of the other pools. AtomicInteger keeps the numbers unique when
				// threads are created concurrently.
				public final AtomicInteger counter = new AtomicInteger(1);

				@Override
				public Thread newThread(Runnable r)
				{
					Thread thread = new Thread(r, LogMessageBuilder.newBuilder("ThreadPools:High #").append(counter.getAndIncrement()).toString());
					// MAX_PRIORITY is 10, NORM_PRIORITY 5 and MIN_PRIORITY 1, and the thread
					// scheduler treats these only as hints.
					thread.setPriority(Thread.MAX_PRIORITY);
					return thread;
				}
			};

			normalThreadFactory = new ThreadFactory()
			{
				public final AtomicInteger counter = new AtomicInteger(1);

				@Override
				public Thread newThread(Runnable r)
				{
					Thread thread = new Thread(r, LogMessageBuilder.newBuilder("ThreadPools:Normal #").append(counter.getAndIncrement()).toString());
					thread.setPriority(Thread.NORM_PRIORITY);
					return thread;
				}
			};

			lowPriorityThreadFactory = new ThreadFactory()
			{
				public final AtomicInteger counter = new AtomicInteger(1);

				@Override
				public Thread newThread(Runnable r)
				{
					Thread thread = new Thread(r, LogMessageBuilder.newBuilder("ThreadPools:Low #").append(counter.getAndIncrement()).toString());
					thread.setPriority(Thread.MIN_PRIORITY);
					return thread;
				}
			};
		}

		// With 4 processors, each pool gets a core size of 5 and a maximum of 9 (4 * 1 * 2 + 1).
		int minRequire = cpuCount + 1;
		LinkedBlockingQueue<Runnable> highPriorityQ = new LinkedBlockingQueue<>();
		LinkedBlockingQueue<Runnable> normalPriorityQ = new LinkedBlockingQueue<>();
		LinkedBlockingQueue<Runnable> lowPriorityQ = new LinkedBlockingQueue<>();
		int maxThread = cpuCount * 1 * 2 + 1;
		final int keepAliveTime = 1;
		{
			HIGH_PRIORITY_EXECUTOR = new ThreadPoolExecutor
			(
			 minRequire, maxThread, keepAliveTime, TimeUnit.SECONDS, highPriorityQ, highPriorityThreadFactory
			);
			NORMAL_EXECUTOR = new ThreadPoolExecutor
			(
			 minRequire, maxThread, keepAliveTime, TimeUnit.SECONDS, normalPriorityQ, normalThreadFactory
			);
			LOW_PRIORITY_EXECUTOR = new ThreadPoolExecutor
			(
			 minRequire, maxThread, keepAliveTime, TimeUnit.SECONDS, lowPriorityQ, lowPriorityThreadFactory
			);
		}
	}
}
