/*
 * Covers the two ways the entry activity can branch. With no login status it opens both static
 * Room databases, starts LogIn and finishes itself. With a signed-in status stored first, it
 * starts Home instead.
 */
package com.google.firebase.ml.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.ml.md.java.Global_Method.SharedPreferenceConfig;
import com.google.firebase.ml.md.java.Home;
import com.google.firebase.ml.md.java.LogIn_Reg.LogIn;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void newInstallOpensDatabasesThenLogIn() {
        // A second launch on top of the one in startApp; its own started intent is the next one
        // queued.
        EntryChoiceActivity start = Robolectric.buildActivity(EntryChoiceActivity.class).setup().get();

        // getWritableDatabase forces the database open, so isOpen shows that the launch built both
        // databases.
        assertTrue(EntryChoiceActivity.appDatabase.getOpenHelper().getWritableDatabase().isOpen());
        assertTrue(EntryChoiceActivity.sellDatabase.getOpenHelper().getWritableDatabase().isOpen());
        assertEquals(LogIn.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void signedInOpensHome() {
        new SharedPreferenceConfig(app).writeLoginStatus(true);
        Robolectric.buildActivity(EntryChoiceActivity.class).setup();

        assertEquals(Home.class.getName(), nextStarted().getComponent().getClassName());
    }
}
