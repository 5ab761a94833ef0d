package app.data;

import launcher.CoroutineLauncher;
import app.search.SearchRepository;
import app.search2.SearchResultChecker;

public final class ServiceFactory implements E4.b_2 {

    public final A5.c_2 provider;

    public final int type;

    /**
     * Type 1 produces a SearchResultChecker and type 0 a SearchFilter. Each get() creates a new
     * instance from the provider's repository.
     */
    public ServiceFactory(A5.c_2 provider) {
        type = 1;
        this.provider = provider;

    }

    public ServiceFactory(CoroutineLauncher module, A5.c_2 provider) {
        type = 0;
        this.provider = provider;

    }


    @Override
    public Object get() {
        switch (type) {
            case 0:
                SearchRepository dataSource = (SearchRepository)provider.get();
                return new SearchFilter(dataSource);
            default:
                SearchRepository repository = (SearchRepository)provider.get();
                Q6.A_2 interval = new Q6.A_2();
                return new SearchResultChecker(repository, interval);

        }

    }
}
