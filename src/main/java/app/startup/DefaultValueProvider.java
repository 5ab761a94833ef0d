/*
 * Zero-argument suppliers of fixed default values, chosen by variant. Variants 0 to 12 return a
 * Boolean or the Integer 0, and 13 or any other variant returns the MD5 hex of a fresh random UUID
 * on each call. The shared static instances cover each variant once and are passed as defaults
 * elsewhere, such as to the ConsentRequestHandler delegates in UserSettings and to the lazy value
 * in AppInfo.
 */
package app.startup;

import app.util2.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

public final class DefaultValueProvider extends Lambda implements Function0 {

  /**
   * Each constant's name follows its variant's result, and arity 0 matches Function0. Changing a
   * variant number changes the value that every user of the constant receives.
   */
  public static final DefaultValueProvider defaultFalseA = new DefaultValueProvider(0, 0);
  public static final DefaultValueProvider defaultFalseB = new DefaultValueProvider(0, 1);
  public static final DefaultValueProvider defaultFalseC = new DefaultValueProvider(0, 2);
  public static final DefaultValueProvider defaultZero = new DefaultValueProvider(0, 3);
  public static final DefaultValueProvider defaultFalseD = new DefaultValueProvider(0, 4);
  public static final DefaultValueProvider defaultTrue = new DefaultValueProvider(0, 5);
  public static final DefaultValueProvider defaultZeroB = new DefaultValueProvider(0, 6);
  public static final DefaultValueProvider defaultTrueB = new DefaultValueProvider(0, 7);
  public static final DefaultValueProvider defaultFalseE = new DefaultValueProvider(0, 8);
  public static final DefaultValueProvider defaultFalseF = new DefaultValueProvider(0, 9);
  public static final DefaultValueProvider defaultTrueC = new DefaultValueProvider(0, 10);
  public static final DefaultValueProvider defaultTrueD = new DefaultValueProvider(0, 11);
  public static final DefaultValueProvider defaultTrueE = new DefaultValueProvider(0, 12);
  public static final DefaultValueProvider randomUuid = new DefaultValueProvider(0, 13);
  public final int variant;

  public DefaultValueProvider(int arity, int variant) { super(arity); this.variant = variant; }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: return Boolean.FALSE;
      case 1: return Boolean.FALSE;
      case 2: return Boolean.FALSE;
      case 3: return 0;
      case 4: return Boolean.FALSE;
      case 5: return Boolean.TRUE;
      case 6: return 0;
      case 7: return Boolean.TRUE;
      case 8: return Boolean.FALSE;
      case 9: return Boolean.FALSE;
      case 10: return Boolean.TRUE;
      case 11: return Boolean.TRUE;
      case 12: return Boolean.TRUE;
      // Not cached: each invoke hashes a new UUID, so a caller that needs a stable value must keep
      // the first result.
      default: {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        return AppUtils.md5Hex(uuid);
      }
    }
  }
}
