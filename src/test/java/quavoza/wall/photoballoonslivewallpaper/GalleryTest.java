/*
 * Checks the background gallery's OK and Cancel buttons against the "save" preferences. select
 * builds the gallery and calls its strip's item-selected listener directly, so no scrolling is
 * needed. The first test goes from the click in Settings to Settings' next resume, to prove the
 * saved background is read again on resume.
 */
package quavoza.wall.photoballoonslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The background gallery, opened from Settings. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void selectingAndOkSavesTheBackgroundThatSettingsShowsOnResume() {
		ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
		settings.get().findViewById(R.id.backlayout).performClick();
		Intent open = Shadows.shadowOf(settings.get()).getNextStartedActivity();
		// Settings is paused and stopped here so that restart().resume() later runs onResume
		// again, as when the user comes back from the gallery.
		settings.pause().stop();

		Galleryview gallery = select(open, 4);
		gallery.findViewById(R.id.okbutton).performClick();
		assertTrue(gallery.isFinishing());
		// The zero-based position is saved as it is.
		assertEquals(4, prefs().getInt("Backgroundvalue", -1));

		settings.restart().resume();
		// The label shows the saved position plus one: 4 gives "Background5".
		assertEquals("Background5",
				((TextView) settings.get().findViewById(R.id.currentback)).getText().toString());
	}

	@Test
	public void cancelSavesNothing() {
		// The gallery is opened from a plain intent, without Settings, so only the gallery could
		// write the preference.
		Galleryview gallery = select(new Intent(RuntimeEnvironment.getApplication(), Galleryview.class), 6);
		gallery.findViewById(R.id.cancelbutton).performClick();
		assertTrue(gallery.isFinishing());
		assertFalse(prefs().contains("Backgroundvalue"));
	}

	static Galleryview select(Intent intent, int position) {
		Galleryview gallery = Robolectric.buildActivity(Galleryview.class, intent).setup().get();
		Gallery strip = (Gallery) gallery.findViewById(R.id.gallery);
		// The listener gets a null view and the position as both position and id; selectedPosition
		// must then hold that position.
		strip.getOnItemSelectedListener().onItemSelected(strip, null, position, position);
		assertEquals(position, gallery.selectedPosition);
		return gallery;
	}

	static SharedPreferences prefs() {
		// The same "save" file the app uses, with mode 0, which is Context.MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("save", 0);
	}
}
