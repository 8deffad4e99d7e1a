/*
 * Fans a list input out across an executor, running the remaining task chain once per element,
 * then joins the results. configure chooses the executor: a null argument array falls back to the
 * shared provider, and otherwise exactly one Executor must be given. intercept blocks the calling
 * thread until every element has finished and collects outputs and failures in thread-safe lists.
 */
package com.bykv.vk.openvk.preload.interceptor;

import com.bykv.vk.openvk.preload.geckox.ExecutorProvider;
import com.bykv.vk.openvk.preload.interceptor.exception.AggregateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public class ParallelInterceptor<T> extends AdjustCallbacks {
    private Executor executor;

    // Runs the rest of the chain for every input element on the executor and waits for all of them.
    @Override
    public final Object intercept(AdjustItemModel task, Object in) throws Throwable {
        List<T> inList = (List<T>) in;
        // The latch gets one count per element. An empty input list gives a zero count, so await
        // returns at once with an empty result.
        CountDownLatch countDownLatch = new CountDownLatch(inList.size());

        List outList = new CopyOnWriteArrayList();
        List<Throwable> exList = new CopyOnWriteArrayList<>();

        for (T t : inList) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Object o = task.executeTaskChain(t);
                        // Results are appended in completion order, not input order.
                        outList.add(o);
                    } catch (Throwable e) {
                        exList.add(e);
                    } finally {
                        // Counting down in finally means a failing element still releases the
                        // waiting caller.
                        countDownLatch.countDown();
                    }
                }
            });
        }

        countDownLatch.await();
        // If any element failed, all collected throwables are raised together and the successful
        // outputs are discarded.
        if (!exList.isEmpty()) {
            throw new AggregateException(exList);
        }
        return outList;
    }

    @Override
    public final void configure(Object... args) {
        super.configure(args);

        // Only a null array reaches the default executor. Calling configure() with no arguments
        // passes an empty array, which is rejected as the wrong count.
        if (args != null) {
            if (args.length == 1) {
                Object o = args[0];
                if (o instanceof Executor) {
                    executor = (Executor) o;
                } else {
                    throw new IllegalArgumentException("ParallelInterceptor args must be instance of Executor");
                }
            } else {
                throw new IllegalArgumentException("ParallelInterceptor only need one param");
            }
        } else {
            executor = ExecutorProvider.getExecutor();
        }
    }
}
