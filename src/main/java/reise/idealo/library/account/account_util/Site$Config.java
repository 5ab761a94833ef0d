/*
 * Groups four public feature flags; create returns an instance with every flag false.
 */
package reise.idealo.library.account.account_util;

public class Site$Config {

  public boolean useAffeFeature;
  public boolean useSSOLogin;
  public boolean useRedirectToShopping;
  public boolean useRedirectToHotel;

  public static Site$Config create() {
    return new Site$Config();
  }

}
