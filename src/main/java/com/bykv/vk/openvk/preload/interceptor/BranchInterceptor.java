/*
 * Lets callers group task items into named branches and turn the whole set into one task item
 * whose interceptor receives those branches. BranchBuilder.branch registers a fresh Branch under
 * each name, and each Branch keeps its GenerateMoreItemView items in insertion order. createTask
 * then packs the builder's map as the only configuration argument, and configure on the
 * interceptor unpacks that same map into the branches field.
 */
package com.bykv.vk.openvk.preload.interceptor;

import com.bykv.vk.openvk.preload.interceptor.chain.TaskChainFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import util.Concatenator;

public abstract class BranchInterceptor<IN, OUT> extends AdjustCallbacks<IN, OUT> {
    Map<String, Branch> branches;

    public final static class BranchBuilder {
        private Map<String, Branch> branches = new HashMap<>();
        private TaskChainFactory chainFactory;

        public final Branch branch(String branchName) {
            // Names must be unique: a second call with the same name throws instead of replacing
            // the existing branch and its tasks.
            if (branches.containsKey(branchName)) {
                throw new IllegalArgumentException("duplicated branch name");
            }
            Branch branch = new Branch();
            branches.put(branchName, branch);
            return branch;
        }

        public final GenerateMoreItemView createTask(Class<? extends BranchInterceptor> branchInterceptorClass) {
            GenerateMoreItemView.Builder builder = new GenerateMoreItemView.Builder().withClass(branchInterceptorClass);
            // The map is wrapped as the only element because configure accepts exactly one
            // non-null argument and rejects any other shape.
            builder.args = new Object[]{branches};
            builder.taskChainFactory = chainFactory;
            return builder.build();
        }

    }

    public final static class Branch {
        List<GenerateMoreItemView> tasks = new ArrayList<>();

        public final Branch addTask(GenerateMoreItemView item) {
            tasks.add(item);
            return this;
        }

        public final Branch addTasks(List<GenerateMoreItemView> items) {
            tasks.addAll(items);
            return this;
        }

    }

    @Override
    public final void configure(Object... args) {
        super.configure(args);
        if (args != null && args.length == 1 && args[0] != null) {
            try {
                // The cast is unchecked, so only a non-Map argument raises ClassCastException
                // here, which is rethrown as IllegalArgumentException. Wrong key or value types go
                // unnoticed until the map is read.
                branches = (Map<String, Branch>) args[0];
            } catch (ClassCastException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            throw new IllegalStateException("args error");
        }
    }

    public static boolean firstIsType(List<GenerateMoreItemView> tasks) {
        // An empty list yields false before any element is selected. Otherwise the result compares
        // the interceptorClass of the item returned by Concatenator.select with AdjustListener.
        if (tasks.isEmpty()) {
            return false;
        }
        GenerateMoreItemView item = (GenerateMoreItemView) Concatenator.select(1, tasks);
        return item.interceptorClass == AdjustListener.class;
    }


}
