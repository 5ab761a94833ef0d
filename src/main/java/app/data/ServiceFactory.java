/*
 * Dagger factory whose type, fixed by the constructor that ran, picks what get builds from the
 * provided SearchRepository: a SearchFilter for type 0 and a SearchResultChecker otherwise.
 */
package app.data;

import app.coroutines.CoroutineLauncher;
import app.search.SearchRepository;
import app.search2.SearchResultChecker;

public final class ServiceFactory implements dagger.internal.Factory {

    public final javax.inject.Provider provider;

    public final int type;

    public ServiceFactory(javax.inject.Provider provider) {
        type = 1;
        this.provider = provider;

    }

    public ServiceFactory(CoroutineLauncher module, javax.inject.Provider provider) {
        type = 0;
        this.provider = provider;

    }


    /**
     * Each call asks the provider again and returns a new object; nothing is cached here.
     */
    @Override
    public Object get() {
        switch (type) {
            case 0:
                return new SearchFilter((SearchRepository)provider.get());
            default:
                SearchRepository repository = (SearchRepository)provider.get();
                // The checker gets a fresh LongRef that starts at 0.
                kotlin.jvm.internal.Ref.LongRef interval = new kotlin.jvm.internal.Ref.LongRef();
                return new SearchResultChecker(repository, interval);

        }

    }
}
