/*
 * Inserts a shop under its own id, skipping it when that id already exists, and then links it to
 * the flight through FlightShopInsertion. The shop id is returned whether or not the row was new.
 */
package de.zalmebex.android.flight.io.actions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import de.zalmebex.android.flight.io.SQLite;
import de.zalmebex.android.flight.io.SQLiteActionAdapter;
import de.zalmebex.android.flight.models.Shop;

public class ShopInsertion extends SQLiteActionAdapter {

  private final Shop shop;
  private final long flightId;

  public ShopInsertion(Shop shop, long flightId) {
    this.shop = shop;
    this.flightId = flightId;
  }

  @Override
  public long perform(SQLite dbHelper) {

    ContentValues shopValues = new ContentValues();
    shopValues.put("_id", shop.getId());
    shopValues.put("name", shop.getName());
    shopValues.put("logo", shop.getLogo());
    shopValues.put("weight", shop.getWeight());

    SQLiteDatabase db = dbHelper.getWritableDatabase();
    // The insert's return value is not needed, because the shop's own id is the key. A skipped
    // insert therefore leaves the linked id unchanged.
    db.insertWithOnConflict("Shop", null, shopValues, SQLiteDatabase.CONFLICT_IGNORE);
    new FlightShopInsertion(flightId, shop.getId()).perform(dbHelper);
    return shop.getId();
  }
}
