// The app's start under its host here, Robolectric: launches MainActivity as the launcher does,
// with the config stand-in serving, prints what the main screen shows and writes a screenshot.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvator.localemore.MainActivity;
import com.norvator.localemore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run with: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        ConfigServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the config fetch, the icon loads and the ad callbacks finish.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Title: " + activity.getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        StringBuilder tabTitles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabTitles.append(i == tabs.getSelectedTabPosition() ? " [" : " ")
                    .append(tabs.getTabAt(i).getText()).append(i == tabs.getSelectedTabPosition() ? "]" : "");
        }
        System.out.println("Tabs:" + tabTitles);
        ListView list = findShownList(activity.findViewById(R.id.view_pager));
        if (list != null) {
            System.out.println("Rows (" + list.getCount() + " in all):");
            for (int i = 0; i < Math.min(8, list.getChildCount()); i++) {
                System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().replace("\n", "  "));
            }
        }
        ViewGroup ad = (ViewGroup) activity.findViewById(R.id.ad_layout);
        System.out.println("Ad layout: " + (ad.getChildCount() > 0 ? ad.getChildAt(0).getClass().getName() : "empty"));

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static ListView findShownList(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findShownList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
