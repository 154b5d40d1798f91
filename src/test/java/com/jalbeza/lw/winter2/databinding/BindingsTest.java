/*
 * Inflates each listed view binding class with a Robolectric activity's LayoutInflater and checks
 * that it yields a root view. Each class is reached by reflection through its static
 * inflate(LayoutInflater) and its getRoot method.
 */
package com.jalbeza.lw.winter2.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import java.lang.reflect.InvocationTargetException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        final LayoutInflater inflater = Robolectric.buildActivity(Activity.class).setup().get().getLayoutInflater();
        for (Class<?> binding : new Class<?>[] {ActivityLauncherBinding.class, ActivitySplashBinding.class,
                CustomItemAdBinding.class, ItemAdBinding.class, LinkPreferenceBigGreenBinding.class,
                ListitemBinding.class, ListsPreferencesBinding.class, MultilistitemBinding.class,
                PreferenceCategoryBinding.class, SeekBarPreferenceBinding.class, TrademarkBinding.class}) {
            try {
                // The receiver is null because inflate is static.
                final Object bound = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(binding.getSimpleName(), binding.getMethod("getRoot").invoke(bound));
            } catch (InvocationTargetException e) {
                throw new AssertionError(binding.getSimpleName(), e.getCause());
            }
        }
    }
}
