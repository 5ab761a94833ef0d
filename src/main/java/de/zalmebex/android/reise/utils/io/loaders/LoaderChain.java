/*
 * Groups loaders into builders and runs them either in turn on the calling thread (Sequence) or
 * with one thread per builder (Parallel). Within a builder, pairs run in order: a Loader pair
 * loads, a LoaderStarter pair receives the previous loader's result and supplies the next loader,
 * and an attached handler gets the current loader's result. Parallel threads are recorded so stop
 * can interrupt them.
 */
package de.zalmebex.android.reise.utils.io.loaders;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class LoaderChain implements Loader {

    /**
     * load iterates without removing entries, so a second load call replays every builder.
     */
    protected Queue<Builder> queue;
    /**
     * Only Parallel.load adds threads, and the list is never cleared.
     */
    protected List<Thread> threads;

    LoaderChain() {
        this.queue = new ArrayDeque<>();
        this.threads = new ArrayList<>();
    }

    public final <LoadedObject> Builder add(Loader<LoadedObject> chain) {
        Builder builder = new Builder();
        builder.newLoader(chain);
        queue.add(builder);
        return builder;
    }

    public class Builder {

        final List<Pair> pairs;

        Builder() {
            this.pairs = new ArrayList<>();
        }

        class Pair {
            /**
             * Holds either a Loader or a LoaderStarter, hence Object; the handler is optional.
             */
            Object loader;
            LoaderHandler<?> loaderHandler;
        }

        final void newLoader(Loader loader) {
            Pair pair = new Pair();
            pair.loader = loader;
            pairs.add(pair);
        }

        public final Builder with(LoaderHandler<?> loaderHandler) {
            // Targets the latest pair, so after startNextLoaderWith it attaches to the loader that
            // starter produces; a second call replaces the handler. add always leaves one pair, so
            // the list is not empty here.
            pairs.get(pairs.size()-1).loaderHandler = loaderHandler;
            return this;
        }

        public final Builder startNextLoaderWith(LoaderStarter<?, ?> loaderStarter) {
            Pair pair = new Pair();
            pair.loader = loaderStarter;
            pairs.add(pair);
            return this;
        }

    }

    public static class Sequence extends LoaderChain {

        public Sequence() {
            super();
        }

        @Override
        public void load() {
            for(Builder builder : queue) {
                Loader loader = null;
                for (Builder.Pair pair : builder.pairs) {
                    if (pair.loader instanceof Loader) {
                        loader = (Loader) pair.loader;
                        loader.load();
                    }else if(pair.loader instanceof LoaderStarter){
                        LoaderStarter loaderStarter = (LoaderStarter) pair.loader;
                        if(loader != null) {
                            loader.publish(loaderStarter);
                            loader = loaderStarter.startLoader();
                            if(loader != null){
                                loader.load();
                            }
                        }
                    }
                    if(pair.loaderHandler != null && loader != null){
                        loader.publish(pair.loaderHandler);
                    }
                }

            }
        }

    }

    public static class Parallel extends LoaderChain{

        /**
         * Shared by every thread of this chain so handler calls happen one at a time.
         */
        Lock lock;

        public Parallel() {
            super();
            this.lock = new ReentrantLock();
        }

        /**
         * Same walk as Sequence.load, but each handler publish is serialized by the lock and an
         * interrupted thread returns before publishing.
         */
        private Runnable parallelRunner(List<Builder.Pair> pairs) {
            return new Runnable() {
                @Override
                public void run() {
                    Loader loader = null;
                    for (Builder.Pair pair : pairs) {
                        if (pair.loader instanceof Loader) {
                            loader = (Loader) pair.loader;
                            loader.load();
                        }else if(pair.loader instanceof LoaderStarter){
                            LoaderStarter loaderStarter = (LoaderStarter) pair.loader;
                            if(loader != null) {
                                loader.publish(loaderStarter);
                                loader = loaderStarter.startLoader();
                                if(loader != null){
                                    loader.load();
                                }
                            }
                        }
                        if(pair.loaderHandler != null && loader != null){
                            try {
                            lock.lock();
                            if (Thread.currentThread().isInterrupted()) {
                                lock.unlock();
                                return;
                            }
                            loader.publish(pair.loaderHandler);
                            } finally {
                                // The interrupt branch has already unlocked, so unlock only if
                                // this thread still holds the lock.
                                if(((ReentrantLock) lock).isHeldByCurrentThread()) {
                                    lock.unlock();
                                }
                            }
                        }
                    }
                }
            };
        }

        @Override
        public void load() {
            Thread thread;
            for(Builder builder : queue){
                // A single pair is the one stored by add, so its loader is a Loader and the cast
                // holds.
                if(builder.pairs.size() == 1){
                    Builder.Pair pair = builder.pairs.get(0);
                    thread = new Thread(new LoaderRunner.Parallel(
                            (Loader) pair.loader,
                            pair.loaderHandler,
                            lock
                    ));
                }else {
                    thread = new Thread(parallelRunner(builder.pairs));
                }
                threads.add(thread);
                // Threads start as soon as they are created, and load returns without waiting for
                // any of them.
                thread.start();
            }

        }
    }

    @Override
    public void stop() {
        for(Thread thread : threads){
            thread.interrupt();
        }
    }

    @Override
    public void publish(LoaderHandler loaderHandler) {

    }
}
