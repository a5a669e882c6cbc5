import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.a;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.ui.activity.BaseSplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts one program under Robolectric, the Android host here, and prints what its screen shows:
 * mvn -B test -Dtest=Launch -Dlaunch=Duck (or com.miravel.ads.test.BannerTest, ...HttpCacheTest).
 * Surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", instrumentedPackages = "com.evvetra.say.dayeduck")
public class Launch {

	@Test
	public void launch() throws Exception {
		String name = System.getProperty("launch", "Duck");
		// A name without a dot is taken from the duck package: "Duck" loads
		// com.evvetra.say.dayeduck.Duck.
		Class<?> cls = Class.forName(name.contains(".") ? name : "com.evvetra.say.dayeduck." + name);
		if (name.startsWith("com.miravel")) {
			// Started before the activity is built, because a banner sends its request as soon as
			// it is constructed.
			adserver.AdServer.start();
		}
		Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
		run(Integer.getInteger("seconds", 5));
		// A splash activity is printed first. The activity it started is then built with the same
		// intent and printed in turn.
		if (activity instanceof BaseSplashActivity) {
			print(activity);
			Intent next = shadowOf(activity).getNextStartedActivity();
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			run(Integer.getInteger("seconds", 5));
		}
		print(activity);
	}

	// Lets the main looper run for the seconds, in steps, so that worker threads can answer.
	private static void run(int seconds) throws InterruptedException {
		// Each step moves the looper clock 100 ms and sleeps 10 ms of real time, so worker threads
		// can post their results. Five seconds is 50 steps: 5 s of looper time but about 0.5 s of
		// real time.
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		print(activity.getWindow().getDecorView(), "  ");
		// Only engine activities have a scene. Any other activity prints its views alone.
		Scene scene = activity instanceof BaseGameActivity ? ((BaseGameActivity) activity).l().h()
				: activity instanceof BaseSplashActivity ? ((BaseSplashActivity) activity).l().h() : null;
		for (int i = 0; scene != null && i < scene.d(); i++) {
			System.out.println("  scene layer " + i + ":");
			for (a entity : scene.b(i).c()) {
				if (entity.k()) {
					System.out.println("    " + entity);
				}
			}
		}
	}

	private static void print(View view, String indent) {
		// Hidden views are skipped together with their children, so GONE dialogs leave no lines.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		try {
			// An id with no resource entry prints as its number.
			line += view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		} catch (android.content.res.Resources.NotFoundException e) {
			line += " #" + view.getId();
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			ImageView image = (ImageView) view;
			line += " image " + image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight();
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
