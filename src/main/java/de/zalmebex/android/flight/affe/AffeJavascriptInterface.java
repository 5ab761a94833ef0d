/*
 * Exposes passenger data to JavaScript running in a WebView through methods annotated with
 * @JavascriptInterface. initializePassengers loads the saved passengers. When none are stored, it
 * uses a single placeholder passenger. setTemplate supplies the form definitions. Both must be
 * called before the page calls writeValue or backgroundColor. writeValue picks a passenger from
 * the form's mapping, then resolves the field value by mapping id, and backgroundColor uses that
 * value to highlight filled fields.
 */
package de.zalmebex.android.flight.affe;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.models.Passenger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AffeJavascriptInterface {
   private static final boolean DEBUG = false;
   /**
    * Status codes returned by getStatus(); the instance starts at STATUS_NONE.
    */
   public static final int STATUS_NONE = 0;
   public static final int STATUS_PERSONAL_DATA_CHANGED = 1;
   public static final int STATUS_SAVE_FOR_LATER_BOOKINGS = 2;
   private Booking booking;
   private boolean hasPrefilledData;
   private List<Passenger> passengers;
   private int status = 0;
   private Template template;
   /**
    * A weak reference, so this interface, which the WebView keeps, does not keep the activity
    * alive.
    */
   private final WeakReference<FragmentActivity> weakRef;

   public AffeJavascriptInterface(FragmentActivity activity) {
      this.weakRef = new WeakReference(activity);
   }

   /**
    * Returns true only when stored passengers exist. Otherwise the list holds exactly one
    * placeholder and the method returns false.
    */
   public boolean initializePassengers(Context context) {
      this.passengers = Database.get(this.weakRef.get()).passengers();
      if(!this.passengers.isEmpty()) {
         this.hasPrefilledData = true;
      } else {
         // An initial capacity of 1 fits the single placeholder passenger.
         this.passengers = new ArrayList(1);
         this.passengers.add(Passenger.Major.get());
         this.hasPrefilledData = false;
      }

      return this.hasPrefilledData;
   }

   /**
    * Requires initializePassengers to have run first, because passengers is null until then.
    */
   public void clearPassengerData() {
      Iterator iterator = this.passengers.iterator();

      while(iterator.hasNext()) {
         ((Passenger)iterator.next()).clearData();
      }

   }

   public int getStatus() {
      return this.status;
   }

   public void setTemplate(Template template) {
      this.template = template;
   }

   // Fields that already have a value are highlighted.
   @JavascriptInterface
   public String backgroundColor(String mappingId, int formDefinitionId, int fieldId) {
      // "#FFFFFF" is white for empty fields and "#FAFEC0" is the highlight for filled ones. The
      // check calls writeValue, so the same preconditions apply here.
      return this.writeValue(mappingId, formDefinitionId, fieldId).isEmpty()?"#FFFFFF":"#FAFEC0";
   }

   @JavascriptInterface
   public void callBookingService(int id) {
   }

   @JavascriptInterface
   public void errorMessage(int formDefinitionId, int fieldId, int errorCode, int position) {
   }

   @JavascriptInterface
   public void printHTML(String html) {
   }

   @JavascriptInterface
   public void readValue(String mappingId, String value) {
   }

   @JavascriptInterface
   public String writeValue(String mappingId, int formDefinitionId, int fieldId) {
      // Requires setTemplate to have been called, and formDefinitionId must name a definition in
      // that template.
      FormDefinition formDefinition = this.template.getFormDefinition(formDefinitionId);
      FormMapping formMapping = formDefinition.getFormMapping();
      Passenger passenger = null;
      if(formMapping instanceof FormMapping.Traveller) {
         // A traveller mapping selects the passenger by its position, which must be a valid index
         // into passengers. With only the placeholder, only position 0 works.
         passenger = this.passengers.get(((FormMapping.Traveller)formMapping).getPosition());
      } else {
         // Any other mapping type uses the first passenger.
         passenger = this.passengers.get(0);
      }

      // Resolves in two steps. The inner call gets the passenger's raw value for the mapping id.
      // getFormValue then finds the matching FormValue of this field. The outer call resolves the
      // passenger value again, this time with that FormValue.
      return Passenger.retrieveValueViaMappingId(passenger, mappingId, formDefinition.getFormValue(Passenger.retrieveValueViaMappingId(passenger, mappingId, null), fieldId));
   }
}
