/*
 * Layout params for a coordinator child that carry anchoring, gravity, keyline and inset-dodging
 * settings plus one attached behavior. The attribute constructor reads these from XML and may
 * build a behavior by class name through a per-thread constructor cache, and setBehavior swaps it
 * later. Both paths call onAttachedToLayoutParams on the new behavior, and setBehavior detaches
 * the old one first.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams{
   public CoordinatorBehavior behavior;
   public boolean blocksTouch = false;
   public int anchorGravity = 0;
   public int layoutGravity = 0;
   public int keyline = -1;
   public int anchorId = -1;
   public View anchorView;
   public int dodgeInsetEdges = 0;
   public View dependencyView;
   public int insetEdge = 0;
   public boolean blocksNestedScroll;
   public final Rect insetsRect = new Rect();
   public boolean didChangeInsets = false;
   public int dodgeInsetEdgesFlag = 0;
   public boolean hasBehavior = false;
   public int statusInset;

   public CoordinatorLayoutParams() {
      // -2 is WRAP_CONTENT for both width and height.
      super(-2, -2);
   }

   public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Each index read below is a position in the C.a.b attribute array; the second getter
      // argument is what an absent attribute yields, so keyline and anchorId stay -1.
      TypedArray array = context.obtainStyledAttributes(attrs, C.a.b);
      this.anchorGravity = array.getInteger(0, 0);
      this.anchorId = array.getResourceId(1, -1);
      this.layoutGravity = array.getInteger(2, 0);
      this.keyline = array.getInteger(6, -1);
      this.insetEdge = array.getInt(5, 0);
      this.dodgeInsetEdgesFlag = array.getInt(4, 0);
      boolean hasBehaviorAttr = array.hasValue(3);
      this.hasBehavior = hasBehaviorAttr;
      if(hasBehaviorAttr) {
         String name = array.getString(3);
         Object inflated;
         // An empty class name leaves behavior null while hasBehavior stays true.
         if(TextUtils.isEmpty(name)) {
            inflated = null;
         } else {
            String className = name;
            String defaultPackage;
            // A leading dot is relative to the app package: ".Foo" in package "a.b" resolves to
            // "a.b.Foo".
            if(name.startsWith(".")) {
               StringBuilder builder = new StringBuilder();
               builder.append(context.getPackageName());
               builder.append(name);
               className = builder.toString();
            } else {
               className = name;
               // 46 is the '.' character; a name with no dot gets the CoordinatorLayout.w prefix
               // when that is non-empty, while a dotted name is used unchanged.
               if(name.indexOf(46) < 0) {
                  className = name;
                  defaultPackage = CoordinatorLayout.w;
                  if(!TextUtils.isEmpty(defaultPackage)) {
                     StringBuilder builder = new StringBuilder();
                     builder.append(defaultPackage);
                     builder.append('.');
                     builder.append(name);
                     className = builder.toString();
                  }
               }
            }

            try {
               // The map lives in a ThreadLocal, so each thread builds its own on first use and
               // later inflations of the same resolved name skip the reflective lookup.
               ThreadLocal constructorsCache = CoordinatorLayout.y;
               Map cached = (Map)constructorsCache.get();
               Map constructors = cached;
               if(cached == null) {
                  constructors = new HashMap();
                  constructorsCache.set(constructors);
               }

               Constructor cachedConstructor = (Constructor)constructors.get(className);
               Constructor constructor = cachedConstructor;
               if(cachedConstructor == null) {
                  constructor = Class.forName(className, false, context.getClassLoader()).getConstructor(CoordinatorLayout.x);
                  constructor.setAccessible(true);
                  constructors.put(className, constructor);
               }

               // The constructor, found with the parameter types in CoordinatorLayout.x, is called
               // with context and attrs; any failure, including a missing class or a failed cast,
               // becomes a RuntimeException naming the resolved class.
               inflated = (CoordinatorBehavior)constructor.newInstance(context, attrs);
            } catch (Exception e) {
               StringBuilder builder = new StringBuilder();
               builder.append("Could not inflate Behavior subclass ");
               builder.append(className);
               throw new RuntimeException(builder.toString(), e);
            }
         }

         this.behavior = (CoordinatorBehavior)inflated;
      }

      array.recycle();
      if(this.behavior != null) {
         this.behavior.onAttachedToLayoutParams(this);
      }

   }

   public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
      // Copy constructors keep only size and margin values; behavior, anchors and the other fields
      // stay at their defaults.
      super(source);
   }

   public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }

   public CoordinatorLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }

   /**
    * Type 0 maps to blocksTouch, 1 to blocksNestedScroll, and any other value returns false.
    */
   public final boolean blocksInteraction(int type) {
      if(type != 0) {
         if(type != 1) {
            return false;
         } else {
            return this.blocksNestedScroll;
         }
      } else {
         return this.blocksTouch;
      }
   }

   public final void setBehavior(CoordinatorBehavior behavior) {
      // Passing the current behavior again does nothing, so it is not detached and reattached;
      // passing null detaches the old one, leaves none attached and still sets hasBehavior.
      if(this.behavior != behavior) {
         if(this.behavior != null) {
            this.behavior.onDetachedFromLayoutParams();
         }

         this.behavior = behavior;
         this.hasBehavior = true;
         if(behavior != null) {
            behavior.onAttachedToLayoutParams(this);
         }

      }
   }
}
