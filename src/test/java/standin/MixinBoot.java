// Stand-in host test boot, not part of the mod.
package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

// Applies the mixins before any test class (and so any game class) is loaded.
public class MixinBoot implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Without the loader property, the fabric loader is booted.
        Boot.boot(System.getProperty("loader", "fabric"));
    }
}
