/*
 * Boots the app under Robolectric from its manifest and checks the package name, label, icon,
 * banner and theme. It also checks that the C2D_MESSAGE permission is declared with signature
 * protection and is requested by the same package.
 */
package com.dortenia.galaShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void loadsTheAppFromItsManifest() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    PackageManager pm = app.getPackageManager();
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.dortenia.galaShop", app.getPackageName());
    // The label comes through the package manager from the manifest, so it must equal the resolved
    // app_name string.
    assertEquals(app.getString(R.string.app_name), pm.getApplicationLabel(info).toString());
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.drawable.app_banner, info.banner);
    assertEquals(R.style.UnityThemeSelector, info.theme);
    // getPermissionInfo throws NameNotFoundException when the permission is undeclared, which
    // fails the test before the protection check.
    PermissionInfo permission = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
    assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
    assertTrue(Arrays.asList(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
        .requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
  }
}
