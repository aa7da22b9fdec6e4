/*
 * Runs under Robolectric and checks that the manifest's launcher intent resolves to the login
 * activity, which builds with the MyAppication application and its username, password and button
 * views. It also checks that the activity returned by loginBound() from AppTest is a MainActivity.
 */
package com.dalverio.jason.irobot;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.dalverio.jason.irobot.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void launcherFromManifestIsLoginWithItsViews() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // If no launcher activity is declared in this package, resolveActivity returns null and
        // this line throws NullPointerException instead of failing an assertion.
        String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        assertEquals("com.dalverio.jason.irobot.login.LoginActivity", name);
        // setup() drives create, start and resume, so views inflated during onCreate can be found
        // below.
        Activity login = org.robolectric.Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        assertTrue(login.getApplication() instanceof MyAppication);
        assertNotNull((EditText) login.findViewById(R.id.login_username));
        assertNotNull((EditText) login.findViewById(R.id.login_password));
        assertNotNull((Button) login.findViewById(R.id.login_bt));
    }

    @Test
    public void loginWithBoundRobotOpensMain() {
        Activity main = loginBound();
        assertTrue(main instanceof MainActivity);
    }
}
