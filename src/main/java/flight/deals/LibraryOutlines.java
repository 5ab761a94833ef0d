package flight.deals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * DealsActionLambda's kinds 5 and 7, moved here unchanged: navigation-common's own lambdas (a deep
 * link's argument-name check, a back-stack entry's saved-state factory) under minified names that no
 * served jar holds (r0.w_2, r0.t_2, r0.m_2, S.o_2, t0.f_2, D6.*). Nothing in the app builds
 * DealsActionLambda with these kinds; the library has its own. This file stays out of the build.
 */
public abstract class LibraryOutlines {

   public Object lambda;

   public Object invoke(int biFunction, Object input) {
      switch (biFunction) {
         case 5: {
            String key = (String) input;
            Intrinsics.checkNotNullParameter(key, "key");
            r0.w_2 deepLink = (r0.w_2) this.lambda;
            ArrayList pathArgs = deepLink.d;
            // Reading these Lazy values computes them on first use. Later calls reuse the results.
            Iterable queries = (Iterable) ((Map) ((Lazy) deepLink.h).getValue()).values();
            ArrayList queryArgs = new ArrayList<>();
            for (r0.t_2 query : (Iterable<r0.t_2>) queries) {
               D6.t_2.w0(queryArgs, query.b);
            }

            // True when the key is none of the known argument names
            return !D6.n_2.Y0(D6.n_2.Y0(pathArgs, queryArgs), (Iterable) (List) ((Lazy) deepLink.k).getValue()).contains(key);
         }
         case 7: {
            r0.m_2 entry = (r0.m_2) input;
            Intrinsics.checkNotNullParameter(entry, "entry");
            return new S.o_2(2, (t0.f_2) this.lambda, entry);
         }
         default:
            throw new IllegalArgumentException();
      }
   }
}
