/*
 * Joins a prefix, a fragment's string form and a suffix into one string.
 */
package app.browser.lightning;

import androidx.fragment.app.Fragment;

public final class FragmentStringUtils {

  public static String concatWithFragment(String toString, Fragment fragment, String hashcode) {
    return toString + fragment + hashcode;
  }
}
