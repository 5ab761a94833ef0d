/*
 * A Source that loads a Template through the API wrapper with a fixed parameter. Any exception
 * during loading yields null, which AffeGenerator turns into a null result.
 */
package de.zalmebex.android.flight.affe;

import de.zalmebex.android.flight.affe.common.Source;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.api.AffeAPIParameter;

public class AffeJson implements Source<Template> {
   private static final String TAG = AffeJson.class.getName();
   private final APIWrapper apiWrapper;
   private final AffeAPIParameter parameter;

   public AffeJson(APIWrapper apiWrapper, AffeAPIParameter parameter) {
      this.apiWrapper = apiWrapper;
      this.parameter = parameter;
   }

   public Template read() {
      try {
         // Each read() performs a new load with the same parameter; nothing is cached.
         return this.apiWrapper.loadAffeTemplate(this.parameter);
      } catch (Exception e) {
         e.getLocalizedMessage();
         return null;
      }
   }
}
