package app.consent;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import java.lang.reflect.Method;

/**
 * The meaning of the three fields depends on which constructor filled them. The database form is
 * the Shop DAO: encoders is the database, valueEncoders the Shop insert adapter and
 * fallbackEncoder the Shop update adapter.
 */
public final class StreamEncoder {
   public final Object encoders;
   public final Object valueEncoders;
   public final Object fallbackEncoder;

   public StreamEncoder(Object encoders, Object valueEncoders, Object fallbackEncoder) {
      this.encoders = encoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   public StreamEncoder(AppDatabase_Impl db) {
      this.encoders = db;
      this.valueEncoders = new EntityInsertAdapter(db, 8);
      this.fallbackEncoder = new ChartBarViewHolder(db, 7);
   }

   public StreamEncoder(kotlin.ranges.IntRange argumentRange, Method[] methods, Method staticCaller) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argumentRange, "argumentRange");
      this.encoders = argumentRange;
      this.valueEncoders = methods;
      this.fallbackEncoder = staticCaller;
   }
}
