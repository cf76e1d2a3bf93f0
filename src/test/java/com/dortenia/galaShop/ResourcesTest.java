/*
 * Checks under Robolectric that the generated R ids, selectors, styleables and themes resolve as
 * the app expects. The id test walks every nested R class by reflection and matches each id to its
 * type and entry name. The selector tests feed state arrays to a colour list and a drawable list
 * and compare the chosen member. The styleable test builds attribute sets through the obtain
 * helper. The theme test applies two styles to fresh themes and reads three window flags.
 */
package com.dortenia.galaShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();
  /**
   * State arrays that lack this flag model a disabled view.
   */
  private static final int ENABLED = android.R.attr.state_enabled;

  @Test
  public void everyIdNamesAResourceOfItsTypeAndName() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      // Styleable fields hold int arrays and attribute indices rather than resource ids, so they
      // cannot be checked this way.
      if (type == R.styleable.class) continue;
      for (Field field : type.getFields()) {
        // R fields are static, so a null receiver is enough to read them.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names such as Theme.IAPTheme contain dots that the R field names spell as
        // underscores, so dots are converted before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void colourStateListPicksItsSchemesMember() {
    ColorStateList list = res.getColorStateList(R.color.common_google_signin_btn_text_dark, null);
    assertEquals(res.getColor(R.color.common_google_signin_btn_text_dark_pressed, null),
        list.getColorForState(new int[] {ENABLED, android.R.attr.state_pressed}, 0));
    assertEquals(res.getColor(R.color.common_google_signin_btn_text_dark_focused, null),
        list.getColorForState(new int[] {ENABLED, android.R.attr.state_focused}, 0));
    // An empty state array lacks state_enabled, so the disabled colour is expected.
    assertEquals(res.getColor(R.color.common_google_signin_btn_text_dark_disabled, null),
        list.getColorForState(new int[] {}, 0));
    assertEquals(res.getColor(R.color.common_google_signin_btn_text_dark_default, null),
        list.getColorForState(new int[] {ENABLED}, 0));
  }

  @Test
  public void drawableStateListPicksItsSiblings() {
    StateListDrawable list =
        (StateListDrawable) res.getDrawable(R.drawable.common_google_signin_btn_icon_light, null);
    // Pressed and focused states are both expected to resolve to the same focused drawable.
    assertEquals(R.drawable.common_google_signin_btn_icon_light_focused,
        memberFor(list, ENABLED, android.R.attr.state_pressed));
    assertEquals(R.drawable.common_google_signin_btn_icon_light_focused,
        memberFor(list, ENABLED, android.R.attr.state_focused));
    assertEquals(R.drawable.common_google_signin_btn_icon_disabled, memberFor(list));
    assertEquals(R.drawable.common_google_signin_btn_icon_light_normal, memberFor(list, ENABLED));
  }

  /**
   * Takes the first selector entry that matches the state set and asks its Robolectric shadow
   * which resource it was inflated from. The test therefore compares resource ids instead of
   * drawable instances.
   */
  private static int memberFor(StateListDrawable list, int... state) {
    return Shadows.shadowOf(list.getStateDrawable(list.findStateDrawableIndex(state)))
        .getCreatedFromResId();
  }

  @Test
  public void attributeSetsReadBackThroughStyleables() {
    // Attributes are passed as alternating id and string pairs and read back by styleable index.
    TypedArray a = obtain(R.styleable.SignInButton, R.attr.buttonSize, "icon_only",
        R.attr.colorScheme, "light", R.attr.scopeUris, "profile email");
    // Enum values come back as integers, so icon_only is expected as 2 and light as 1; the -1
    // default exposes a missing value.
    assertEquals(2, a.getInt(R.styleable.SignInButton_buttonSize, -1));
    assertEquals(1, a.getInt(R.styleable.SignInButton_colorScheme, -1));
    assertEquals("profile email", a.getString(R.styleable.SignInButton_scopeUris));
    a = obtain(R.styleable.LoadingImageView, R.attr.imageAspectRatioAdjust, "adjust_height",
        R.attr.imageAspectRatio, "1.5", R.attr.circleCrop, "true");
    assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
    // A delta of 0 demands that the string 1.5 parse to exactly 1.5f.
    assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
    assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    a = obtain(R.styleable.AdsAttrs, R.attr.adSize, "BANNER", R.attr.adSizes, "BANNER,LARGE_BANNER",
        R.attr.adUnitId, "unit");
    assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
    assertEquals("BANNER,LARGE_BANNER", a.getString(R.styleable.AdsAttrs_adSizes));
    assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
  }

  private TypedArray obtain(int[] styleable, Object... attributes) {
    AttributeSetBuilder builder = Robolectric.buildAttributeSet();
    // An odd count of arguments throws an index error at attributes[i + 1]. A non-Integer id or
    // non-String value throws a cast error.
    for (int i = 0; i < attributes.length; i += 2) {
      builder.addAttribute((Integer) attributes[i], (String) attributes[i + 1]);
    }
    AttributeSet set = builder.build();
    // No default style is passed, so every value comes only from the built set.
    return app.obtainStyledAttributes(set, styleable);
  }

  @Test
  public void themesApply() {
    // Array order fixes the TypedArray indices: 0 is fullscreen, 1 is no title and 2 is
    // translucent.
    int[] window = {android.R.attr.windowFullscreen, android.R.attr.windowNoTitle,
        android.R.attr.windowIsTranslucent};
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.UnityThemeSelector, true);
    TypedArray a = theme.obtainStyledAttributes(window);
    // UnityThemeSelector is expected to be fullscreen and untitled but not translucent.
    assertTrue(a.getBoolean(0, false) && a.getBoolean(1, false) && !a.getBoolean(2, false));
    // A fresh theme keeps the first style's attributes from leaking into the second check.
    theme = res.newTheme();
    theme.applyStyle(R.style.Theme_IAPTheme, true);
    a = theme.obtainStyledAttributes(window);
    assertTrue(a.getBoolean(0, false) && a.getBoolean(1, false) && a.getBoolean(2, false));
  }
}
