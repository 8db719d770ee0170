/*
 * Robolectric checks two things: that the app launches on the MenuPedidos hub, and that every
 * generated view binding inflates its layout. The launcher test resolves the package's launch
 * intent and builds the activity from that intent. The binding test finds the binding classes on
 * disk and calls each one's static inflate through reflection.
 */
package com.dantsu.thermalprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.dantsu.thermalprinter.Pedidos.MenuPedidos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIsTheHubWithItsFiveButtons() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no activity is a launcher, so in that case
        // this line fails with a NullPointerException, not an assertion message.
        assertEquals(MenuPedidos.class.getName(), launch.getComponent().getClassName());

        Activity hub = Robolectric.buildActivity(MenuPedidos.class, launch).setup().get();
        int[] ids = {R.id.bt_pedidos, R.id.bt_ruta, R.id.bt_inventario, R.id.bt_gastos, R.id.bt_config};
        for (int id : ids) {
            Button button = hub.findViewById(id);
            // isShown is true only when the button and every ancestor are visible and the view is
            // attached to a window.
            assertTrue(button.isShown());
            assertTrue(button.getText().length() > 0);
        }
    }

    /** Each binding's bind() throws on a missing view and its casts on a wrong view type. */
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup so the layouts below are inflated under AppTheme, not the
        // plain activity's default theme.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory. If the folder is missing, dir.list()
        // returns null and requireNonNull fails.
        File dir = new File("target/classes/com/dantsu/thermalprinter/databinding");
        int bound = 0;
        for (String name : Objects.requireNonNull(dir.list())) {
            // Nested classes carry a $ suffix in their file names, so this filter skips them.
            if (name.endsWith("Binding.class")) {
                Class<?> binding = Class.forName("com.dantsu.thermalprinter.databinding." + name.replace(".class", ""));
                ViewBinding inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertTrue(name, inflated.getRoot() != null);
                bound++;
            }
        }
        // The fixed count fails whenever a layout is added or removed, so it must change with the
        // layouts.
        assertEquals(28, bound);
    }
}
