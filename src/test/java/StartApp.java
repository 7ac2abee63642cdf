/*
 * Starts the stub server from stubs/data.json and launches ImageSliderActivity under Robolectric
 * with native graphics. It pumps the main looper until the slider shows text, then prints every
 * visible text in the window and saves a PNG of the rendered window. Nothing is asserted. The
 * server is stopped in a finally block, so the port is freed even when a step throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevan.primexstream.startscreen.ImageSliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/** The start: hosts the app as Android would, against the stub server, and shows the start screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start("stubs/data.json", 8080);
        try {
            ImageSliderActivity activity = Robolectric.buildActivity(ImageSliderActivity.class).setup().get();
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            // Waits at most 10 seconds. Each pass idles the main looper so delivered responses
            // run, then sleeps 20 ms so background work can finish.
            long end = System.currentTimeMillis() + 10000;
            while (texts.length() == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                // Only the slider is scanned here, so text elsewhere in the window cannot end the
                // wait early.
                collect(activity.findViewById(com.sylevan.primexstream.R.id.imageSlider), texts);
            }
            // Clears the slider text so the printout covers the whole window exactly once.
            texts.setLength(0);
            collect(root, texts);
            System.out.println("On screen:\n" + texts);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
