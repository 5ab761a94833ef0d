/*
 * Reads a Template from a Source, keeps it for later access through getTemplate(), and converts it
 * into Javascripts by calling refactor with the default arguments "" and 0. When the source yields
 * null, the result is null and the kept template becomes null too.
 */
package de.zalmebex.android.flight.affe;

import de.zalmebex.android.flight.affe.common.Generator;
import de.zalmebex.android.flight.affe.common.Source;

public class AffeGenerator implements Generator<Source<Template>, Javascripts> {
   private Template template;

   public Javascripts generateFrom(Source<Template> source) {
      this.template = source.read();
      Template template = this.template;
      // The arguments ("" and 0) match the defaults FormDefinition.refactor uses when it receives
      // none.
      return template != null?template.refactor(new Object[]{"", Integer.valueOf(0)}):null;
   }

   public Template getTemplate() {
      return this.template;
   }
}
