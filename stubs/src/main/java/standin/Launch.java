// Stand-in host launcher, not part of the mod.
package standin;

// Starts the mod as a loader does: `Launch fabric` or `Launch neoforge`.
public final class Launch {
    private static String started;

    public static void main(String[] args) {
        try {
            start(args[0]);
        } catch (Throwable t) {
            t.printStackTrace();
            System.exit(1);
        }
        System.exit(0);
    }

    // Boots the mixins, runs the mod's entry points on the loader ("fabric" or "neoforge"), starts the game,
    // audits the mixins and prints what the mod registered. Once per JVM: calling it again for the same loader does nothing.
    public static synchronized void start(String loader) {
        if (loader.equals(started)) return;
        if (started != null) throw new IllegalStateException("Already started on " + started);
        if (!loader.equals("fabric") && !loader.equals("neoforge")) throw new IllegalArgumentException("Unknown loader " + loader);
        started = loader;
        Boot.boot(loader);
        String modId;
        try {
            modId = loader.equals("fabric") ? Loader.fabric() : Loader.neoforge();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Boot.audit();
        Loader.print(loader, modId);
    }
}
