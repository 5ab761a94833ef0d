package app.consent;

import com.google.firebase.encoders.EncodingException;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The meaning of the three fields depends on which constructor filled them. Only the first
 * constructor stores the encoder maps and fallback that encode expects.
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

   /**
    * Encoding a null object writes nothing and does not throw.
    */
   public void encode(Object object, ByteArrayOutputStream stream) throws IOException {
      Object encoder = k3.f_2.f;
      Object valueEncoderMap = this.valueEncoders;
      Object encoderMap = this.encoders;
      Object fallback = this.fallbackEncoder;
      k3.f_2 context = new k3.f_2(stream, (HashMap)encoderMap, (HashMap)valueEncoderMap, (j3.a)fallback);
      if (object != null) {
         // The lookup uses the exact runtime class, so a subclass needs its own entry. An encoder
         // registered for its parent does not apply.
         encoder = (h3.d_2)((HashMap)encoderMap).get(object.getClass());
         if (encoder != null) {
            ((h3.b_2)encoder).encode(object, context);
         } else {
            // An unregistered type fails with EncodingException and writes nothing to the stream.
            StringBuilder message = new StringBuilder();
            message.append("No encoder for ");
            message.append(object.getClass());
            throw new EncodingException(message.toString());
         }
      }
   }

   public StreamEncoder(AppDatabase_Impl db) {
      this.encoders = db;
      this.valueEncoders = new EntityInsertAdapter(db, 8);
      this.fallbackEncoder = new FlightDao(db, 7);
   }

   public StreamEncoder(V6.f_2 argumentRange, Method[] methods, Method staticCaller) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(argumentRange, "argumentRange");
      this.encoders = argumentRange;
      this.valueEncoders = methods;
      this.fallbackEncoder = staticCaller;
   }
}
