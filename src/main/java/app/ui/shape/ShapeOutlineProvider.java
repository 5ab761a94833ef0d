/*
 * Supplies a view outline computed through a ShapeableImageView's fields. When o is set, it builds
 * n from o once, rounds h into a reused Rect, gives n those bounds and copies n's outline.
 */
package app.ui.shape;

import B2.h_2;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

  public final Rect bounds;

  public final ShapeableImageView shapeView;

  public ShapeOutlineProvider(final ShapeableImageView shapeView) {
    this.shapeView = shapeView;
    this.bounds = new Rect();
  }

  public final void getOutline(final View view, final Outline outline) {
    // With o null, the outline is left untouched.
    if (this.shapeView.o == null) return;

    // Create the outline drawable lazily from the view's shape.
    if (this.shapeView.n == null) {
      this.shapeView.n = new h_2(this.shapeView.o);
    }

    this.shapeView.h.round(this.bounds);
    this.shapeView.n.setBounds(this.bounds);
    this.shapeView.n.getOutline(outline);
  }
}
